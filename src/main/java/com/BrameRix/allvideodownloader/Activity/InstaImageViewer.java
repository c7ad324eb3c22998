/*
 * Full-screen viewer for one image whose URL arrives in the "src" intent extra. onCreate loads the
 * image with Picasso, the close control finishes the screen, and the download button shows an
 * interstitial ad. It then queues the same URL through downloaderFile.notificationDownloader,
 * appends the result to MainActivity.downloadid and closes. mBaseFolderPath resolves a storage
 * folder from shared preferences. When no folder is stored, it falls back to a folder on external
 * storage and saves that path.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.R;
import com.BrameRix.allvideodownloader.utils.Constants;
import com.BrameRix.allvideodownloader.utils.allinone;
import com.BrameRix.allvideodownloader.utils.downloaderFile;
import com.BrameRix.allvideodownloader.utils.webtools;
import com.syvelix.admob_lib.AdMobUtils;
import com.syvelix.admob_lib.InterstitialAdEnum;
import com.syvelix.admob_lib.OnInterstitialAdListener;
import com.squareup.picasso.Picasso;

import java.io.File;

public class InstaImageViewer extends AppCompatActivity {
    ImageView imagetoshow;
    LinearLayout btnClose;
    Button downloader;
    AdMobUtils adMobUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_image_viewer);
        // Created in onCreate so the download click handler can show an interstitial.
        adMobUtils = new AdMobUtils(this);

        try {
            // Sets the fullscreen window flag; any exception here is caught so the viewer still
            // opens.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.getStackTrace();
        }
        setContentView(R.layout.activity_insta_image_viewer);
        imagetoshow = findViewById(R.id.imagetoshow);
        btnClose = findViewById(R.id.btnclose);
        downloader = findViewById(R.id.download);

        try {
            // Without the "src" extra nothing is loaded and only a toast appears; the download
            // handler repeats the same check.
            if (getIntent().hasExtra("src")) {
                Picasso.with(this).load(getIntent().getStringExtra("src")).into(imagetoshow);
            } else {
                Toast.makeText(this, "ops. nothing to show here!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        downloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener ignores the ad result, and the download below runs after this call
                // whatever the ad does.
                adMobUtils.showInterstitialAd(new OnInterstitialAdListener() {
                    @Override
                    public void onAdListener(InterstitialAdEnum interstitialAdEnum) {

                    }
                });

                if (getIntent().hasExtra("src")) {

                    String url = getIntent().getStringExtra("src");

                    // The name is a random name with the URL's extension appended directly under
                    // Constants.PATH_NAME. No dot is added here, so the separator must come from
                    // getExtensionFromUrl.
                    String path = Constants.PATH_NAME + File.separator + allinone.getRandomName() + webtools.getExtensionFromUrl(url);
                    // The value from notificationDownloader goes into the static
                    // MainActivity.downloadid collection, which other activities share.
                    MainActivity.downloadid.add(downloaderFile.notificationDownloader(InstaImageViewer.this, url, path, true));
                    Toast.makeText(InstaImageViewer.this, "Download started ...", Toast.LENGTH_LONG).show();

                    // The viewer closes as soon as the download is queued.
                    finish();
                } else {
                    Toast.makeText(InstaImageViewer.this, "ops. nothing to download here!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    String mBaseFolderPath() {
        String folder = "";
        // "DEFAULT" marks an unset pref_dir. Any other stored value is used as the folder and
        // created if it does not exist.
        if (!MainActivity.sharedPref.getString(getResources().getString(R.string.pref_dir), "DEFAULT").equals("DEFAULT")) {
            folder = MainActivity.sharedPref.getString(getResources().getString(R.string.pref_dir), "DEFAULT");
            if (!new File(folder).exists()) {
                // mkdir makes only the last directory level; missing parent directories are not
                // created here.
                new File(folder).mkdir();
            }
        } else {
            // On first use, builds the folder under external storage from the foldername string
            // resource.
            folder = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.foldername);

            if (!new File(folder).exists()) {
                new File(folder).mkdir();
            }
            // Stores the computed path so later calls take the first branch.
            SharedPreferences.Editor editor = MainActivity.sharedPref.edit();
            editor.putString(getResources().getString(R.string.pref_dir), folder);
            editor.apply();
        }

        return folder;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home/up item closes the screen; other items go to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
