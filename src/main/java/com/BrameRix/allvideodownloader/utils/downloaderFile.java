package com.BrameRix.allvideodownloader.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class downloaderFile {
    /**
     * Queues url with DownloadManager into filePath and returns the download's id; notification
     * says whether the download shows its notification.
     */
    public static long notificationDownloader(Context context, String url, String filePath, boolean notification) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(new File(filePath)));
        request.setNotificationVisibility(notification ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
