/*
 * Lets the user toggle pin-to-top and do-not-disturb for one message type, and clear its history
 * after a confirmation dialog. onCreate sets the layout, attaches this activity as the listener of
 * both switches, and then creates and starts a MessageSetPresenter. Switch changes are forwarded
 * to the presenter. The presenter pushes stored state back through setSwitchState. Callers launch
 * the page with go, which starts it for a result.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralia.app.R;
import com.quaralia.app.contract.MessageSetContract;
import com.quaralia.app.presenter.MessageSetPresenter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.SwitchButton;
import com.quaralia.ui.widget.dialog.DialogUtil;

/**
 * 消息设置页面
 */
public class MessageSetActivity extends FrmBaseActivity implements MessageSetContract.IView, SwitchButton.OnCheckedChangeListener {
    // 逻辑对象
    private MessageSetContract.IPresenter presenter;

    @BindView(R.id.tb_message_top)
    SwitchButton tbTop;
    @BindView(R.id.tb_message_nodisturb)
    SwitchButton tbNoDisturb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_messageset_activity);
        initView();

        presenter = new MessageSetPresenter(pageControl, this);
        presenter.start();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        setPageTitle(getContext().getString(R.string.msg_set));

        // 置顶消息
        tbTop.setOnCheckedChangeListener(this);
        // 消息免打扰
        tbNoDisturb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Both switches share this listener, so they are told apart by reference.
        if (view == tbTop) {
            presenter.setTop(isChecked);
        } else if (view == tbNoDisturb) {
            presenter.setNoDisturb(isChecked);
        }
    }

    @OnClick
    public void clearMsg() {
        // The positive button asks the presenter to clear the history; the negative one only
        // dismisses the dialog.
        DialogUtil.showConfirmDialog(getContext(), getContext().getString(R.string.prompt), getContext()
                .getString(R.string.msg_clear_history_remind), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.clearHistory();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setSwitchState(boolean top, boolean noDisturb) {
        // A switch already in the wanted state is left untouched, so this call triggers no
        // onCheckedChanged for it.
        if (tbTop.isChecked() != top) {
            tbTop.setChecked(top);
        }
        if (tbNoDisturb.isChecked() != noDisturb) {
            tbNoDisturb.setChecked(noDisturb);
        }
    }

    /**
     * 跳转至消息设置页
     *
     * @param activity 源Activity
     * @param typeid   消息设置类型
     * @param req      请求码
     */
    public static void go(Activity activity, String typeid, int req) {
        // Started for a result so that the caller receives any result under req; typeid is the
        // only extra.
        Intent intent = new Intent(activity, MessageSetActivity.class);
        intent.putExtra("typeid", typeid);
        activity.startActivityForResult(intent, req);
    }

}
