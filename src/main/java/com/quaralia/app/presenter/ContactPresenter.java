/*
 * Drives the contacts page in one of two modes picked by the fragment's "type" argument: 1 shows
 * favourites kept as JSON in local config, anything else browses the organization tree from the
 * server. placeList is the breadcrumb from the root to the current unit and cardList holds that
 * unit's sub-units followed by its people. load fetches a candidate path and replaces both only on
 * success, so a failed request leaves the shown level intact.
 */
package com.quaralia.app.presenter;

import android.content.*;
import android.text.TextUtils;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import com.quaralia.app.R;
import com.quaralia.app.api.AppApi;
import com.quaralia.app.contract.ContactContract;
import com.quaralia.core.config.*;
import com.quaralia.core.net.*;
import com.quaralia.ui.baseactivity.control.PageControl;
import com.quaralia.ui.widget.dialog.DialogUtil;

import java.lang.reflect.Type;
import java.util.*;

public class ContactPresenter implements ContactContract.IPresenter {
    private static final Type LIST_TYPE = new TypeToken<List<Map<String, String>>>() {
    }.getType();

    private final PageControl pageControl;
    private final ContactContract.IView view;
    private final int type;
    private final List<Map<String, String>> placeList = new ArrayList<>();
    private final List<Map<String, String>> cardList = new ArrayList<>();
    private final List<Map<String, String>> favoriteList = new ArrayList<>();

    public ContactPresenter(PageControl pageControl, ContactContract.IView view) {
        this.pageControl = pageControl;
        this.view = view;
        type = pageControl.getFragment().getArguments().getInt("type");
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void refresh() {
        if (type == 1) {
            favoriteList.clear();
            favoriteList.addAll(getFavorites());
            view.showFavorites(favoriteList);
            showStatus(favoriteList);
            view.stopRefresh();
        } else {
            // Passes a copy of the breadcrumb, because load clears placeList before adding its
            // argument and would empty the very list it is copying from.
            load(new ArrayList<>(placeList));
        }
    }

    private void load(List<Map<String, String>> path) {
        // An empty path requests with an empty ouguid; otherwise the last breadcrumb entry's
        // ouguid names the level to load.
        String ouguid = path.isEmpty() ? "" : path.get(path.size() - 1).get("ouguid");
        Context context = pageControl.getContext();
        new SimpleRequest(context, AppApi.getOuAndUser(ouguid), new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                placeList.clear();
                placeList.addAll(path);
                cardList.clear();
                cardList.addAll(new Gson().fromJson(object.get("oulist"), LIST_TYPE));
                cardList.addAll(new Gson().fromJson(object.get("userlist"), LIST_TYPE));
                view.showContacts(placeList, cardList);
                showStatus(cardList);
                view.stopRefresh();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject object) {
                // A generic request-error text is used when the server sends no message.
                pageControl.toast(TextUtils.isEmpty(errorMsg) ? context.getString(R.string.toast_request_error) : errorMsg);
                view.stopRefresh();
            }
        }).call();
    }

    private void showStatus(List<Map<String, String>> list) {
        if (list.isEmpty()) {
            pageControl.getStatusPage().showStatus(R.mipmap.img_data_empty_bg, pageControl.getContext().getString(R.string.org_empty));
        } else {
            pageControl.getStatusPage().hideStatus();
        }
    }

    @Override
    public void onOuItemClick(Map<String, String> ou) {
        List<Map<String, String>> path = new ArrayList<>(placeList);
        path.add(ou);
        load(path);
    }

    @Override
    public void onPathItemClick(Map<String, String> place) {
        // Truncates the breadcrumb just after the clicked place, so with A, B, C clicking B
        // reloads with path A, B. indexOf compares maps by content, and a place not on the path
        // gives -1, which yields an empty path and reloads the root.
        load(new ArrayList<>(placeList.subList(0, placeList.indexOf(place) + 1)));
    }

    @Override
    public void onFavoriteLongClick(int position) {
        Context context = pageControl.getContext();
        // Removal happens only on confirm; the list is saved and then reread through refresh, so
        // the view always shows the stored state.
        DialogUtil.showConfirmDialog(context, context.getString(R.string.prompt), context.getString(R.string.contact_remove_favorite), (dialog, which) -> {
            favoriteList.remove(position);
            saveFavorites(favoriteList);
            refresh();
        }, null);
    }

    @Override
    public void handleActivityResult(Intent data) {
        refresh();
    }

    public static List<Map<String, String>> getFavorites() {
        List<Map<String, String>> favorites = new Gson().fromJson(ConfigUtil.getConfigValue(ConfigKeys.FAVORITES), LIST_TYPE);
        // Gson yields null for a null input; that case becomes an empty ArrayList so callers can
        // add to and remove from the result.
        return favorites == null ? new ArrayList<>() : favorites;
    }

    public static void saveFavorites(List<Map<String, String>> favorites) {
        ConfigUtil.setConfigValue(ConfigKeys.FAVORITES, new Gson().toJson(favorites));
    }
}
