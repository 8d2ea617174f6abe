/*
 * Wraps a Retrofit call. call() enqueues it and sorts each reply into onResponse or onFailure on
 * the callback. The success or error body is read as a JSON object, and a reply that can't be
 * parsed counts as a failure. Replies and transport errors that arrive after the owning activity
 * starts finishing are dropped.
 */
package com.quaralia.core.net;

import android.app.Activity;
import android.content.Context;

import com.google.gson.*;

import okhttp3.ResponseBody;
import retrofit2.*;

/**
 * 发送请求，把JSON应答交给回调；页面关闭后不再回调
 */
public class SimpleRequest {
    private final Context context;
    private final Call<ResponseBody> call;
    private final SimpleCallBack<JsonObject> callBack;

    public SimpleRequest(Context context, Call<ResponseBody> call, SimpleCallBack<JsonObject> callBack) {
        this.context = context;
        this.call = call;
        this.callBack = callBack;
    }

    public void call() {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Checked before the body is read, so a closed page gets nothing at all.
                if (isDropped()) {
                    return;
                }
                // The error body is parsed too, so the server's "text" field can reach onFailure.
                JsonObject body = parse(response.isSuccessful() ? response.body() : response.errorBody());
                // A 2xx reply that isn't a JSON object still goes to onFailure, with a null body
                // and a null message.
                if (response.isSuccessful() && body != null) {
                    callBack.onResponse(body);
                } else {
                    // For example, a 400 reply with {"text":"bad"} gives onFailure(400, "bad",
                    // body).
                    String text = body != null && body.has("text") ? body.get("text").getAsString() : null;
                    callBack.onFailure(response.code(), text, body);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isDropped()) {
                    // No HTTP reply was received, so the code is -1 and both the message and the
                    // body are null.
                    callBack.onFailure(-1, null, null);
                }
            }
        });
    }

    private boolean isDropped() {
        // Only Activity contexts can be dropped; any other Context always gets its callback.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    private static JsonObject parse(ResponseBody body) {
        try {
            // Any problem, whether a null body, an unreadable stream or JSON that isn't an object,
            // yields null. body.string() consumes the stream, so each body is read only once.
            return JsonParser.parseString(body.string()).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
