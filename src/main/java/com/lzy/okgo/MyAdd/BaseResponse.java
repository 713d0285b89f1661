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

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResObj() {
        return resObj;
    }

    public void setResObj(T resObj) {
        this.resObj = resObj;
    }

    @Override
    public String toString() {
        return "BaseResponse{resCode='" + resCode + "', msg='" + msg + "', resObj=" + resObj + "}";
    }
}
