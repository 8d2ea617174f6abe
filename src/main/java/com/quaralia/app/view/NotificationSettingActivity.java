/*
 * Edits the notification mode stored under ConfigKeys.getNotificationKey() as a single string
 * code. The codes are: -1 off, 0 on with neither voice nor vibrate, 1 voice only, 2 vibrate only,
 * and 3 for both. initSwitches maps the stored code onto three switches and shows llSet only while
 * notifications are on. Listeners are attached only afterwards, so this initial setup does not
 * save anything. Each later switch change recomputes the code from the switches and writes it
 * back.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.core.config.ConfigKeys;
import com.quaralia.core.config.ConfigUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.SwitchButton;

/**
 * 通知设置
 */
public class NotificationSettingActivity extends FrmBaseActivity implements SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.tb_notification)
    SwitchButton tbOpen;
    @BindView(R.id.tb_voice)
    SwitchButton tbVoice;
    @BindView(R.id.tb_vibrate)
    SwitchButton tbVibrate;
    @BindView(R.id.ll_set)
    View llSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_notificationset_activity);
        setPageTitle(getString(R.string.set_notification));
        initSwitches();
    }

    /**
     * 初始化开关按钮
     */
    public void initSwitches() {
        // 查询已保存的提醒设置
        String type = ConfigUtil.getConfigValue(ConfigKeys.getNotificationKey());
        // Codes are compared with the literal first, so a null value falls through to the final
        // branch instead of failing.
        if ("-1".equals(type)) {
            llSet.setVisibility(View.GONE);
            tbOpen.setChecked(false);
        } else if ("0".equals(type)) {
            llSet.setVisibility(View.VISIBLE);
            tbOpen.setChecked(true);

            tbVoice.setChecked(false);
            tbVibrate.setChecked(false);
        } else if ("1".equals(type)) {
            llSet.setVisibility(View.VISIBLE);
            tbOpen.setChecked(true);

            tbVoice.setChecked(true);
            tbVibrate.setChecked(false);
        } else if ("2".equals(type)) {
            llSet.setVisibility(View.VISIBLE);
            tbOpen.setChecked(true);

            tbVoice.setChecked(false);
            tbVibrate.setChecked(true);
        } else {
            llSet.setVisibility(View.VISIBLE);
            tbOpen.setChecked(true);

            tbVoice.setChecked(true);
            tbVibrate.setChecked(true);
        }
        tbOpen.setOnCheckedChangeListener(this);
        tbVoice.setOnCheckedChangeListener(this);
        tbVibrate.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Turning the master switch on resets both sub-switches to on. E.g. stored -1, then the
        // user turns it on: voice and vibrate are checked and saveSettings writes 3.
        if (tbOpen.isChecked() && view.getId() == R.id.tb_notification) {
            tbVoice.setChecked(true);
            tbVibrate.setChecked(true);
        }
        saveSettings();
    }

    private void saveSettings() {
        // Stays 3 when both sub-switches are on; the branches below only cover the other three
        // on-states.
        String type = "3";
        if (tbOpen.isChecked()) {
            llSet.setVisibility(View.VISIBLE);
            if (tbVoice.isChecked() && !tbVibrate.isChecked()) {
                type = "1";
            } else if (!tbVoice.isChecked() && tbVibrate.isChecked()) {
                type = "2";
            } else if (!tbVoice.isChecked() && !tbVibrate.isChecked()) {
                type = "0";
            }
        } else {
            type = "-1";
            llSet.setVisibility(View.GONE);
        }
        // Written on every change, so the stored code always matches the switches as last seen
        // here.
        ConfigUtil.setConfigValue(ConfigKeys.getNotificationKey(), type);
    }

    /**
     * 跳转至通知设置界面
     *
     * @param context 上下文
     */
    public static void go(Context context) {
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        context.startActivity(intent);
    }

}
