/*
 * Pages a message type's history from the server, ten records per request, into one list the view
 * renders. pageIndex is the last page received and total the server's record count; refresh loads
 * page 0 and replaces the list, while loadMore appends the next page until the list reaches total.
 * start only reads the intent, so the first load comes from a refresh call.
 */
package com.quaralia.app.presenter;

import android.content.*;
import android.text.TextUtils;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import com.quaralia.app.R;
import com.quaralia.app.api.AppApi;
import com.quaralia.app.contract.MessageHistoryContract;
import com.quaralia.app.view.*;
import com.quaralia.core.net.*;
import com.quaralia.ui.baseactivity.control.PageControl;

import java.util.*;

public class MessageHistoryPresenter implements MessageHistoryContract.IPresenter {
    private static final int PAGE_SIZE = 10;

    private final PageControl pageControl;
    private final MessageHistoryContract.IView view;
    private final List<Map<String, Object>> list = new ArrayList<>();
    private String typeid;
    private int pageIndex;
    private int total;

    public MessageHistoryPresenter(PageControl pageControl, MessageHistoryContract.IView view) {
        this.pageControl = pageControl;
        this.view = view;
    }

    @Override
    public void start() {
        handleIntent(pageControl.getActivity().getIntent());
    }

    @Override
    public void handleIntent(Intent intent) {
        typeid = intent.getStringExtra("typeid");
        pageControl.getNbBar().getViewHolder().title.setText(intent.getStringExtra("typename"));
    }

    @Override
    public void refresh() {
        load(0);
    }

    @Override
    public boolean loadMore() {
        // With total 25, pages 0 and 1 hold 20, one more call loads page 2 to reach 25, and the
        // next call returns false.
        if (list.size() >= total) {
            return false;
        }
        load(pageIndex + 1);
        return true;
    }

    private void load(int page) {
        Context context = pageControl.getContext();
        new SimpleRequest(context, AppApi.getMessageHistory(typeid, page, PAGE_SIZE), new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                // Page 0 replaces the list and other pages append; pageIndex moves only on
                // success, so a failed page is requested again next time.
                if (page == 0) {
                    list.clear();
                }
                pageIndex = page;
                total = object.get("total").getAsInt();
                list.addAll(new Gson().fromJson(object.get("infolist"), new TypeToken<List<Map<String, Object>>>() {
                }.getType()));
                // The first flag is true only for page 0, the second for page 0 or while records
                // remain.
                view.showHistory(page == 0, page == 0 || list.size() < total, list);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject object) {
                pageControl.toast(TextUtils.isEmpty(errorMsg) ? context.getString(R.string.toast_request_error) : errorMsg);
                // On failure the list is shown again unchanged, with the second flag set.
                view.showHistory(false, true, list);
            }
        }).call();
    }

    @Override
    public void openMessageSet() {
        MessageSetActivity.go(pageControl.getActivity(), typeid, 1);
    }

    @Override
    public void clearHistory() {
        // Only local state is emptied; with total 0, loadMore returns false until a refresh.
        list.clear();
        total = 0;
    }

    @Override
    public void onItemClick(int position) {
        String url = (String) list.get(position).get("url");
        if (!TextUtils.isEmpty(url)) {
            DownloadActivity.go(pageControl.getContext(), url, (String) list.get(position).get("filename"), "", false, true, true);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        ClipboardManager clipboard = (ClipboardManager) pageControl.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the record's "content" text to the clipboard with no label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, (String) list.get(position).get("content")));
    }
}
