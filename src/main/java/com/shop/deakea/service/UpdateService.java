/*
 * Runs one APK download per start through the system DownloadManager, then polls its row on the
 * main thread every half second until it succeeds or fails. Each poll reports progress to the
 * caller's Messenger if one was passed. Success also broadcasts the download id locally, and
 * failure shows a toast. Each poll carries its own startId, so stopSelf(startId) ends the service
 * only after the newest start has finished.
 */
package com.shop.deakea.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

/**
 * Downloads the new APK from the "apkUrl" extra with DownloadManager, sends the percent (0-100) as
 * Message.arg1 to the "messenger" extra, and when done broadcasts the download id locally under
 * "downloadId", from which MainActivity finds the file and installs it.
 */
public class UpdateService extends Service {

    /**
     * Fixed name in the app's external Downloads folder, used both to clear the old file and as
     * the download target.
     */
    private static final String APK_NAME = "deakea.apk";
    private static final long POLL_MILLIS = 500;

    /**
     * Main-thread handler for the polling loop; onDestroy clears it so no poll runs after the
     * service is gone.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a url nothing is enqueued and this start ends at once.
        String apkUrl = intent == null ? null : intent.getStringExtra("apkUrl");
        if (apkUrl == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Messenger messenger = intent.getParcelableExtra("messenger");
        // An old file of the same name would make DownloadManager pick another name.
        File old = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        if (old.exists()) old.delete();
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        // enqueue returns at once; the download runs in the system service, and this id is the
        // only link to it.
        long downloadId = manager.enqueue(request);
        mHandler.postDelayed(() -> checkProgress(manager, downloadId, messenger, startId), POLL_MILLIS);
        return START_NOT_STICKY;
    }

    private void checkProgress(DownloadManager manager, long downloadId, Messenger messenger, int startId) {
        // These defaults mean a missing row, e.g. a download removed from DownloadManager, counts
        // as failed rather than being polled forever.
        int status = DownloadManager.STATUS_FAILED;
        long done = 0;
        // -1 marks an unknown size, for which no progress is sent; otherwise, e.g. 1,500,000 of
        // 3,000,000 bytes gives 50.
        long total = -1;
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
            cursor.close();
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            sendProgress(messenger, 100);
            // Action and extra share the name; only receivers registered with
            // LocalBroadcastManager in this process get it.
            Intent intent = new Intent("downloadId");
            intent.putExtra("downloadId", downloadId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            stopSelf(startId);
        } else if (status == DownloadManager.STATUS_FAILED) {
            // 100 closes the caller's progress dialog, which cannot be cancelled otherwise.
            sendProgress(messenger, 100);
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
            stopSelf(startId);
        } else {
            // 100 is kept for the end, since it closes the progress dialog.
            if (total > 0) sendProgress(messenger, (int) Math.min(99, done * 100 / total));
            // Pending, running and paused downloads all land here and are polled again after
            // POLL_MILLIS.
            mHandler.postDelayed(() -> checkProgress(manager, downloadId, messenger, startId), POLL_MILLIS);
        }
    }

    private void sendProgress(Messenger messenger, int percent) {
        // A start without the messenger extra still downloads, just silently.
        if (messenger == null) return;
        Message message = Message.obtain();
        message.arg1 = percent;
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            // A dead receiver only loses this update; the poll loop goes on.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
