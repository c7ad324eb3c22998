/*
 * Binds each instagram.userdata to a row showing its username and its profile picture, which Glide
 * fetches. A tap starts loadStories with the account's pk. Its background step refills the static
 * instagram.userResults before onPostExecute opens InstaUserData on the main thread, so the list
 * is complete by the time that screen starts. The task holds the activity weakly, so the task does
 * not keep a closed screen alive.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BrameRix.allvideodownloader.R;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The accounts of the reels tray: picture and username; a tap loads that account's stories and
 * opens InstaUserData.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show after a notify
     * call.
     */
    private final ArrayList<instagram.userdata> users;

    public UserListAdapter(Activity activity, ArrayList<instagram.userdata> users) {
        this.activity = activity;
        this.users = users;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView username;

        ViewHolder(View v) {
            super(v);
            picture = v.findViewById(R.id.userpicture);
            username = v.findViewById(R.id.userusername);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_insta_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final instagram.userdata user = users.get(position);
        holder.username.setText(user.username);
        Glide.with(activity).load(user.profile_pic_url).into(holder.picture);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap makes a new task because an AsyncTask instance can be executed only
                // once.
                new loadStories(new WeakReference<>(activity)).execute(user.pk);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Fills instagram.userResults off the main thread, then opens InstaUserData, which tells when
     * the list is empty.
     */
    static class loadStories extends AsyncTask<String, String, Boolean> {
        private final WeakReference<Activity> mWeakContext;

        loadStories(WeakReference<Activity> weakContext) {
            this.mWeakContext = weakContext;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            instagram.getUserStories(params[0]);
            // Always true: a failed request is not reported here; it only leaves userResults
            // empty.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The activity may have been finished and collected while the request ran; in that
            // case nothing opens.
            if (mWeakContext.get() != null) {
                mWeakContext.get().startActivity(new Intent(mWeakContext.get(), InstaUserData.class));
            }
        }
    }
}
