package com.talrebex.doppler.wapi;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Receives the results of BaseAPI calls. getCallBack makes the Callback a BaseAPI method takes; it
 * parses the body into the given class and calls onSuccess(result, tag), or onFailure(message, tag)
 * on any transport, HTTP or parse failure. tag is the request code as a decimal string, and both
 * run on the main thread.
 */
public abstract class IHttpCallBack {

    /**
     * Activities showing the loading overlay, by request code, until onDestroy(tag) hides it.
     */
    private final Map<Integer, Activity> dialogs = new HashMap<>();

    public abstract void onSuccess(Object result, String outputtag);

    public abstract void onFailure(String message, String outputtag);

    /**
     * showDialog shows the loading overlay over ctx while the request runs, when ctx is an Activity.
     */
    public <T> Callback getCallBack(int tag, Class<T> clazz, boolean showDialog, Context ctx) {
        if (showDialog && ctx instanceof Activity) {
            ConnectDialog.getInstanceDialog().showDialog((Activity) ctx);
            // Entries are keyed by request code. Two overlays under one code share an entry, and
            // only the first onDestroy finds it.
            dialogs.put(tag, (Activity) ctx);
        }
        // The Callback never calls onDestroy, so the overlay stays until the receiver calls
        // onDestroy(tag) itself.
        return new Callback(this, tag, clazz);
    }

    /**
     * Ends the request with this code: hides its loading overlay, if it showed one.
     */
    public void onDestroy(int tag) {
        // Because the entry is removed, a second call, or a call for a code that showed no
        // overlay, does nothing.
        Activity activity = dialogs.remove(tag);
        if (activity != null) {
            ConnectDialog.getInstanceDialog().dismissDialog(activity);
        }
    }

    /**
     * Retrofit hands over the body as a JSON tree; it is parsed here into the class known only at
     * run time.
     */
    public static class Callback implements retrofit.Callback<JsonElement> {
        private final IHttpCallBack owner;
        private final int tag;
        private final Class<?> clazz;

        Callback(IHttpCallBack owner, int tag, Class<?> clazz) {
            this.owner = owner;
            this.tag = tag;
            this.clazz = clazz;
        }

        @Override
        public void success(JsonElement body, Response response) {
            Object result;
            try {
                result = new Gson().fromJson(body, clazz);
            } catch (RuntimeException e) {
                owner.onFailure(e.toString(), String.valueOf(tag));
                return;
            }
            // This call is outside the try, so an exception thrown by onSuccess is not turned into
            // onFailure.
            owner.onSuccess(result, String.valueOf(tag));
        }

        /**
         * HTTP errors give the answer's body text (the server's reason), or "<status> <reason>" when
         * it sent none; other failures the exception's message, or its text when it has none.
         */
        @Override
        public void failure(RetrofitError error) {
            Response response = error.getResponse();
            // Body bytes are read as UTF-8 whatever charset the answer names. A body that is not a
            // TypedByteArray falls back to the message.
            String message = response != null && response.getBody() instanceof TypedByteArray
                    && response.getBody().length() > 0
                    ? new String(((TypedByteArray) response.getBody()).getBytes(), StandardCharsets.UTF_8)
                    : error.getMessage();
            if (message == null) {
                // The name of RetrofitError.Kind, such as NETWORK, is the last fallback.
                message = error.getCause() != null ? error.getCause().toString() : error.getKind().toString();
            }
            owner.onFailure(message, String.valueOf(tag));
        }
    }
}
