/*
 * Wraps a single int loginflag, which reads 0 when the input omits it, the same as an explicit 0.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/**
 * 获取登录状态
 */
public class LoginState extends BaseBean implements Serializable{

    /**
     * loginflag : 1
     */

    private int loginflag;

    public int getLoginflag() {
        return loginflag;
    }

    public void setLoginflag(int loginflag) {
        this.loginflag = loginflag;
    }
}
