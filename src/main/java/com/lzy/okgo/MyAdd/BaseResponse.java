/*
 * Generic envelope for server replies, holding a result code, a message and a typed payload. It
 * has no setters, so the fields are filled only when a response body is parsed, as JsonCallback
 * does.
 */
package com.lzy.okgo.MyAdd;

import java.io.Serializable;

/**
 * @类描述: 服务器统一返回格式 {"resCode":"200","msg":"…","resObj":…}
 */
public class BaseResponse<T> implements Serializable {

    private String resCode;
    private String msg;
    private T resObj;

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getResObj() {
        return resObj;
    }

    @Override
    public String toString() {
        return "BaseResponse{resCode='" + resCode + "', msg='" + msg + "', resObj=" + resObj + "}";
    }
}
