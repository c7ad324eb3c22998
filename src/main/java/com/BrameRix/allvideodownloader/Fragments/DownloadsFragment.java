/*
 * Lists the entries of the app's download folder, newest first, in a single-column RecyclerView,
 * and lets the user wipe a storage folder after confirming in a dialog. onCreateView binds the
 * views, then getData scans the folder, fills the shared filesList with one DataModel per entry
 * and hands it to a new DownloadedFilesAdapter. A tap on the delete icon opens the confirmation
 * dialog; confirming runs DeleteItems, which deletes recursively from Constants.PATH_NAME, clears
 * filesList, rescans through getData and installs a fresh adapter. getData only appends to
 * filesList, so the list has to be cleared before each call or entries repeat.
 */
package com.BrameRix.allvideodownloader.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BrameRix.allvideodownloader.Adapters.DownloadedFilesAdapter;
import com.BrameRix.allvideodownloader.Models.DataModel;
import com.BrameRix.allvideodownloader.R;
import com.BrameRix.allvideodownloader.utils.Constants;
import com.developer.kalert.KAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class DownloadsFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced by a new instance after each deletion, so code that needs the current adapter
     * should read this field again rather than keep an old reference.
     */
    DownloadedFilesAdapter adapter;
    @BindView(R.id.NoDataview)
    View mNoDataView;
    @BindView(R.id.delete)
    ImageView mDeleteAll;

    public DownloadsFragment() {

    }


    public static DownloadsFragment newInstance() {
        return new DownloadsFragment();
    }

    /**
     * Raw listing from the last getData call; listFiles leaves it null when the folder is missing
     * or can't be read.
     */
    private File[] files;
     /**
      * getData appends to this list and returns this same object rather than a new one.
      */
     ArrayList<Object> filesList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_downloads, container, false);
        ButterKnife.bind(this, view);
        mDeleteAll.setOnClickListener(this);
        // Tells the RecyclerView that item changes won't alter its own size, so it can skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives a single-column grid, which behaves as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Cleared first because getData only appends; without this, recreating the view would show
        // each entry twice.
        filesList.clear();
        adapter = new DownloadedFilesAdapter(getContext(), getData());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    /**
     * If the folder doesn't exist, listFiles returns null, Arrays.sort throws a
     * NullPointerException, the catch logs it and the method returns filesList empty.
     */
    private ArrayList<Object> getData() {

        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoDownloader/";
        File downloadedFile = new File(folderPath);
        files = downloadedFile.listFiles();

        try {
            // Orders newest first: for modification times 200 and 100 the comparator returns -1,
            // so the entry changed at 200 lands at index 0.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                DataModel dataModel = new DataModel();
                // Labels are numbered from 1 in sorted order, so the newest entry becomes "Story
                // Saver: 1".
                dataModel.setName("Story Saver: " + (i + 1));
                dataModel.setUri(Uri.fromFile(file));
                dataModel.setPath(files[i].getAbsolutePath());
                dataModel.setFilename(file.getName());
                filesList.add(dataModel);
            }

        } catch (Exception e) {
            // A failure partway through the loop keeps the entries already added.
            e.printStackTrace();

        }
        return filesList;
    }

    @Override
    public void onClick(View view) {
            switch (view.getId()){
                case R.id.delete:
                 DialogBox();
            }
    }


    /**
     * Only the confirm button deletes anything; the cancel button just closes the dialog.
     */
    private void DialogBox() {

        new KAlertDialog(getContext(), 3)
                .setTitleText("Are you sure?")
                .setContentText("Won't be able to recover this file!")
                .setCancelText("No,cancel plx!")
                .setConfirmText("Yes,delete it!")
                .showCancelButton(true)
                .setCancelClickListener(new KAlertDialog.KAlertClickListener() {
                    @Override
                    public void onClick(KAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                    @Override
                    public void onClick(KAlertDialog sDialog) {
                          // Deletion and the rescan finish synchronously on the UI thread before
                          // the dialog is closed.
                          DeleteItems();

                        sDialog.cancel();


                    }
                })
                .show();

    }

    /**
     * Deletes everything under Constants.PATH_NAME, then rebuilds the list from the folder that
     * getData scans.
     */
    private void DeleteItems() {
        File fdelete = new File(Constants.PATH_NAME);
        deleteRecursive(fdelete);

        adapter.notifyDataSetChanged();
        // Must run before getData, which appends to this list.
        filesList.clear();
        adapter = new DownloadedFilesAdapter(getContext(), getData());
        recyclerView.setAdapter(adapter);
        // The empty-state view is shown only when getData found no files left over.
        if (filesList.isEmpty()) {
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Children are deleted before the directory itself, because a directory can only be removed
     * once empty; failures from delete, and folders that can't be listed, are ignored.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null)
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();


    }
}
