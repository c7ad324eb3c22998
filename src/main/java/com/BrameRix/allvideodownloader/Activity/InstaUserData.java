/*
 * Lists one Instagram user's stories in a two-column grid and can download them all at once.
 * Stories come from the static instagram.userResults, and an empty list shows an alert instead of
 * the grid. The download-all button shows an interstitial, then for each story picks the video or
 * picture URL. Each download is wrapped in a Runnable guarded by a storage Permission. The ones
 * that must ask wait in waitingPermissions until onRequestPermissionsResult forwards the answer to
 * each and empties the list.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.R;
import com.BrameRix.allvideodownloader.utils.Constants;
import com.BrameRix.allvideodownloader.utils.Permission;
import com.BrameRix.allvideodownloader.utils.allinone;
import com.BrameRix.allvideodownloader.utils.downloaderFile;
import com.BrameRix.allvideodownloader.utils.webtools;
import com.syvelix.admob_lib.AdMobUtils;
import com.syvelix.admob_lib.InterstitialAdEnum;
import com.syvelix.admob_lib.OnInterstitialAdListener;

import java.io.File;
import java.util.ArrayList;

public class InstaUserData extends AppCompatActivity {
    RecyclerView mRecyclerView;
    LinearLayout downloadall;
    ArrayList<instagram.storydata> stories;
    Toolbar toolbar;
    Permission mPermission;
    /**
     * The items' Permissions that asked and wait for the answer, which runs or drops them all.
     */
    ArrayList<Permission> waitingPermissions = new ArrayList<>();
    /**
     * The request code shared by every storage Permission built below and matched in
     * onRequestPermissionsResult.
     */
    static int CODE_REQUEST_PERMISSION_STORAGE = 1213;
    AdMobUtils adMobUtils ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_user_data);
        // Holds a reference to the static list, not a copy; both the grid and the download loop
        // read it.
        stories = instagram.userResults;
        adMobUtils = new AdMobUtils(this);
        toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle("Insta Story Downloader");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Toast.makeText(InstaUserData.this, "jhkjj", Toast.LENGTH_SHORT).show();
            }
        });
        setSupportActionBar(toolbar);


        downloadall = findViewById(R.id.downloadall);

        mRecyclerView = findViewById(R.id.userdata);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setHasFixedSize(true);
        // An empty list leaves the grid without an adapter and shows an alert the user can
        // dismiss.
        if (stories.size() > 0) {
            loadUserData(this, stories);
        } else {
            new AlertDialog.Builder(this)
                    .setCancelable(true)
                    .setMessage("Please Try Other Users.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();

        }
        downloadall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad result is ignored, and the downloads are set up right after this call.
                adMobUtils.showInterstitialAd(new OnInterstitialAdListener() {
                    @Override
                    public void onAdListener(InterstitialAdEnum interstitialAdEnum) {

                    }
                });
                // With no stories, the button does nothing beyond showing the ad.
                if (stories.size() > 0) {
                    for (instagram.storydata story : stories) {


                        // Video stories download their video URL, and all others download their
                        // picture URL. The value is final so the anonymous Runnable can capture
                        // it.
                        final String downloadLink = story.getIsVideo() ? story.getVideo() : story.getPicture();


                        // The download is deferred into a Runnable that is handed to Permission
                        // and runs through its check, or through the answer to its request.
                        Runnable afterPermission = new Runnable() {
                            @Override
                            public void run() {
                                // The path is built when the Runnable runs, so each queued file
                                // gets its own random name.
                                String path = Constants.PATH_NAME + File.separator + allinone.getRandomName() + webtools.getExtensionFromUrl(downloadLink);
                                MainActivity.downloadid.add(downloaderFile.notificationDownloader(InstaUserData.this, downloadLink, path, true));
                                Toast.makeText(InstaUserData.this, "Download started ...", Toast.LENGTH_LONG).show();

                            }
                        };

                        // A new Permission with the same request code is built for every item;
                        // each one that has to ask waits in waitingPermissions.
                        mPermission = new Permission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, afterPermission, CODE_REQUEST_PERMISSION_STORAGE);
                        // Only items whose check returns false are kept for the permission answer.
                        if (!mPermission.check(InstaUserData.this)) {
                            waitingPermissions.add(mPermission);
                        }


                    }


                }
            }
        });

    }

    /**
     * Attaches a new UserStoriesAdapter over the given list to the grid.
     */
    void loadUserData(Activity activity, ArrayList<instagram.storydata> stories) {
        RecyclerView.Adapter<UserStoriesAdapter.ViewHolder> adapter = new UserStoriesAdapter(activity, stories);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Android answers a request made while another is open at once with no results, so only the
     * real answer runs (or drops) the waiting downloads.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes reach only the superclass handler and leave the queue as it is.
        if (requestCode == CODE_REQUEST_PERMISSION_STORAGE && grantResults.length > 0) {
            for (Permission permission : waitingPermissions) {
                // Every waiting Permission receives the same grantResults, so one answer applies
                // to every queued download.
                permission.onRequestPermissionsResult(requestCode, grantResults);
            }
            // Cleared after forwarding so a later answer does not run these downloads again.
            waitingPermissions.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home/up item finishes the screen; other items fall through to the default handler.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    String mBaseFolderPath() {
        String folder = "";
        // A stored pref_dir other than the "DEFAULT" marker is used as the folder and created if
        // it is missing.
        if (!MainActivity.sharedPref.getString(getResources().getString(R.string.pref_dir), "DEFAULT").equals("DEFAULT")) {
            folder = MainActivity.sharedPref.getString(getResources().getString(R.string.pref_dir), "DEFAULT");
            if (!new File(folder).exists()) {
                new File(folder).mkdir();
            }
        } else {
            // With no stored folder, the path is built from external storage and the foldername
            // string resource.
            folder = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.foldername);

            if (!new File(folder).exists()) {
                new File(folder).mkdir();
            }
            // Saves the built path so later calls reuse it through the first branch.
            SharedPreferences.Editor editor = MainActivity.sharedPref.edit();
            editor.putString(getResources().getString(R.string.pref_dir), folder);
            editor.apply();
        }

        return folder;
    }

}
