/*
 * Shows the download page for one file, identified by the url extra. A presenter started in
 * onCreate handles start, pause and open when the buttons are pressed. Progress arrives as
 * EventBus MessageEvents of type 4101, and only events whose url matches the launching intent are
 * used. The screen moves between three layouts: idle or paused, with a start button; downloading,
 * with a progress bar and stop button; and complete, with an open button. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.app.contract.DownloadContract;
import com.quaralia.app.presenter.DownloadPresenter;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.ConvertUtil;
import com.quaralia.core.util.file.FileUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.NbImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends FrmBaseActivity implements DownloadContract.IView {

    @BindView(R.id.iv_file_type)
    ImageView ivFileType;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.niv_stop)
    NbImageView nivStop;

    @BindView(R.id.tv_download_status)
    TextView tvDownloadStatus;
    @BindView(R.id.tv_download_percent)
    TextView tvDownloadPercent;

    @BindView(R.id.ntv_open)
    Button ntvOpen;
    @BindView(R.id.ntv_start)
    Button ntvStart;

    private DownloadContract.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_download_activity);
        // Registering before the presenter starts means events raised by an automatic start are
        // not missed.
        EventBus.getDefault().register(this);
        initViews();

        presenter = new DownloadPresenter(pageControl, this);
        presenter.start();
    }

    public void initViews() {
        // The starting layout matches showPaused, with the start button labeled for a fresh start.
        tvDownloadStatus.setText("");
        pb.setVisibility(View.GONE);
        nivStop.setVisibility(View.GONE);
        ntvOpen.setVisibility(View.GONE);
        ntvStart.setVisibility(View.VISIBLE);
        ntvStart.setText(getString(R.string.download_start));
        ntvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startDownload();
            }
        });
        nivStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pauseDownload();
            }
        });
        ntvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openFile();
            }
        });
    }

    /**
     * Runs on the main thread because it changes views. State 1 updates progress, 3 shows
     * completion, and 2 or 0 show the paused layout; any other state leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent msgEvent) {
        // 4101: download progress/state event
        if (4101 == msgEvent.type) {
            // An event without a url is compared as an empty string, so it never matches a
            // non-empty launch url.
            String url = "";
            if (msgEvent.data.get("url") != null) {
                url = msgEvent.data.get("url").toString();
            }
            if(TextUtils.equals(getIntent().getStringExtra("url"), url)) {
                int state = ConvertUtil.parseInt(msgEvent.data.get("state"), -1);
                if (state == 1) {
                    int sofar = ConvertUtil.parseInt(msgEvent.data.get("sofar"), 0);
                    // Total falls back to 1 so that the ratio in updateProgress has a non-zero
                    // divisor when the value is missing.
                    int total = ConvertUtil.parseInt(msgEvent.data.get("total"), 1);
                    Object speedValue = msgEvent.data.get("speed");
                    String speed = "";
                    if (speedValue != null) {
                        speed = speedValue.toString();
                    }
                    showDownloading();
                    updateProgress(sofar, total, speed);
                } else if (state == 3) {
                    showDownloadComplete();
                } else if (state == 2 || state == 0) {
                    showPaused();
                }
            }
        }
    }

    @Override
    public void updateProgress(long sofar, long total, String speed) {
        // Float division avoids integer truncation: sofar 512, total 2048 and a max of 100 give
        // 0.25 × 100 = 25.
        pb.setProgress((int) ((float) sofar / total * pb.getMax()));
        tvFileSize.setText(FileUtil.formatSize(total));
        String downloadSize = "(" + FileUtil.formatSize(sofar) + "/" + FileUtil.formatSize(total) + ")";
        tvDownloadPercent.setText(downloadSize);
        // The hidden start button is relabeled with the current sizes, so after a pause it reads
        // as "continue" with the bytes already done.
        ntvStart.setText(String.format(getString(R.string.download_continue), downloadSize));
    }

    @Override
    public void showDownloadComplete() {
        // The bar is filled before it is hidden, and the open button replaces both start and stop.
        pb.setProgress(pb.getMax());
        tvDownloadStatus.setText(getString(R.string.download_openremind));
        tvDownloadPercent.setText("");
        pb.setVisibility(View.GONE);
        nivStop.setVisibility(View.GONE);
        ntvOpen.setVisibility(View.VISIBLE);
        ntvStart.setVisibility(View.GONE);
    }

    @Override
    public void setFileInfo(String fileName, String fileSize) {
        // An empty file name falls back to a generic title and an "unknown" label.
        if (TextUtils.isEmpty(fileName)) {
            setPageTitle(getString(R.string.download_title));
            tvFileName.setText(getString(R.string.unknown));
        } else {
            setPageTitle(fileName);
            tvFileName.setText(fileName);
        }
        if (!TextUtils.isEmpty(fileSize)) {
            tvFileSize.setText(fileSize);
        }
        // A result of 0 means no icon matched the file name, so the default image is used.
        int resId = FileUtil.getFileIcon(this, fileName);
        if (resId == 0) {
            resId = R.drawable.img_default;
        }
        ivFileType.setImageResource(resId);
    }

    @Override
    public void showDownloading() {
        tvDownloadStatus.setText(getString(R.string.download_downloading));
        pb.setVisibility(View.VISIBLE);
        nivStop.setVisibility(View.VISIBLE);
        ntvOpen.setVisibility(View.GONE);
        ntvStart.setVisibility(View.GONE);
    }

    @Override
    public void showPaused() {
        tvDownloadStatus.setText("");
        tvDownloadPercent.setText("");
        pb.setVisibility(View.GONE);
        nivStop.setVisibility(View.GONE);
        ntvOpen.setVisibility(View.GONE);
        ntvStart.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The url extra is also read back in onReceiveMsg to filter progress events for this download.
     */
    public static void go(Context context, String url, String filename, String type, boolean reDownloaded, boolean needOpen, boolean autoStart){
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("filename", filename);
        intent.putExtra("type", type);
        intent.putExtra("reDownloaded", reDownloaded);
        intent.putExtra("openAfterComplete", needOpen);
        intent.putExtra("defaultStart", autoStart);
        context.startActivity(intent);
    }
}
