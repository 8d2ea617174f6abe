/*
 * Pairs the contacts page view with its presenter: the presenter drives breadcrumb browsing of
 * units and people, or a saved favourites list, and the view only renders what it is handed.
 */
package com.quaralia.app.contract;

import android.content.Intent;

import java.util.*;

public interface ContactContract {
    interface IView {
        void showContacts(List<Map<String, String>> placeList, List<Map<String, String>> cardList);

        void showSearchResults(List<Map<String, String>> searchList);

        void showFavorites(List<Map<String, String>> favoriteList);

        void showOrganizations(List<Map<String, String>> placeList);

        void stopRefresh();
    }

    interface IPresenter {
        void start();

        void refresh();

        void onOuItemClick(Map<String, String> ou);

        void onPathItemClick(Map<String, String> place);

        /**
         * position indexes the favourites list as last shown.
         */
        void onFavoriteLongClick(int position);

        void handleActivityResult(Intent data);
    }
}
