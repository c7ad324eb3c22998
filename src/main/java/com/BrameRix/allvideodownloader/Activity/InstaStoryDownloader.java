/*
 * Shows a two-column staggered grid of Instagram accounts with stories, loaded off the UI thread.
 * onCreate shows a blocking progress dialog, sets up the toolbar and RecyclerView, and then starts
 * userlistData. That task calls instagram.getUserList in the background and, on success, attaches
 * a UserListAdapter over instagram.userList. The grid and the dialog are static so the static task
 * can reach them. The menu's action view calls SignOut, which blanks the stored session values and
 * instagram's ids before opening InstagramLogin.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.R;
import com.developer.kalert.KAlertDialog;

import java.lang.ref.WeakReference;

public class InstaStoryDownloader extends AppCompatActivity {
    static RecyclerView mRecyclerView;
    static KAlertDialog prgDialog;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_story_downloader);

        // Not cancelable, so the dialog stays up until onPostExecute dismisses it for either
        // result.
        prgDialog = new KAlertDialog(this, KAlertDialog.PROGRESS_TYPE);
        prgDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        prgDialog.setTitleText("Loading..");
        prgDialog.setCancelable(false);
        prgDialog.show();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Instagram Story");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Assigned to the static field that userlistData reads, so it must be set before
        // loadUserList starts the task.
        mRecyclerView = findViewById(R.id.userlist);
        mRecyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        loadUserList();
    }


    void loadUserList() {
        // The activity is passed through a WeakReference so the running task does not hold it
        // strongly.
        new userlistData(new WeakReference<Activity>(this)).execute();
    }

    /**
     * Being a static nested class, the task cannot reach the activity's instance members, so it
     * uses the static fields and the weak reference.
     */
    public static class userlistData extends AsyncTask<String, String, Boolean> {
        private WeakReference<Activity> mWeakContext;

        userlistData(WeakReference<Activity> weakContext) {
            this.mWeakContext = weakContext;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs on the UI thread. Both branches dismiss the dialog if it is still showing, and
            // only a true result sets an adapter.
            if (result) {
                if (prgDialog != null && prgDialog.isShowing()) {
                    prgDialog.setMessage("Success");
                    prgDialog.dismiss();
                }
                // Builds a new adapter over the static instagram.userList, the list that
                // getUserList reported on.
                RecyclerView.Adapter<UserListAdapter.ViewHolder> adapter = new UserListAdapter(mWeakContext.get(), instagram.userList);
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                if (prgDialog != null && prgDialog.isShowing()) {
                    prgDialog.setMessage("fail");
                    prgDialog.dismiss();
                }
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Returns getUserList's boolean for Instagram's reels tray feed endpoint; the params
            // are ignored.
            return instagram.getUserList("https://i.instagram.com/api/v1/feed/reels_tray/");
        }


    }

    @Override
    @SuppressLint("ResourceType")
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource lives under res/xml rather than res/menu, which is why this method
        // suppresses ResourceType.
        getMenuInflater().inflate(R.xml.menu, menu);
        MenuItem item = menu.findItem(R.id.button_item);
        // The sign-out control is an ImageView inside the item's action view, so it gets its own
        // click listener instead of going through onOptionsItemSelected.
        View view = item.getActionView();
        ImageView image = view.findViewById(R.id.button);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignOut();

            }
        });
        return true;
    }

    private void SignOut() {
        // Overwrites each stored session key with an empty string rather than removing it; apply
        // writes the change asynchronously.
        MainActivity.sharedPref.edit().putString("user_id", "")
                .putString("sessionID", "")
                .putString("cookies", "")
                .putString("csrf", "")
                .putString("uname", "")
                .putString("passwd", "")
                .apply();
        instagram.setUserID("");
        instagram.setSessionID("");
        // Opens the login screen and finishes this one, so Back does not return to the account
        // grid.
        startActivity(new Intent(this, InstagramLogin.class));
        finish();
    }
}
