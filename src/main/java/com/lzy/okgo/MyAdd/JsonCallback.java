/*
 * An OkGo callback whose convertResponse parses the HTTP body into whatever type argument the
 * concrete subclass fixes, returning String bodies unparsed, and logs request failures.
 */
package com.lzy.okgo.MyAdd;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * @类描述: 把返回的json按子类的泛型类型解析
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    public JsonCallback() {
    }

    /**
     * Only works on a subclass that names a concrete type, such as new JsonCallback<X>() {};
     * otherwise the cast to ParameterizedType throws ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The type argument of the (anonymous) subclass, e.g. BaseResponse<List<X>>.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // A String type gets the raw body text, skipping JSON parsing.
            if (type == String.class) {
                return (T) response.body().string();
            }
            return GsonUtils.fromJson2(new JsonReader(response.body().charStream()), type);
        } finally {
            // Closes the response even when reading or parsing throws.
            response.close();
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // Logs through LogUtils, so nothing is printed when DEBUG is false.
        LogUtils.log("网络请求失败 " + response.message());
    }
}
