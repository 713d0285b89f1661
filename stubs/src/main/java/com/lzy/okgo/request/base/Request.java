// Stand-in for the OkGo HTTP library (not served): builds the okhttp call and reports to the callback.
// System property liferange.server (e.g. http://127.0.0.1:45678) replaces scheme, host and port of every URL.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request.Builder build(HttpUrl url);

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A key set twice keeps the last value; a null value is left out. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // isReplace is ignored, so a repeated key always keeps a single value, unlike OkGo, where
        // passing false adds a second value under the same key.
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable start = () -> {
            callback.onStart(this);
            send(callback, main);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else main.post(start);
    }

    private HttpUrl target() {
        HttpUrl u = HttpUrl.get(url);
        String server = System.getProperty("liferange.server");
        if (server == null || server.isEmpty()) return u;
        HttpUrl s = HttpUrl.get(server);
        return u.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
    }

    private void send(final Callback<T> callback, final Handler main) {
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build(target()).tag(tag).build());
        } catch (RuntimeException e) {
            deliver(null, callback, main, new Response<T>(null, -1, e.getMessage(), e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(c, callback, main, new Response<T>(null, -1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> r;
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    r = new Response<>(callback.convertResponse(raw), raw.code(), raw.message(), null);
                } catch (Throwable t) {
                    r = new Response<>(null, raw.code(), raw.message(), t);
                } finally {
                    raw.close();
                }
                deliver(c, callback, main, r);
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, Handler main, final Response<T> r) {
        main.post(() -> {
            if (call != null && call.isCanceled()) return;
            if (r.getException() == null) callback.onSuccess(r);
            else callback.onError(r);
            callback.onFinish();
        });
    }
}
