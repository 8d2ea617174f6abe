/*
 * Shows one contact's details fetched from the server by the "userguid" extra and lets the user
 * add that contact to, or remove it from, the stored favourites. onCreate sets the page title and
 * sends the request. A successful reply is turned into the string map held in user, the name and
 * description views are filled in, and showFavorite then labels and reveals the right nav-bar
 * button. Pressing that button toggles the contact through ContactPresenter, saves the list and
 * sets RESULT_OK, so the starting fragment can refresh. The button stays hidden until a reply has
 * arrived.
 */
package com.quaralia.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import com.quaralia.app.R;
import com.quaralia.app.api.AppApi;
import com.quaralia.app.presenter.ContactPresenter;
import com.quaralia.core.net.*;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

import java.util.*;

public class ContactDetailActivity extends FrmBaseActivity {
    /**
     * Reply fields as strings; null until the request succeeds.
     */
    private Map<String, String> user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_list_item);
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the default string.
        setPageTitle(TextUtils.isEmpty(title) ? getString(R.string.contact_detail) : title);
        new SimpleRequest(this, AppApi.getUserInfo(getIntent().getStringExtra("userguid")), new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                user = new Gson().fromJson(object, new TypeToken<Map<String, String>>() {
                }.getType());
                ((TextView) findViewById(R.id.tv_name)).setText(user.get("displayname"));
                ((TextView) findViewById(R.id.tv_desc)).setText(TextUtils.join("\n", new String[]{user.get("title"),
                        user.get("ouname"), user.get("mobile"), user.get("email")}));
                showFavorite();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject object) {
                // Prefers the server's own error text; transport failures carry no text, so they
                // get the generic message.
                toast(TextUtils.isEmpty(errorMsg) ? getString(R.string.toast_request_error) : errorMsg);
            }
        }).call();
    }

    /**
     * Favourites match on userguid alone, so an entry saved with other, older field values still
     * counts as this contact.
     */
    private boolean isFavorite(Map<String, String> favorite) {
        return user.get("userguid").equals(favorite.get("userguid"));
    }

    private void showFavorite() {
        // Recomputed from the stored list on every call, so after a toggle the label reads
        // "unfavorite" when the contact is now saved.
        boolean favorite = ContactPresenter.getFavorites().stream().anyMatch(this::isFavorite);
        getNbViewHolder().rightButtons[0].setText(getString(favorite ? R.string.contact_unfavorite : R.string.contact_favorite));
        getNbViewHolder().rightButtons[0].setVisibility(View.VISIBLE);
    }

    @Override
    public void onNbRight(View v, int index) {
        List<Map<String, String>> favorites = ContactPresenter.getFavorites();
        // removeIf drops every matching entry and returns true if any went; only when none matched
        // is the current user appended.
        if (!favorites.removeIf(this::isFavorite)) {
            favorites.add(user);
        }
        ContactPresenter.saveFavorites(favorites);
        // RESULT_OK is set on every toggle, even when a second press restores the original state.
        setResult(RESULT_OK);
        showFavorite();
    }

    /**
     * Started for a result from the fragment itself, so the fragment's own onActivityResult
     * receives requestCode.
     */
    public static void go(Fragment fragment, String userguid, String title, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ContactDetailActivity.class);
        intent.putExtra("userguid", userguid);
        intent.putExtra("title", title);
        fragment.startActivityForResult(intent, requestCode);
    }
}
