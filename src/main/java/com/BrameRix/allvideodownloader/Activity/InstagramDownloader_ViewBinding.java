/*
 * Looks up each view InstagramDownloader binds by id and assigns it to the matching field, then
 * clears those fields on unbind. The one-argument constructor searches from the activity window's
 * decor view, so binding must follow setContentView or the lookups find nothing. Each required
 * lookup fails when its id is absent, and the field name passed in is used in that error message.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.BrameRix.allvideodownloader.R;

public class InstagramDownloader_ViewBinding implements Unbinder {
  private InstagramDownloader target;

  @UiThread
  public InstagramDownloader_ViewBinding(InstagramDownloader target) {
    // Delegates to the two-argument constructor with the decor view as the root that every id is
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstagramDownloader_ViewBinding(InstagramDownloader target, View source) {
    this.target = target;

    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.userUrl = Utils.findRequiredViewAsType(source, R.id.user_url, "field 'userUrl'", EditText.class);
    target.imageShowLayout = Utils.findRequiredViewAsType(source, R.id.imageShowLayout, "field 'imageShowLayout'", CardView.class);
    target.videoShowLayout = Utils.findRequiredViewAsType(source, R.id.videoShowLayout, "field 'videoShowLayout'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    target.mLoadButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mLoadButton'", ImageButton.class);
    // These two fields are declared as plain View, so no type cast is checked here.
    target.mDownloadButton = Utils.findRequiredView(source, R.id.DownloadView, "field 'mDownloadButton'");
    target.mDownloadButton1 = Utils.findRequiredView(source, R.id.DownloadView1, "field 'mDownloadButton1'");
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstagramDownloader target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video = null;
    target.image = null;
    target.userUrl = null;
    target.imageShowLayout = null;
    target.videoShowLayout = null;
    target.progressBar = null;
    target.mLoadButton = null;
    target.mDownloadButton = null;
    target.mDownloadButton1 = null;
    target.mBtnBack = null;
  }
}
