package com.BrameRix.allvideodownloader.utils;

import android.os.Environment;

public class Constants {
    /**
     * The app's download folder, the one the downloads page lists and empties.
     */
    public static final String PATH_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoDownloader";
}
