/*
 * Binds FacebookDownloader's five view fields from a view tree and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up each id with findRequiredViewAsType, which fails when a view is missing or
 * has another type. unbind nulls the fields and the stored target, so it works only once per
 * binding.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.BrameRix.allvideodownloader.R;

public class FacebookDownloader_ViewBinding implements Unbinder {
  private FacebookDownloader target;

  @UiThread
  public FacebookDownloader_ViewBinding(FacebookDownloader target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacebookDownloader_ViewBinding(FacebookDownloader target, View source) {
    this.target = target;

    target.mFacebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'mFacebook'", Button.class);
    target.mHowto = Utils.findRequiredViewAsType(source, R.id.howto, "field 'mHowto'", Button.class);
    // R.id.button is the search ImageButton, the same id that onClick handles for the link check.
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mSearchButton'", ImageButton.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEditText'", EditText.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookDownloader target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFacebook = null;
    target.mHowto = null;
    target.mSearchButton = null;
    target.mSearchEditText = null;
    target.mBtnBack = null;
  }
}
