/*
 * Connects HomeFragment to its inflated layout: each @BindView field gets the view with the
 * matching id, and the moreApp button gets a click listener that calls onViewClicked. unbind
 * reverses this, clearing every field and detaching the listener so the fragment and its view can
 * be released.
 */
package com.BrameRix.allvideodownloader.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.BrameRix.allvideodownloader.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View moreAppView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Found once as a plain View and then cast, because the same view serves both the field
        // and the click handler; the description string appears in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.moreApp, "field 'moreApp' and method 'onViewClicked'");
        target.moreApp = Utils.castView(view, R.id.moreApp, "field 'moreApp'", FloatingActionButton.class);
        moreAppView = view;
        // DebouncingOnClickListener drops taps that arrive before the main thread has processed
        // the first one, so a fast double tap opens the link once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mFacebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'mFacebook'", FloatingActionButton.class);
        target.mInstagram = Utils.findRequiredViewAsType(source, R.id.instagram, "field 'mInstagram'", FloatingActionButton.class);
        target.mTwitter = Utils.findRequiredViewAsType(source, R.id.twitter, "field 'mTwitter'", FloatingActionButton.class);
        target.mDailymotion = Utils.findRequiredViewAsType(source, R.id.dailymotion, "field 'mDailymotion'", FloatingActionButton.class);
        target.mWhatsapp = Utils.findRequiredViewAsType(source, R.id.whatsapp, "field 'mWhatsapp'", FloatingActionButton.class);
        target.mTumblr = Utils.findRequiredViewAsType(source, R.id.tumblr, "field 'mTumblr'", FloatingActionButton.class);
        target.mInstaStory = Utils.findRequiredViewAsType(source, R.id.instaStory, "field 'mInstaStory'", FloatingActionButton.class);
        target.adView1 = Utils.findRequiredViewAsType(source, R.id.adView1, "field 'adView1'", AdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreApp = null;
        target.mFacebook = null;
        target.mInstagram = null;
        target.mTwitter = null;
        target.mDailymotion = null;
        target.mWhatsapp = null;
        target.mTumblr = null;
        target.mInstaStory = null;
        target.adView1 = null;

        // Detaching the listener drops its reference to target.
        moreAppView.setOnClickListener(null);
        moreAppView = null;
    }
}
