/*
 * Single-field text editor. The caller passes a title, a tag and the starting value. Save returns
 * the tag under "key" and the edited text under "text" with RESULT_OK. Leaving through the back
 * button finishes without setting a result.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quaralia.app.R;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

public class PersonalInfoEditActivity extends FrmBaseActivity {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the feedback layout for its et_content field.
        setLayout(R.layout.wpl_feedback_activity);
        setPageTitle(getIntent().getStringExtra("title"));
        etContent = findViewById(R.id.et_content);
        etContent.setText(getIntent().getStringExtra("value"));
        getNbViewHolder().rightButtons[0].setText(getString(R.string.save));
        getNbViewHolder().rightButtons[0].setVisibility(View.VISIBLE);
    }

    @Override
    public void onNbRight(View v, int index) {
        // The tag is echoed back so the caller can tell which field was edited when several share
        // one request code.
        Intent data = new Intent().putExtra("key", getIntent().getStringExtra("tag")).putExtra("text", etContent.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The title, tag and value extras read in onCreate and onNbRight are set here.
     */
    public static void go(Activity activity, String title, String tag, String value, int requestCode) {
        Intent intent = new Intent(activity, PersonalInfoEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("tag", tag);
        intent.putExtra("value", value);
        activity.startActivityForResult(intent, requestCode);
    }
}
