/*
 * Joins the personal info page with its presenter, which shows the user's header and editable
 * detail rows, uploads a new head image and logs out.
 */
package com.quaralia.app.contract;

import android.widget.LinearLayout;

import java.util.Map;

public interface PersonalInfoContract {
    interface IView {
        void openEditPage(Map<String, String> keyInfo, String value);

        void showUserInfo(String head, String username, String dept);

        void showDetailInfo(Map<String, String> map);
    }

    interface IPresenter {
        void start();

        void logout();

        void initItems(LinearLayout container, Map<String, String> map);

        void updateItem(LinearLayout container, String key, String value);

        void updateHead(String path);
    }
}
