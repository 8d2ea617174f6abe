/*
 * Connects the download page to its presenter, which starts, pauses and resumes a file download
 * and opens the finished file.
 */
package com.quaralia.app.contract;

public interface DownloadContract {
    interface IView {
        void setFileInfo(String fileName, String fileSize);

        void showDownloading();

        void updateProgress(long sofar, long total, String speed);

        void showPaused();

        void showDownloadComplete();
    }

    interface IPresenter {
        void start();

        void startDownload();

        void pauseDownload();

        void openFile();
    }
}
