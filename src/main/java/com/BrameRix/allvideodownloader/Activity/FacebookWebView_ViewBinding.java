/*
 * Binds FacebookWebView's progress bars, web view and two toolbar images from a view tree, and
 * nulls them on unbind. When no root is given, the constructor searches the activity's decor view.
 * Each lookup requires the view to exist with the stated type.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.BrameRix.allvideodownloader.R;

public class FacebookWebView_ViewBinding implements Unbinder {
  private FacebookWebView target;

  @UiThread
  public FacebookWebView_ViewBinding(FacebookWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacebookWebView_ViewBinding(FacebookWebView target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webViewFb, "field 'mWebView'", WebView.class);
    target.mProgressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'mProgressCircular'", ProgressBar.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'mRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call throws at the check above.
    this.target = null;

    target.mProgress = null;
    target.mWebView = null;
    target.mProgressCircular = null;
    target.mBack = null;
    target.mRefresh = null;
  }
}
