/*
 * Assigns six views from MoreFragment's layout to its fields by id on construction and sets them
 * back to null in unbind. The fields are typed as plain View, so no cast is made; any listed id
 * absent from the layout makes findRequiredView throw an IllegalStateException naming the field.
 */
package com.BrameRix.allvideodownloader.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.BrameRix.allvideodownloader.R;

public class MoreFragment_ViewBinding implements Unbinder {
    private MoreFragment target;

    @UiThread
    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        target.mSupportUs = Utils.findRequiredView(source, R.id.support, "field 'mSupportUs'");
        target.mPrivacyPolicy = Utils.findRequiredView(source, R.id.privacyPolicy, "field 'mPrivacyPolicy'");
        target.mRateUs = Utils.findRequiredView(source, R.id.RateUs, "field 'mRateUs'");
        target.mMoreDownload = Utils.findRequiredView(source, R.id.MoreDownload, "field 'mMoreDownload'");
        target.mShare = Utils.findRequiredView(source, R.id.share, "field 'mShare'");
        target.mExit = Utils.findRequiredView(source, R.id.Exit, "field 'mExit'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreFragment target = this.target;
        // The target reference is cleared before the fields, so a second unbind fails here instead
        // of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSupportUs = null;
        target.mPrivacyPolicy = null;
        target.mRateUs = null;
        target.mMoreDownload = null;
        target.mShare = null;
        target.mExit = null;
    }
}
