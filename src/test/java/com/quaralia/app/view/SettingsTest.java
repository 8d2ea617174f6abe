/*
 * Tests the settings tab and the pages it opens: personal info and its edit page, feedback,
 * notification switches, and head-photo upload. The user, head image and feedback list come from
 * the StubServer. Several tests stop the server partway to check error toasts and values kept from
 * earlier loads.
 */
package com.quaralia.app.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.view.View;
import android.widget.EditText;

import com.quaralia.app.R;
import com.quaralia.core.config.*;
import com.quaralia.core.util.common.CommonInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

public class SettingsTest extends AppTestBase {
    @Test
    public void settingsTabShowsTheServerUserAndOpensItsPages() throws Exception {
        var main = start(MainActivity.class, null);
        var decor = main.getWindow().getDecorView();
        // Setting light icons first lets the check below prove that showing the settings tab
        // clears them.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        var settings = (MainSettingFragment) tab(main, 3);
        assertEquals(0, decor.getSystemUiVisibility());
        waitFor(() -> settings.tvName.getText().toString().equals("张伟"));
        // The loader's recorded URI is its cache key, which appends the view size to the URL,
        // hence startsWith.
        assertTrue(imageUri(settings.ivHead).startsWith(server.url() + "files/head.png"));
        // Rows 0 and 2 and the edit-info area each start a page; next() pops the intents in start
        // order, checked against the list.
        settings.llContainer.getChildAt(0).performClick();
        settings.llContainer.getChildAt(2).performClick();
        settings.findViewById(R.id.ll_edit_info).performClick();
        for (var page : List.of(PersonalInfoActivity.class, FeedbackActivity.class, NotificationSettingActivity.class)) {
            assertEquals(page.getName(), next(main).getComponent().getClassName());
        }
        // With the server stopped, a new MainActivity must still show the user's name from the
        // earlier load.
        server.stop();
        var offline = (MainSettingFragment) tab(start(MainActivity.class, null), 3);
        idle(500);
        assertEquals("张伟", offline.tvName.getText().toString());
    }

    @Test
    public void notificationSwitchesAreSavedAsCodesAndShownAgain() {
        var page = start(NotificationSettingActivity.class, null);
        String codes = "";
        // Clicks vibrate, voice, open, open, voice, recording the saved code after each click.
        for (var click : List.of(page.tbVibrate, page.tbVoice, page.tbOpen, page.tbOpen, page.tbVoice)) {
            click.performClick();
            codes += ConfigUtil.getConfigValue(ConfigKeys.getNotificationKey()) + " ";
        }
        assertEquals("1 0 -1 3 2 ", codes);
        page = start(NotificationSettingActivity.class, null);
        // A fresh page must restore the last state: open and vibrate on, voice off.
        assertTrue(page.tbOpen.isChecked() && !page.tbVoice.isChecked() && page.tbVibrate.isChecked());
    }

    private static FeedbackActivity submit(String text) {
        var page = start(FeedbackActivity.class, null);
        page.etContent.setText(text);
        page.getNbViewHolder().rightButtons[0].performClick();
        return page;
    }

    @Test
    public void feedbackIsSentUnlessEmptyAndErrorsKeepThePage() throws Exception {
        // A single space is rejected without a request: the page stays open and shows the empty
        // toast.
        assertFalse(submit(" ").isFinishing());
        waitForToast(string(R.string.feedback_is_empty));
        // The method reference evaluates submit at once, so each line submits one text and waitFor
        // polls that page's isFinishing.
        waitFor(submit("好用")::isFinishing);
        waitFor(submit("更快")::isFinishing);
        waitForToast(string(R.string.feedback_thanks));
        // The server must have recorded both texts in order.
        assertEquals(List.of("好用", "更快"), server.feedback);
        // 201 characters gets the 1-to-200 length toast, and the page stays open for the next
        // press.
        var page = submit("长".repeat(201));
        waitForToast("反馈内容应为1到200字");
        server.stop();
        // Pressing again with the server stopped gives the submit-error toast and keeps the page
        // open.
        page.getNbViewHolder().rightButtons[0].performClick();
        waitForToast(string(R.string.toast_submit_error));
        assertFalse(page.isFinishing());
    }

    private static PersonalInfoActivity personalInfo() throws InterruptedException {
        var page = start(PersonalInfoActivity.class, null);
        // The email appearing in row 1 marks the user data as loaded.
        waitFor(() -> text(page.llParent.getChildAt(1), R.id.tv_desc).equals("zw@example.com"));
        return page;
    }

    @Test
    public void personalInfoShowsTheUserSavesAnEditedItemAndLogsOut() throws Exception {
        var main = start(MainActivity.class, null);
        var page = personalInfo();
        assertEquals("张伟总部主任男", "" + page.tv_name.getText() + page.tv_dept.getText() + page.tv_title.getText() + page.tv_sex.getText());
        // The first pass saves 139, and the server stores it. The second pass runs with the server
        // stopped, so saving 1 fails and both the row and the server keep 139.
        for (String mobile : List.of("139", "1")) {
            page.llParent.getChildAt(0).performClick();
            var intent = next(page);
            var edit = start(PersonalInfoEditActivity.class, intent);
            assertEquals("手机", edit.getNbViewHolder().title.getText().toString());
            ((EditText) edit.findViewById(R.id.et_content)).setText(mobile);
            edit.getNbViewHolder().rightButtons[0].performClick();
            // The edit page's result code and intent, carrying the new value, are handed back by
            // hand.
            shadowOf(page).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            waitFor(() -> text(page.llParent.getChildAt(0), R.id.tv_desc).equals("139"));
            assertEquals("139", server.me.get("mobile").getAsString());
            server.stop();
        }
        // The failed second save shows the request-error toast.
        waitForToast(string(R.string.toast_request_error));
        page.findViewById(R.id.btn_logout).performClick();
        // Logout must finish both MainActivity and this page and empty the stored user info, which
        // prints as {}.
        assertTrue(main.isFinishing() && page.isFinishing());
        assertEquals("{}", CommonInfo.getInstance().getUserInfo().toString());
    }

    @Test
    public void newHeadPhotoIsScaledUploadedAndShownOnBothPages() throws Exception {
        var settings = (MainSettingFragment) tab(start(MainActivity.class, null), 3);
        var page = personalInfo();
        assertTrue(imageUri(page.iv_head).startsWith(server.url() + "files/head.png"));
        page.iv_head.performClick();
        var sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The photo source sheet offers camera and album.
        assertArrayEquals(new String[]{"拍照", "从相册选择"}, sheet.getItems());
        sheet.clickOnItem(1);
        // With nothing to handle the album pick, item 1 only shows the no-album toast.
        waitForToast(string(R.string.toast_no_album));
        sheet.clickOnItem(0);
        // Writes an 800x600 JPEG where the page reads the camera output, then returns RESULT_OK
        // for the camera intent.
        try (var out = new FileOutputStream(page.getCacheDir() + "/camera.jpg")) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(next(page), Activity.RESULT_OK, null);
        String head = server.url() + "files/head0.jpg";
        // The upload is saved as head0.jpg; the stored head URL changing to it marks the upload as
        // done.
        waitFor(() -> head.equals(CommonInfo.getInstance().getHeadUrl()));
        // The loading overlay must be gone once the upload finishes.
        assertEquals(View.GONE, page.findViewById(R.id.frm_loading).getVisibility());
        assertTrue(imageUri(page.iv_head).startsWith(head) && imageUri(settings.ivHead).startsWith(head));
        var uploaded = BitmapFactory.decodeStream(new URL(head).openStream());
        // The 800x600 photo comes back as 360x360, so its aspect ratio is not kept.
        assertEquals("360x360", uploaded.getWidth() + "x" + uploaded.getHeight());
    }
}
