/*
 * Stores the signed-in user's profile as a JSON string under USER_INFO. Each get re-reads and
 * re-parses the stored string, without caching. set reads the profile, changes one property and
 * writes the whole object back.
 */
package com.quaralia.core.util.common;

import com.google.gson.*;
import com.quaralia.core.config.*;

public class CommonInfo {
    private static final CommonInfo instance = new CommonInfo();

    public static CommonInfo getInstance() {
        return instance;
    }

    public JsonObject getUserInfo() {
        JsonElement user = JsonParser.parseString(ConfigUtil.getConfigValue(ConfigKeys.USER_INFO));
        // Stored text that isn't a JSON object is treated as an empty profile.
        return user.isJsonObject() ? user.getAsJsonObject() : new JsonObject();
    }

    public void setUserInfo(JsonObject user) {
        ConfigUtil.setConfigValue(ConfigKeys.USER_INFO, user.toString());
    }

    public String get(String key) {
        JsonElement value = getUserInfo().get(key);
        // A missing key or a JSON null both come back as "".
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public void set(String key, String value) {
        JsonObject user = getUserInfo();
        user.addProperty(key, value);
        setUserInfo(user);
    }

    public String getHeadUrl() {
        return get("headurl");
    }
}
