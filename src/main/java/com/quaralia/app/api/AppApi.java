/*
 * Builds the HTTP calls the app makes to its server. Every public method goes through post or
 * uploadHead, which ask api() for a fresh Retrofit service; api() reads the configured server
 * address on each call, so a changed setting applies to the next request. Callbacks are delivered
 * through a main-thread Handler, so response code can touch views directly. Callers receive an
 * unexecuted Call and decide when to run it.
 */
package com.quaralia.app.api;

import android.os.*;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.core.application.FrmApplication;
import com.quaralia.core.config.*;

import java.io.File;
import java.util.*;

import okhttp3.*;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.*;

/**
 * 应用服务端的接口，地址取配置的服务地址，未配置时取 R.string.server_url
 */
public class AppApi {
    /**
     * Form posts share one endpoint whose last path segment is the action name.
     */
    interface Api {
        @FormUrlEncoded
        @POST("{action}")
        Call<ResponseBody> post(@Path("action") String action, @FieldMap Map<String, String> params);

        @POST("uploadHead")
        Call<ResponseBody> uploadHead(@Body RequestBody file);
    }

    private static Api api() {
        String url = ConfigUtil.getConfigValue(ConfigKeys.SERVER_URL);
        if (TextUtils.isEmpty(url)) {
            url = FrmApplication.getInstance().getString(R.string.server_url);
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL whose path does not end in "/", so both the configured
        // address and the fallback string must end that way.
        return new Retrofit.Builder().baseUrl(url).callbackExecutor(handler::post).build().create(Api.class);
    }

    /**
     * params alternate key and value, so ("key", k, "value", v) becomes {key=k, value=v}; an odd
     * count throws ArrayIndexOutOfBoundsException, and a repeated key keeps the last value.
     */
    private static Call<ResponseBody> post(String action, String... params) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return api().post(action, map);
    }

    public static Call<ResponseBody> submitFeedback(String content) {
        return post("submitFeedback", "content", content);
    }

    public static Call<ResponseBody> getOuAndUser(String ouguid) {
        return post("getOuAndUser", "ouguid", ouguid);
    }

    public static Call<ResponseBody> getUserInfo(String userguid) {
        return post("getUserInfo", "userguid", userguid);
    }

    public static Call<ResponseBody> updateUserInfo(String key, String value) {
        return post("updateUserInfo", "key", key, "value", value);
    }

    public static Call<ResponseBody> uploadHead(File file) {
        // The image goes out as the raw request body typed image/jpeg, not as a multipart form.
        return api().uploadHead(RequestBody.create(MediaType.parse("image/jpeg"), file));
    }

    public static Call<ResponseBody> getMessageHistory(String typeid, int pageIndex, int pageSize) {
        return post("getMessageHistory", "typeid", typeid, "pageIndex", String.valueOf(pageIndex), "pageSize", String.valueOf(pageSize));
    }

    public static Call<ResponseBody> clearMessageHistory(String typeid) {
        return post("clearMessageHistory", "typeid", typeid);
    }
}
