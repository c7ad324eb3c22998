/*
 * Adapts a list of Objects to rows inflated from downloaded_file_item, casting each element to
 * DataModel when it is bound. onBindViewHolder sets the name text and hands the uri to Glide,
 * which loads the image into the thumbnail view. The list is kept by reference, so the caller owns
 * it and must notify the adapter after changing it.
 */
package com.BrameRix.allvideodownloader.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BrameRix.allvideodownloader.Models.DataModel;
import com.BrameRix.allvideodownloader.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One row per DataModel: the file's picture, loaded with Glide from its uri, and its name.
 */
public class DownloadedFilesAdapter extends RecyclerView.Adapter<DownloadedFilesAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Object> files;

    public DownloadedFilesAdapter(Context context, ArrayList<Object> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.downloaded_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast throws ClassCastException for any element that is not a DataModel, so the list
        // may hold only DataModel items.
        DataModel dataModel = (DataModel) files.get(position);
        holder.name.setText(dataModel.getName());
        Glide.with(context).load(dataModel.getUri()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            name = itemView.findViewById(R.id.name);
        }
    }
}
