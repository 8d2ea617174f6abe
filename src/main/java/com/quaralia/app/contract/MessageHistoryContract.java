/*
 * Ties the message history page to its presenter, which pages history from the server; loadMore
 * returns false once every record is already held.
 */
package com.quaralia.app.contract;

import android.content.Intent;

import java.util.*;

public interface MessageHistoryContract {
    interface IView {
        void showHistory(boolean isScroll, boolean isReverse, List<Map<String, Object>> items);
    }

    interface IPresenter {
        void start();

        void handleIntent(Intent intent);

        void refresh();

        boolean loadMore();

        void openMessageSet();

        void clearHistory();

        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
