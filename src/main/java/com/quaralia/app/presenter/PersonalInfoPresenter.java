/*
 * Drives the personal info page from the shared user info held in CommonInfo. Each server call
 * updates that store first and then redraws from it: start and updateHead redraw the header and
 * details, and updateItem rebuilds the editable rows. All requests use Callback, whose failure
 * path hides the loading indicator and toasts the error.
 */
package com.quaralia.app.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.*;
import android.widget.*;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import com.quaralia.app.R;
import com.quaralia.app.api.AppApi;
import com.quaralia.app.contract.PersonalInfoContract;
import com.quaralia.core.net.*;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.PageControl;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.*;

public class PersonalInfoPresenter implements PersonalInfoContract.IPresenter {
    /**
     * TITLES and TAGS are parallel: index i pairs a row title with the user info key that row
     * shows and edits.
     */
    private static final int[] TITLES = {R.string.user_mobile, R.string.user_email};
    private static final String[] TAGS = {"mobile", "email"};

    private final PageControl pageControl;
    private final PersonalInfoContract.IView view;

    public PersonalInfoPresenter(PageControl pageControl, PersonalInfoContract.IView view) {
        this.pageControl = pageControl;
        this.view = view;
    }

    @Override
    public void start() {
        showUser();
        // The header is drawn from cached info first, then redrawn along with the detail rows once
        // the fetch stores the server copy.
        new SimpleRequest(pageControl.getContext(), AppApi.getUserInfo(""), new Callback() {
            @Override
            public void onResponse(JsonObject object) {
                CommonInfo.getInstance().setUserInfo(object);
                showUser();
                view.showDetailInfo(getUserMap());
            }
        }).call();
    }

    private void showUser() {
        CommonInfo info = CommonInfo.getInstance();
        view.showUserInfo(info.getHeadUrl(), info.get("displayname"), info.get("ouname"));
    }

    private Map<String, String> getUserMap() {
        // Reads the stored user info into a key-to-string map for the detail rows.
        return new Gson().fromJson(CommonInfo.getInstance().getUserInfo(), new TypeToken<Map<String, String>>() {
        }.getType());
    }

    @Override
    public void logout() {
        // Replaces the stored user info with an empty object, then finishes every activity.
        CommonInfo.getInstance().setUserInfo(new JsonObject());
        FrmBaseActivity.finishAll();
    }

    @Override
    public void initItems(LinearLayout container, Map<String, String> map) {
        Context context = pageControl.getContext();
        container.removeAllViews();
        for (int i = 0; i < TAGS.length; i++) {
            Map<String, String> keyInfo = new HashMap<>();
            keyInfo.put("KEY_TITLE", context.getString(TITLES[i]));
            keyInfo.put("KEY_TAG", TAGS[i]);
            // A null map leaves every value empty.
            String value = map == null ? "" : map.get(TAGS[i]);
            View row = LayoutInflater.from(context).inflate(R.layout.wpl_list_item, container, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(keyInfo.get("KEY_TITLE"));
            ((TextView) row.findViewById(R.id.tv_desc)).setText(value);
            // The click hands over the row's title, tag and current value, so the edit page knows
            // which key to change.
            row.setOnClickListener(v -> view.openEditPage(keyInfo, value));
            container.addView(row);
        }
    }

    @Override
    public void updateItem(LinearLayout container, String key, String value) {
        new SimpleRequest(pageControl.getContext(), AppApi.updateUserInfo(key, value), new Callback() {
            @Override
            public void onResponse(JsonObject object) {
                // Only after the server accepts the change is the local copy set and the rows
                // rebuilt from it.
                CommonInfo.getInstance().set(key, value);
                initItems(container, getUserMap());
            }
        }).call();
    }

    @Override
    public void updateHead(String path) {
        new SimpleRequest(pageControl.getContext(), AppApi.uploadHead(new File(path)), new Callback() {
            @Override
            public void onResponse(JsonObject object) {
                // The server returns the new "headurl"; storing it lets showUser and later readers
                // pick up the new image, and event 4098 then goes out without data.
                CommonInfo.getInstance().set("headurl", object.get("headurl").getAsString());
                showUser();
                view.showDetailInfo(getUserMap());
                EventBus.getDefault().post(new MessageEvent(4098, null));
                // Loading is hidden on both success and failure of the upload.
                pageControl.hideLoading();
            }
        }).call();
    }

    /**
     * Non-static inner class, so it reaches pageControl; subclasses only supply onResponse.
     */
    private abstract class Callback implements SimpleCallBack<JsonObject> {
        @Override
        public void onFailure(int errorCode, String errorMsg, JsonObject object) {
            pageControl.hideLoading();
            pageControl.toast(TextUtils.isEmpty(errorMsg) ? pageControl.getContext().getString(R.string.toast_request_error) : errorMsg);
        }
    }
}
