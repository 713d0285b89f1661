/*
 * Extracts the auth_code value from an Alipay authorization result map. The value stays null when
 * the map or its result entry is missing, or when no auth_code pair is present.
 */
package com.bribetro.smm.liferange.utils;

import java.util.Map;

/**
 * 支付宝授权结果，从 result 字段 (k=v&k=v) 中取出 auth_code
 */
public class AliAuthResult {

    private String authCode;

    public AliAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null || rawResult.get("result") == null) {
            return;
        }
        // Every pair is checked, so if auth_code appears twice, the last one wins.
        for (String pair : rawResult.get("result").split("&")) {
            if (pair.startsWith("auth_code=")) {
                authCode = pair.substring("auth_code=".length());
                // With removeBrackets, auth_code="xyz" yields xyz. A value without quotes at both
                // ends is kept as is.
                if (removeBrackets && authCode.startsWith("\"") && authCode.endsWith("\"") && authCode.length() > 1) {
                    authCode = authCode.substring(1, authCode.length() - 1);
                }
            }
        }
    }

    public String getAuthCode() {
        return authCode;
    }
}
