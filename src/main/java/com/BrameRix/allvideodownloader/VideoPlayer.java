/*
 * Plays the video whose URL comes in the "vid" intent extra in a VideoView with standard media
 * controls, showing a cancelable buffering dialog until the player is prepared or reports an
 * error. The download button shows an interstitial ad and queues a download of the same URL under
 * Constants.PATH_NAME with a random file name. It records the download id in MainActivity's shared
 * list and closes the screen. The close button and the action bar's up arrow both finish the
 * activity.
 */
package com.BrameRix.allvideodownloader;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.BrameRix.allvideodownloader.utils.Constants;
import com.BrameRix.allvideodownloader.utils.allinone;
import com.BrameRix.allvideodownloader.utils.downloaderFile;
import com.BrameRix.allvideodownloader.utils.webtools;
import com.syvelix.admob_lib.AdMobUtils;
import com.syvelix.admob_lib.InterstitialAdEnum;
import com.syvelix.admob_lib.OnInterstitialAdListener;

import java.io.File;

public class VideoPlayer extends AppCompatActivity {
    Button downloader;
    LinearLayout btnClose;
    VideoView videoView;
    /**
     * Static dialog used by onCreate, the player callbacks, the setup error path and onDestroy;
     * onCreate creates it before calling PlayVideo, so those later calls find it set.
     */
    static ProgressDialog progressDialog;
    /**
     * Stays empty when the activity is started without a "vid" extra.
     */
    String videoPath = "";

    AdMobUtils adMobUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        adMobUtils = new AdMobUtils(this);

        try {
        // Requests a fullscreen window; the try/catch leaves the normal window in place if this
        // throws.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch (Exception e){
            e.getStackTrace();
        }

        setContentView(R.layout.activity_video_player);

        // getSupportActionBar is null when the theme has no action bar. The up arrow enabled here
        // is handled in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        videoView = findViewById(R.id.videoView);
        btnClose = findViewById(R.id.btnclose);
        downloader = findViewById(R.id.download);

        if (getIntent().hasExtra("vid")) {
            videoPath = getIntent().getStringExtra("vid");
        }


        // Shows an indeterminate spinner that Back can dismiss while the video buffers.
        progressDialog = ProgressDialog.show(VideoPlayer.this, "", "Buffering video...", true);
        progressDialog.setCancelable(true);
        PlayVideo();


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        downloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is empty, so the download below starts right after the ad is
                // requested, without waiting for the ad to close.
                adMobUtils.showInterstitialAd(new OnInterstitialAdListener() {
                    @Override
                    public void onAdListener(InterstitialAdEnum adClosed) {
                    }
                });
                if (getIntent().hasExtra("vid")) {
                    String videoUrl = getIntent().getStringExtra("vid");
                    // Builds the target path from Constants.PATH_NAME, a separator, a random name
                    // from allinone and the extension that webtools reads from the URL.
                    String path = Constants.PATH_NAME + File.separator + allinone.getRandomName()
                            + webtools.getExtensionFromUrl(videoUrl);
                    // The long id returned for the queued download goes into the static list in
                    // MainActivity.
                    MainActivity.downloadid.add(downloaderFile.notificationDownloader(VideoPlayer.this, videoUrl, path, true));

                    Toast.makeText(VideoPlayer.this, "Download started ...", Toast.LENGTH_LONG).show();
                    finish();


                } else {
                    // Reached only when the activity was opened without a "vid" extra.
                    Toast.makeText(VideoPlayer.this, "ops. nothing to download here!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    /**
     * Anchors a MediaController to the view, hands the parsed URI to the VideoView and starts
     * playback from onPrepared, so play begins only once the player is ready. Either callback
     * closes the buffering dialog.
     */
    private void PlayVideo() {
        try {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            MediaController mediacontroller = new MediaController(VideoPlayer.this);
            mediacontroller.setAnchorView(videoView);
            Uri video = Uri.parse(videoPath);
            videoView.setMediaController(mediacontroller);
            videoView.setVideoURI(video);
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    progressDialog.dismiss();
                    videoView.start();
                }
            });
            // A playback error reported through the player closes the dialog too, and the
            // player shows its error.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    progressDialog.dismiss();
                    // Returning false marks the error as not handled, so the VideoView's default
                    // error handling still runs.
                    return false;
                }
            });

        } catch (Exception e) {
            // If setup throws, the dialog is closed, the activity finishes, and the same path is
            // passed to allinone.mPlayerStream as a fallback.
            progressDialog.dismiss();
            System.out.println("video Play Error :" + e.toString());
            finish();

            try {
                allinone.mPlayerStream(videoPath,this);
            } catch (Exception e1) {
                e1.getStackTrace();

            }
        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it is not left attached to a window that is going away, for
        // example when the user leaves while the video is still buffering.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Returns the folder stored under pref_dir and creates it if it is missing. "DEFAULT" marks
     * that nothing is stored yet; in that case it builds the external-storage path from
     * foldername, creates it and saves it, so later calls take the first branch. It needs
     * MainActivity.sharedPref to be set already.
     */
    String mBaseFolderPath() {
        String folder;
        if (!MainActivity.sharedPref.getString(getResources().getString(R.string.pref_dir), "DEFAULT").equals("DEFAULT")) {
            folder = MainActivity.sharedPref.getString(getResources().getString(R.string.pref_dir), "DEFAULT");
            if (!new File(folder).exists()) {
                // mkdir creates only the last directory level, and its result is not checked.
                new File(folder).mkdir();
            }

        } else {
            folder = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.foldername);
            if (!new File(folder).exists()) {
                new File(folder).mkdir();
            }
            SharedPreferences.Editor editor = MainActivity.sharedPref.edit();
            editor.putString(getResources().getString(R.string.pref_dir), folder);
            editor.apply();
        }

        return folder;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes the screen the same way as the close button; other
        // items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
