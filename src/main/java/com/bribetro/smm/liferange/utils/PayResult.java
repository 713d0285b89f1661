/*
 * Wraps the map returned by a pay or auth call and copies its "resultStatus" and "result" entries
 * into fields when it is built. A null map leaves both fields null.
 */
package com.bribetro.smm.liferange.utils;

import java.util.Map;

/**
 * 支付宝 payV2/authV2 返回结果，resultStatus 为 "9000" 表示成功
 */
public class PayResult {

    private Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
