/*
 * Manages one message type's settings, the type taken from the "typeid" extra at construction. The
 * two switches live in local config under their key prefix joined with typeid, stored as "1" or
 * "0" and read as true only for "1", so a missing value reads false. Clearing history is a server
 * call only.
 */
package com.quaralia.app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quaralia.app.R;
import com.quaralia.app.api.AppApi;
import com.quaralia.app.contract.MessageSetContract;
import com.quaralia.core.config.*;
import com.quaralia.core.net.*;
import com.quaralia.ui.baseactivity.control.PageControl;

public class MessageSetPresenter implements MessageSetContract.IPresenter {
    private final PageControl pageControl;
    private final MessageSetContract.IView view;
    private final String typeid;

    public MessageSetPresenter(PageControl pageControl, MessageSetContract.IView view) {
        this.pageControl = pageControl;
        this.view = view;
        typeid = pageControl.getActivity().getIntent().getStringExtra("typeid");
    }

    @Override
    public void start() {
        view.setSwitchState("1".equals(ConfigUtil.getConfigValue(ConfigKeys.MESSAGE_TOP + typeid)),
                "1".equals(ConfigUtil.getConfigValue(ConfigKeys.MESSAGE_NO_DISTURB + typeid)));
    }

    @Override
    public void setTop(boolean top) {
        ConfigUtil.setConfigValue(ConfigKeys.MESSAGE_TOP + typeid, top ? "1" : "0");
    }

    @Override
    public void setNoDisturb(boolean noDisturb) {
        ConfigUtil.setConfigValue(ConfigKeys.MESSAGE_NO_DISTURB + typeid, noDisturb ? "1" : "0");
    }

    @Override
    public void clearHistory() {
        new SimpleRequest(pageControl.getContext(), AppApi.clearMessageHistory(typeid), new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                // RESULT_OK tells the activity that started this page that the history was
                // cleared; nothing local changes here.
                pageControl.getActivity().setResult(Activity.RESULT_OK);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject object) {
                // A generic error text is used when the server sends no message.
                pageControl.toast(TextUtils.isEmpty(errorMsg) ? pageControl.getContext().getString(R.string.toast_request_error) : errorMsg);
            }
        }).call();
    }
}
