/*
 * Shows a feedback form with Cancel and Submit in the nav bar. Submit trims the text, rejects it
 * if empty, and sends it through a SimpleRequest with a loading indicator. On success it thanks
 * the user and closes; on failure it shows the server's error message or a generic one.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.app.api.AppApi;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.google.gson.JsonObject;

public class FeedbackActivity extends FrmBaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_feedback_activity);
        setPageTitle(getString(R.string.feedback_title));
        initNavBar();
    }


    public void initNavBar() {
        // The back button is hidden and replaced by a Cancel button on the left, with Submit as
        // the first right button.
        pageControl.getNbBar().hideBackButton();
        getNbViewHolder().leftButton.setText(getString(R.string.cancel));
        getNbViewHolder().leftButton.setVisibility(View.VISIBLE);

        getNbViewHolder().rightButtons[0].setText(getString(R.string.submit));
        getNbViewHolder().rightButtons[0].setVisibility(View.VISIBLE);
    }

    @Override
    public void onNbLeft(View v) {
        super.onNbLeft(v);
        finish();
    }

    @Override
    public void onNbRight(View v, int index) {
        super.onNbRight(v, index);
        // Trimming makes whitespace-only input count as empty, so no request is sent.
        final String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(getString(R.string.feedback_is_empty));
            return;
        }
        // The loading indicator is shown before the request, and both callbacks hide it before
        // giving feedback.
        showLoading();
        new SimpleRequest(pageControl.getContext(), AppApi.submitFeedback(content), new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject object) {
                hideLoading();
                toast(getString(R.string.feedback_thanks));
                finish();
            }

            @Override
            public void onFailure(int errorCode, @Nullable String errorMsg, @Nullable JsonObject object) {
                hideLoading();
                // The error message from the request is shown when present; a null or empty one
                // falls back to the generic submit-error text.
                pageControl.toast(TextUtils.isEmpty(errorMsg) ? getString(R.string.toast_submit_error) : errorMsg);
            }
        }).call();
    }

    public static void go(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }
}
