package com.quaralia.core.config;

import com.quaralia.core.util.common.CommonInfo;

/**
 * Key names for values stored through ConfigUtil. The notification key is per user: it appends the
 * signed-in userguid, and the suffix is empty when none is stored.
 */
public class ConfigKeys {
    public static final String FAV_CARD_ORDER = "fav_card_order";
    public static final String OTHER_CARD_ORDER = "other_card_order";
    public static final String SERVER_URL = "server_url";
    public static final String USER_INFO = "user_info";
    public static final String FAVORITES = "favorites";
    public static final String MESSAGE_TOP = "message_top_";
    public static final String MESSAGE_NO_DISTURB = "message_nodisturb_";

    public static String getNotificationKey() {
        return "notification_" + CommonInfo.getInstance().get("userguid");
    }
}
