/*
 * Hosts the app's three-page main screen: a ViewPager holding the home, downloads and more
 * fragments, kept in step with a bubble bottom bar by a listener on each side. On create it asks
 * for storage permissions, opens the app's private preferences and, on first launch, creates the
 * download folder and writes default preference values. The static download id list and
 * preferences object are shared with other screens such as VideoPlayer, which appends ids and
 * reads or stores the folder path.
 */
package com.BrameRix.allvideodownloader;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.BrameRix.allvideodownloader.Adapters.ViewPagerAdapter;
import com.BrameRix.allvideodownloader.Fragments.DownloadsFragment;
import com.BrameRix.allvideodownloader.Fragments.HomeFragment;
import com.BrameRix.allvideodownloader.Fragments.MoreFragment;
import com.syvelix.admob_lib.AdMobUtils;
import com.syvelix.admob_lib.InterstitialAdEnum;
import com.syvelix.admob_lib.OnInterstitialAdListener;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.marcoscg.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity{

    ViewPager viewPager;
    BubbleNavigationLinearView bubbleNavigationLinearView;
    /**
     * VideoPlayer appends the ids returned by downloaderFile.notificationDownloader here. Being
     * static, the list lives as long as the process, not the activity, and starts empty.
     */
    public static ArrayList<Long> downloadid = new ArrayList<>();
    /**
     * Static so VideoPlayer can read and write the folder path. It stays null until this
     * activity's onCreate has run, so other screens depend on MainActivity being created first.
     */
    public static SharedPreferences sharedPref;
    AdMobUtils adMobUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bubbleNavigationLinearView = findViewById(R.id.bottom_navigation_view_linear);

        adMobUtils = new AdMobUtils(this);

        // Asks for external storage read and write access with request code 0; the first-run block
        // below creates a folder on that storage.
        askForPermissions();

        sharedPref = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);

        viewPager = findViewById(R.id.view_pager);
        // Pages take their index from insertion order: home is 0, downloads 1, more 2. The bottom
        // bar items are matched to pages by these same indexes.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(HomeFragment.newInstance());
        adapter.addFragment(DownloadsFragment.newInstance());
        adapter.addFragment(MoreFragment.newInstance());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe to page i makes bar item i active, so the bar follows the pager.
                bubbleNavigationLinearView.setCurrentActiveItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        bubbleNavigationLinearView.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View view, int position) {
                // Tapping bar item position scrolls the pager there with animation; onPageSelected
                // then sets the same bar item again, which keeps both views aligned.
                viewPager.setCurrentItem(position, true);
            }
        });


        sharedPref = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);

        // The flag defaults to true, so this block runs until the end of the block writes it
        // false, which normally means only on the first launch.
        if (sharedPref.getBoolean("isFistTime", true)) {
            String folderName = getResources().getString(R.string.foldername);

            SharedPreferences.Editor editor = sharedPref.edit();
            // Below API level 23 no folder is created and no dir path is stored, so readers of
            // pref_dir get their own default value.
            if(Build.VERSION.SDK_INT>=23){

                try {
                    // For example, a foldername value of "X" gives the external storage root
                    // followed by "/X".
                    String path = Environment.getExternalStorageDirectory() + File.separator + folderName;
                    File folder = new File(path);
                    if (!folder.exists()) {
                        // mkdir creates only the last directory level. Its result is not checked,
                        // and the path is stored either way.
                        folder.mkdir();
                    }
                    editor.putString(getResources().getString(R.string.pref_dir), path);


                }catch (Exception e){

                    e.getMessage();
                }
            }


            // Writes the defaults: first-run flag off, the pref_notification setting off, the
            // download notification setting on, the session and login strings empty, and the intro
            // and saved-username flags off.
            editor.putBoolean("isFistTime", false)
                    .putBoolean(getResources().getString(R.string.pref_notification), false)
                    .putBoolean(getResources().getString(R.string.pref_notificationdownloader), true)
                    .putString("user_id", "")
                    .putString("sessionID", "")
                    .putString("cookies", "")
                    .putString("csrf", "")
                    .putString("uname", "")
                    .putString("passwd", "")
                    .putBoolean("intro", false)
                    .putBoolean(getResources().getString(R.string.pref_usernamesaved), false);

            // apply queues the disk write in the background, but the new values can be read from
            // sharedPref right away.
            editor.apply();
        }

    }

    public void askForPermissions(){
        EasyPermissions.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }

    /**
     * Shows or hides the bottom bar; GONE also takes it out of the layout, unlike INVISIBLE.
     */
    public void setEnable(Boolean enable) {

        if (enable) {
            bubbleNavigationLinearView.setVisibility(View.VISIBLE);
        } else {

            bubbleNavigationLinearView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // display interstitial ad each time the activity resumes
        adMobUtils.showInterstitialAd(new OnInterstitialAdListener() {
            @Override
            public void onAdListener(InterstitialAdEnum adClosed) {
            }
        });
    }
}
