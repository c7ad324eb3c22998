/*
 * A plain holder with a getter and a setter per field; every field stays null until it is set.
 */
package com.BrameRix.allvideodownloader.Models;

import android.net.Uri;

/**
 * One downloaded file as the downloads list shows it.
 */
public class DataModel {
    private String name;
    /**
     * The list image loads from uri, the file is read from path when copied, and filename names
     * the copy in the target folder.
     */
    private Uri uri;
    private String path;
    private String filename;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
