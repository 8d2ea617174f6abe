/*
 * Fills the settings page: the user header is shown at once from cached user info, then again
 * after a fresh fetch stores the server's copy. The rows are two groups of one titled entry each,
 * notification settings then feedback; initItems turns them into views and routes clicks by group
 * index, so the group order here and there must match.
 */
package com.quaralia.app.presenter;

import android.content.Context;
import android.view.*;
import android.widget.*;

import com.google.gson.JsonObject;
import com.quaralia.app.R;
import com.quaralia.app.api.AppApi;
import com.quaralia.app.contract.MainSettingContract;
import com.quaralia.app.view.*;
import com.quaralia.core.net.*;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.control.PageControl;

import java.util.*;

public class MainSettingPresenter implements MainSettingContract.IPresenter {
    private final PageControl pageControl;
    private final MainSettingContract.IView view;

    public MainSettingPresenter(PageControl pageControl, MainSettingContract.IView view) {
        this.pageControl = pageControl;
        this.view = view;
    }

    @Override
    public void start() {
        showUser();
        // A failed fetch is ignored, leaving the cached header in place.
        new SimpleRequest(pageControl.getContext(), AppApi.getUserInfo(""), new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                CommonInfo.getInstance().setUserInfo(object);
                showUser();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject object) {
            }
        }).call();

        List<List<Map<String, String>>> items = new ArrayList<>();
        for (int title : new int[]{R.string.set_notification, R.string.feedback_title}) {
            // Each title becomes a one-entry group holding the map {title=...}.
            items.add(Collections.singletonList(Collections.singletonMap("title", pageControl.getContext().getString(title))));
        }
        view.showItems(items);
    }

    private void showUser() {
        CommonInfo info = CommonInfo.getInstance();
        view.showUserInfo(info.get("displayname"), info.get("title"), info.getHeadUrl());
    }

    @Override
    public void initItems(LinearLayout container, List<List<Map<String, String>>> items) {
        Context context = pageControl.getContext();
        // Cleared first so calling again rebuilds the rows rather than duplicating them.
        container.removeAllViews();
        for (int group = 0; group < items.size(); group++) {
            if (group > 0) {
                // A 20-pixel spacer separates groups, added before every group but the first.
                container.addView(new View(context), LinearLayout.LayoutParams.MATCH_PARENT, 20);
            }
            for (Map<String, String> item : items.get(group)) {
                View row = LayoutInflater.from(context).inflate(R.layout.wpl_list_item, container, false);
                ((TextView) row.findViewById(R.id.tv_name)).setText(item.get("title"));
                // Group 1 opens feedback and every other group opens notification settings,
                // matching the order built in start.
                boolean feedback = group == 1;
                row.setOnClickListener(v -> {
                    if (feedback) {
                        FeedbackActivity.go(context);
                    } else {
                        NotificationSettingActivity.go(context);
                    }
                });
                container.addView(row);
            }
        }
    }
}
