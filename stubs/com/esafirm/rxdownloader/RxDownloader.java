// Stand-in for the download helper com.esafirm.rxdownloader.RxDownloader (not served by any
// registry reachable here). download() enqueues the url with the system DownloadManager at once,
// saving to the public Downloads folder under the given name; the returned Observable emits the
// saved file's path and completes when DownloadManager reports the download successful, or errors
// when it reports it failed.
package com.esafirm.rxdownloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class RxDownloader {
    private final Context context;

    private RxDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RxDownloader getInstance(Context context) {
        return new RxDownloader(context);
    }

    public Observable<String> download(String url, String name, String mimeType) {
        final DownloadManager downloadManager =
                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        final ReplaySubject<String> subject = ReplaySubject.create();
        final long[] downloadId = {-1};

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId[0])
                    return;
                context.unregisterReceiver(this);
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId[0]));
                try {
                    if (cursor != null && cursor.moveToFirst()
                            && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            == DownloadManager.STATUS_SUCCESSFUL) {
                        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        subject.onNext(localUri == null ? null : Uri.parse(localUri).getPath());
                        subject.onCompleted();
                    } else {
                        subject.onError(new Exception("Download failed: " + name));
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33)
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else
            context.registerReceiver(receiver, filter);

        downloadId[0] = downloadManager.enqueue(request);
        return subject;
    }
}
