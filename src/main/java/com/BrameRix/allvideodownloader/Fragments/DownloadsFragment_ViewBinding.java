/*
 * Looks up the three views DownloadsFragment declares with @BindView, assigns them to its fields
 * and nulls them again on unbind. Utils.findRequiredView throws an IllegalStateException naming
 * the field when the layout lacks an id, so the layout must contain recyclerView, NoDataview and
 * delete.
 */
package com.BrameRix.allvideodownloader.Fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.BrameRix.allvideodownloader.R;

public class DownloadsFragment_ViewBinding implements Unbinder {
    private DownloadsFragment target;

    @UiThread
    public DownloadsFragment_ViewBinding(DownloadsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // NoDataview is bound as a plain View, so no cast is made.
        target.mNoDataView = Utils.findRequiredView(source, R.id.NoDataview, "field 'mNoDataView'");
        target.mDeleteAll = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDeleteAll'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadsFragment target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mNoDataView = null;
        target.mDeleteAll = null;
    }
}
