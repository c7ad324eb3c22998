package com.BrameRix.allvideodownloader.Activity;
// SKELETON (to be written for real)
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
public class userDataa extends RecyclerView.Adapter<userDataa.ViewHolder> {
    public userDataa(Activity a, ArrayList<instagram.usermapdata> l) { }
    public static class ViewHolder extends RecyclerView.ViewHolder { ViewHolder(View v) { super(v); } }
    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return new ViewHolder(new View(parent.getContext())); }
    @Override public void onBindViewHolder(ViewHolder holder, int position) { }
    @Override public int getItemCount() { return 0; }
}
