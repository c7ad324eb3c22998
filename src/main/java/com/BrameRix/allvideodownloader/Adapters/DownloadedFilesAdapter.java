package com.BrameRix.allvideodownloader.Adapters;
// SKELETON (to be written for real)
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
public class DownloadedFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public DownloadedFilesAdapter(Context context, ArrayList<Object> files) { }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return new RecyclerView.ViewHolder(new View(parent.getContext())) { }; }
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
    @Override public int getItemCount() { return 0; }
}
