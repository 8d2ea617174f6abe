/*
 * Tests the message history page and the download page against the StubServer. history() starts
 * MessageHistoryActivity once per test, and later calls give the same instance a new intent, so
 * type switching runs on one page. download() starts DownloadActivity through its static go()
 * helper and the recorded intent. The tests compare the file written under the app's
 * files/download directory with stubs/files/report.pdf.
 */
package com.quaralia.app.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.View;

import com.quaralia.app.R;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.*;

public class MessageAndDownloadTest extends AppTestBase {
    /**
     * JUnit makes a new instance per test, so this is null at the start of each test.
     */
    private ActivityController<MessageHistoryActivity> controller;

    private MessageHistoryActivity history(String typeid, int count) throws InterruptedException {
        // typename is set to the typeid, which is why the title is compared with typeid.
        Intent intent = new Intent().putExtra("typeid", typeid).putExtra("typename", typeid);
        controller = controller == null ? Robolectric.buildActivity(MessageHistoryActivity.class, intent).setup()
                : controller.pause().newIntent(intent).resume();
        MessageHistoryActivity page = controller.get();
        // Waits for the adapter to exist and hold exactly count items, for example 10 for the
        // first notice page.
        waitFor(() -> page.rv.getAdapter() != null && page.rv.getAdapter().getItemCount() == count);
        assertEquals(typeid, page.getNbViewHolder().title.getText().toString());
        return page;
    }

    @Test
    public void historyLoadsOlderPagesUntilAllAreShownAndSwitchesType() throws Exception {
        MessageHistoryActivity page = history("notice", 10);
        assertEquals(View.GONE, row(page.rv, 1).findViewById(R.id.tv_time).getVisibility());
        assertEquals(View.VISIBLE, row(page.rv, 2).findViewById(R.id.tv_time).getVisibility());
        // Pull-to-refresh loads older messages: one more arrives, making 11, and because that is
        // all the server has, refreshing is then disabled.
        page.onRefresh();
        waitFor(() -> page.rv.getAdapter().getItemCount() == 11);
        assertFalse(page.swipeRefreshLayout.isEnabled());
        // A type with no messages gives zero items and hides the list on the same page object.
        history("none", 0);
        assertFalse(page.rv.isShown());
    }

    @Test
    public void attachmentOpensDownloadAndLongClickCopies() throws Exception {
        MessageHistoryActivity page = history("notice", 10);
        // Row 0 carries an attachment; clicking it starts the download page with the server URL
        // and file name.
        row(page.rv, 0).performClick();
        Intent download = next(page);
        assertEquals(server.url() + "files/report.pdf", download.getStringExtra("url"));
        assertEquals("report.pdf", download.getStringExtra("filename"));
        // A long click on row 1 copies that message's text to the clipboard.
        row(page.rv, 1).performLongClick();
        var clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("周五开会", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void messageSettingsAreKeptAndClearingEmptiesTheHistory() throws Exception {
        MessageHistoryActivity page = history("notice", 10);
        // The first right button opens the settings page for a result with request code 1.
        page.getNbViewHolder().rightButtons[0].performClick();
        var forResult = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);
        var settings = start(MessageSetActivity.class, forResult.intent);
        settings.tbTop.performClick();
        // A new page for the same typeid shows the saved switch, and another typeid starts
        // unchecked, so the setting is kept per type.
        assertTrue(start(MessageSetActivity.class, forResult.intent).tbTop.isChecked());
        assertFalse(start(MessageSetActivity.class, new Intent().putExtra("typeid", "x")).tbTop.isChecked());
        settings.findViewById(R.id.rl_message_clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result is set only after the clear request completes, so the test waits for it.
        waitFor(() -> shadowOf(settings).getResultCode() == Activity.RESULT_OK);
        // The history page is paused while the result arrives, as it would be behind the settings
        // page. The adapter is already empty then, but the list is hidden only after resuming and
        // running the looper.
        controller.pause();
        shadowOf(page).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertEquals(0, page.rv.getAdapter().getItemCount());
        controller.resume();
        idle(300);
        assertFalse(page.rv.isShown());
    }

    /**
     * The target path inside the app's files directory; a partial download lives at the same path
     * with .tmp appended.
     */
    private final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/report.pdf");

    private DownloadActivity download(String name, boolean reDownloaded, boolean open, boolean autoStart) {
        // A bare Activity is the caller: go() starts the download page from it, and next() picks
        // up that intent.
        var from = Robolectric.buildActivity(Activity.class).create().get();
        // An empty name points the URL at files/missing, so that download fails.
        DownloadActivity.go(from, server.url() + "files/" + (name.isEmpty() ? "missing" : name), name, "", reDownloaded, open, autoStart);
        return start(DownloadActivity.class, next(from));
    }

    private void assertDownloaded(DownloadActivity page) throws Exception {
        // The open button appearing marks completion; the written file must then match the
        // server's file byte for byte.
        waitFor(() -> page.ntvOpen.getVisibility() == View.VISIBLE);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/report.pdf")), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadShowsFileInfoAndProgressThenOpensTheFile() throws Exception {
        DownloadActivity page = download("report.pdf", false, true, true);
        assertEquals("report.pdf", page.getNbViewHolder().title.getText().toString());
        // A .pdf name picks the pdf icon.
        assertEquals(R.drawable.img_file_pdf, shadowOf(page.ivFileType.getDrawable()).getCreatedFromResId());
        assertDownloaded(page);
        assertEquals("1MB", page.tvFileSize.getText().toString());
        // With open set to true, the finished file is opened at once through a FileProvider
        // content URI rather than a file path.
        Intent view = next(page);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.quaralia.app.fileprovider/download/report.pdf", view.getDataString());
        // With checkActivities(true), starting an intent that nothing resolves fails, so pressing
        // open now shows the no-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.ntvOpen.performClick();
        waitForToast(string(R.string.download_no_app));
    }

    @Test
    public void pausedDownloadResumesFromThePartialFile() throws Exception {
        DownloadActivity page = download("report.pdf", false, false, false);
        // Stopping right after starting must leave a .tmp file between 1 and 1 << 20 − 1 bytes,
        // and the start button becomes a 继续下载( resume label.
        page.ntvStart.performClick();
        page.nivStop.performClick();
        waitFor(() -> page.ntvStart.getVisibility() == View.VISIBLE);
        assertTrue(page.ntvStart.getText().toString().startsWith("继续下载("));
        long partial = new File(file + ".tmp").length();
        assertTrue(partial > 0 && partial < 1 << 20);
        // Starting again must continue from the partial file and end with the full content.
        page.ntvStart.performClick();
        assertDownloaded(page);
    }

    @Test
    public void finishedFileIsCompleteUnlessRedownloadedAndAMissingOneEndsPaused() throws Exception {
        file.getParentFile().mkdirs();
        // A 10-byte file already at the target path counts as finished when reDownloaded is false,
        // so open shows at once.
        Files.write(file.toPath(), new byte[10]);
        assertEquals(View.VISIBLE, download("report.pdf", false, false, false).ntvOpen.getVisibility());
        // With reDownloaded set to true and no auto-start, the size label shows the existing
        // file's 10 bytes as 10B.
        assertEquals("10B", download("report.pdf", true, false, false).tvFileSize.getText().toString());

        // An empty name falls back to the default title, the unknown file name and img_default.
        // With autoStart, the failed request shows the fail toast and leaves the start button
        // visible.
        DownloadActivity page = download("", false, false, true);
        assertEquals(string(R.string.download_title), page.getNbViewHolder().title.getText().toString());
        assertEquals(string(R.string.unknown), page.tvFileName.getText().toString());
        assertEquals(R.drawable.img_default, shadowOf(page.ivFileType.getDrawable()).getCreatedFromResId());
        waitForToast(string(R.string.download_fail));
        assertEquals(View.VISIBLE, page.ntvStart.getVisibility());
    }
}
