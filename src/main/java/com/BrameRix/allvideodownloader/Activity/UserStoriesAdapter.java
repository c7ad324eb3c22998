/*
 * Binds each instagram.storydata to a cell showing its picture through Glide. The tap handler
 * picks the target screen from getIsVideo. Videos go to VideoPlayer with the video link as extra
 * "vid", and pictures go to InstaImageViewer with the picture link as extra "src". The list is the
 * one passed in, held without copying.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.BrameRix.allvideodownloader.R;
import com.BrameRix.allvideodownloader.VideoPlayer;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One account's stories as pictures; a tap plays a video in VideoPlayer or shows a picture in
 * InstaImageViewer.
 */
public class UserStoriesAdapter extends RecyclerView.Adapter<UserStoriesAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<instagram.storydata> stories;

    public UserStoriesAdapter(Activity activity, ArrayList<instagram.storydata> stories) {
        this.activity = activity;
        this.stories = stories;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;

        ViewHolder(View v) {
            super(v);
            picture = v.findViewById(R.id.storypicture);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_insta_story, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final instagram.storydata story = stories.get(position);
        Glide.with(activity).load(story.getPicture()).into(holder.picture);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Video stories also carry a picture, which serves as the cell image, so the type
                // flag decides the screen, not whether a picture is present.
                if (story.getIsVideo()) {
                    intent = new Intent(activity, VideoPlayer.class).putExtra("vid", story.getVideo());
                } else {
                    intent = new Intent(activity, InstaImageViewer.class).putExtra("src", story.getPicture());
                }
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }
}
