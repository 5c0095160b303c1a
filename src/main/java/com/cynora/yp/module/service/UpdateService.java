/*
 * Downloads an update APK through the system DownloadManager and starts the package installer only
 * when its signing certificates match this app's. onCreate sets the expected file name and
 * registers a completion receiver. onStartCommand installs a matching APK already in the app's
 * external Downloads folder, or else enqueues a Wi-Fi-only download of the "url" extra. FILENAME
 * and myDownloadReference are shared by these paths, and each install attempt ends with stopSelf.
 */
package com.cynora.yp.module.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.cynora.yp.bean.FristConstant;
import com.cynora.yp.network.app.YPApplication;

import java.io.File;
import java.util.Arrays;

public class UpdateService extends Service {
    private DownloadManager downloadManager;
    /**
     * Holds the id returned by enqueue, or -1 when no download is pending; while it holds an id,
     * repeat starts do no work, so a second download is not queued.
     */
    private long myDownloadReference = -1;
    private String url;
    private String FILENAME;
    /**
     * DOWNLOAD_COMPLETE is broadcast for every download on the device, so only this service's id
     * triggers an install; the path is rebuilt the same way setDestinationInExternalFilesDir
     * placed the file.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            long reference = arg1.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (myDownloadReference == reference) {
                String apkFilePath = getExternalFilesDir(null) + "/" + Environment.DIRECTORY_DOWNLOADS + "/"
                        + FILENAME;
                install(UpdateService.this, apkFilePath);
                // Cleared after install so a later start may download again.
                myDownloadReference = -1;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // FILENAME must be set before any start command uses it as the download destination and
        // match name.
        initName();
        Log.d("UpdateService", "onCreate----------------");
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter fliter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(receiver, fliter);
    }

    private void initName() {
        FristConstant fc = YPApplication.getInstance().getFristConstant();
        if (fc != null && !TextUtils.isEmpty(fc.getAndroidVersionNumber())) {
            // Dots are stripped, so version "2.1.3" yields "yunpin_213.apk"; if the constant or
            // its version is missing, FILENAME stays null.
            String servesVSStr = fc.getAndroidVersionNumber().replaceAll("\\.", "");
            FILENAME = "yunpin_" + servesVSStr + ".apk";
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("UpdateService", "onStartCommand----------------");
        if (myDownloadReference != -1) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Checked before the intent so a file finished in an earlier run is installed without
        // needing a URL.
        String fpath = isDownload();
        if (!TextUtils.isEmpty(fpath)) {
            install(this,fpath);
            return super.onStartCommand(intent, flags, startId);
        }
        // A restarted service can receive a null intent; with no URL there is nothing to download.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        url = intent.getStringExtra("url");
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // On mobile data the request stays queued until Wi-Fi is available.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, FILENAME);
        request.setDescription("下载中");
        myDownloadReference = downloadManager.enqueue(request);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        Log.d("UpdateService", "onDestroy----------------");
    }

    private void delete() {
        File sdFile = new File(getExternalFilesDir(null) + "/" + Environment.DIRECTORY_DOWNLOADS);
        File apk = new File(sdFile, FILENAME);
        if (apk.exists()) {
            apk.delete();
        }
    }

    /**
     * Returns the path of the APK named FILENAME in the external Downloads folder, or "" when it
     * is absent, creating the folder first if needed. Every other .apk there is deleted, so older
     * versions are cleared on each check; when FILENAME is null no name matches and all .apk files
     * are deleted.
     */
    public String isDownload() {
        String filePath = "";
        String Extension = ".apk";
        String apkFilePath = getExternalFilesDir(null) + "/" + Environment.DIRECTORY_DOWNLOADS;

        File f = new File(apkFilePath);
        if (!f.exists()) {
            f.mkdir();
        }
        File[] files = (new File(apkFilePath)).listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                File f0 = files[i];
                if (f0.isFile()) {
                    if (f0.getPath().substring(f0.getPath().length() - Extension.length())
                            .equals(Extension) ){
                        if(f0.getName().equals(FILENAME)) {
                            filePath= f0.getPath();
                        }else if(f0.exists()) {
                            f0.delete();
                        }
                    }
                }
            }
        }
        return filePath;
    }

    public static boolean install2(Context context, String filePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if (file != null && file.length() > 0 && file.exists() && file.isFile()
                && isSignedAsThisApp(context, filePath)) {
            i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return true;
        }
        return false;
    }

    /**
     * True only when the archive parses, declares this app's package name and carries signatures
     * equal, in order, to the installed app's; an unreadable file or a failed lookup gives false.
     */
    private static boolean isSignedAsThisApp(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void install(Context context, String filePath) {
        // A mismatched file is deleted so isDownload does not offer it again on the next start.
        if (!isSignedAsThisApp(context, filePath)) {
            File apk = new File(filePath);
            if (apk.exists()) {
                apk.delete();
            }
            stopSelf();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // From Android N a file Uri cannot be shared with another app, so the APK is exposed
        // through the FileProvider authority with a temporary read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(context, "com.cynora.yp.fileprovider", new File(filePath));
            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
        stopSelf();
    }

}
