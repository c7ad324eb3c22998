/*
 * Reads the files of WhatsApp's .Statuses folder on external storage into DataModel items, newest
 * first. It shows them through DownloadedFilesAdapter in a one-column grid. The same filesList
 * backs both the adapter and save, so save copies exactly the items listed when the screen was
 * built. save streams each file into Constants.PATH_NAME under its own file name and reports how
 * many copies succeeded.
 */
package com.BrameRix.allvideodownloader.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BrameRix.allvideodownloader.Adapters.DownloadedFilesAdapter;
import com.BrameRix.allvideodownloader.Models.DataModel;
import com.BrameRix.allvideodownloader.R;
import com.BrameRix.allvideodownloader.utils.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists WhatsApp's statuses newest first; the save control copies them all into the download
 * folder.
 */
public class WhatsAppActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    /**
     * getData appends to this list rather than replacing it, and onCreate calls getData once.
     */
    ArrayList<Object> filesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(new DownloadedFilesAdapter(this, getData()));
    }

    private ArrayList<Object> getData() {
        File[] files = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses").listFiles();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty, and save reports "No statuses found".
        if (files == null) {
            return filesList;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // The arguments are swapped so larger lastModified times sort first: a file
                // changed at time 200 comes before one changed at time 100.
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });
        for (int i = 0; i < files.length; i++) {
            DataModel dataModel = new DataModel();
            // Labels count from 1 in sorted order, so the newest status is "Status: 1".
            dataModel.setName("Status: " + (i + 1));
            dataModel.setUri(Uri.fromFile(files[i]));
            dataModel.setPath(files[i].getAbsolutePath());
            dataModel.setFilename(files[i].getName());
            filesList.add(dataModel);
        }
        return filesList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.save:
                save();
                break;
        }
    }

    private void save() {
        if (filesList.isEmpty()) {
            Toast.makeText(this, "No statuses found", Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(Constants.PATH_NAME);
        // The result is ignored. If the folder can't be made, each FileOutputStream below fails
        // and that file is not counted as saved.
        folder.mkdirs();
        int saved = 0;
        for (Object item : filesList) {
            DataModel dataModel = (DataModel) item;
            try (InputStream in = new FileInputStream(dataModel.getPath());
                 OutputStream out = new FileOutputStream(new File(folder, dataModel.getFilename()))) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of file. Writing only the bytes read keeps the last,
                // partly filled buffer from adding stale bytes.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // A file is counted only after its whole copy finishes. A failed file is skipped,
                // and the loop goes on with the next one.
                saved++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, saved + " statuses saved", Toast.LENGTH_SHORT).show();
    }
}
