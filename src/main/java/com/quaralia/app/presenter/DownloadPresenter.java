/*
 * Downloads a URL into the download folder under the app's private files directory, writing into a
 * ".tmp" sibling and renaming it once complete. start decides from intent extras whether to report
 * an existing file as done or begin at once; startDownload runs download on a new thread, and
 * pauseDownload sets a volatile flag that thread polls. Progress is posted as 4101 events carrying
 * the url, state, bytes so far, total and speed.
 */
package com.quaralia.app.presenter;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.quaralia.app.R;
import com.quaralia.app.contract.DownloadContract;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.file.FileUtil;
import com.quaralia.ui.baseactivity.control.PageControl;

import org.greenrobot.eventbus.EventBus;

import java.io.*;
import java.util.*;

import okhttp3.*;

/**
 * 下载到应用的download目录，未完成的部分存为.tmp，续传时从它的长度开始；进度以4101消息发出
 */
public class DownloadPresenter implements DownloadContract.IPresenter {
    private final PageControl pageControl;
    private final DownloadContract.IView view;
    private final Activity activity;
    private String url;
    private File file;
    private File tmpFile;
    private volatile boolean paused;

    public DownloadPresenter(PageControl pageControl, DownloadContract.IView view) {
        this.pageControl = pageControl;
        this.view = view;
        activity = pageControl.getActivity();
    }

    @Override
    public void start() {
        Intent intent = activity.getIntent();
        url = intent.getStringExtra("url");
        String fileName = intent.getStringExtra("filename");
        file = new File(activity.getFilesDir(), "download/" + (TextUtils.isEmpty(fileName) ? Uri.parse(url).getLastPathSegment() : fileName));
        tmpFile = new File(file.getPath() + ".tmp");
        view.setFileInfo(fileName, file.exists() ? FileUtil.formatSize(file.length()) : "");
        // An existing file counts as done unless "reDownloaded" is set; otherwise "defaultStart"
        // starts the download immediately.
        if (file.exists() && !intent.getBooleanExtra("reDownloaded", false)) {
            view.showDownloadComplete();
        } else if (intent.getBooleanExtra("defaultStart", false)) {
            startDownload();
        }
    }

    @Override
    public void startDownload() {
        // Cleared before the thread starts so that an earlier pause does not stop the new run
        // after its first chunk.
        paused = false;
        view.showDownloading();
        new Thread(this::download).start();
    }

    private void download() {
        long sofar = tmpFile.length();
        // Asks the server to resume from the partial file's length; a missing tmp file has length
        // 0, giving "bytes=0-".
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + sofar + "-").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException();
            }
            // A success other than 206 means the range was ignored and the whole file is coming,
            // so counting restarts at 0 and the tmp file is overwritten instead of appended.
            if (response.code() != 206) {
                sofar = 0;
            }
            long begin = sofar;
            // The body length covers only the remaining bytes, so total adds what is already on
            // disk: resuming at 300 with 700 left gives 1000.
            long total = sofar + response.body().contentLength();
            long startTime = System.currentTimeMillis();
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmpFile, sofar > 0)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                    sofar += length;
                    // Average speed of this run in bytes per second; the max with 1 avoids
                    // dividing by zero in the first millisecond. 500000 bytes after 2000 ms gives
                    // 250000.
                    long speed = (sofar - begin) * 1000 / Math.max(1, System.currentTimeMillis() - startTime);
                    post(1, sofar, total, FileUtil.formatSize(speed) + "/s");
                    // Checked after each written chunk, so a pause keeps everything received so
                    // far in the tmp file for the next resume.
                    if (paused) {
                        break;
                    }
                }
            }
            if (sofar < total) {
                post(2, sofar, total, "");
            } else if (tmpFile.renameTo(file)) {
                post(3, sofar, total, "");
                if (activity.getIntent().getBooleanExtra("openAfterComplete", false)) {
                    // openFile starts an activity, so it is handed to the UI thread rather than
                    // run on this download thread.
                    activity.runOnUiThread(this::openFile);
                }
            }
        } catch (IOException e) {
            post(0, 0, 0, "");
            activity.runOnUiThread(() -> pageControl.toast(activity.getString(R.string.download_fail)));
        }
    }

    /**
     * state is 0 failed, 1 in progress, 2 stopped before the total, 3 complete; receivers can use
     * url to match events to their download.
     */
    private void post(int state, long sofar, long total, String speed) {
        Map<String, Object> data = new HashMap<>();
        data.put("url", url);
        data.put("state", state);
        data.put("sofar", sofar);
        data.put("total", total);
        data.put("speed", speed);
        EventBus.getDefault().post(new MessageEvent(4101, data));
    }

    @Override
    public void pauseDownload() {
        paused = true;
    }

    @Override
    public void openFile() {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file), type == null ? "*/*" : type);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            pageControl.toast(activity.getString(R.string.download_no_app));
        }
    }
}
