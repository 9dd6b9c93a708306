/*
 * Handles each intent on the IntentService worker thread. The "url" extra is streamed into a fixed
 * file under Constant.CACHE_PATH, then the system package installer is opened on that file. Any
 * failure is logged and the partial file deleted.
 */
package com.melnenor.one.android.activity;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.melnenor.one.android.common.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the new version's APK from the intent's "url" into the cache folder and opens its installer. */
public class SoftwareService extends IntentService {
    public SoftwareService() {
        super("SoftwareService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) return;
        // The same file name is used every time, so a new download overwrites the previous one.
        File file = new File(Constant.CACHE_PATH, "MelneNor.apk");
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read reports no more bytes; try-with-resources
                // closes both streams before the installer is started.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // NEW_TASK is required because a service has no activity task to start the installer
            // into.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        } catch (Exception e) {
            Log.e("SoftwareService", "Software update download or install failed: " + url, e);
            file.delete();
        }
    }
}
