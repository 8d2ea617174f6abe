/*
 * Links the settings page with its presenter, which supplies the user header and groups of titled
 * rows, then builds those rows into a container.
 */
package com.quaralia.app.contract;

import android.widget.LinearLayout;

import java.util.*;

public interface MainSettingContract {
    interface IView {
        void showUserInfo(String name, String title, String head);

        void showItems(List<List<Map<String, String>>> items);
    }

    interface IPresenter {
        void start();

        void initItems(LinearLayout container, List<List<Map<String, String>>> items);
    }
}
