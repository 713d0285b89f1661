/*
 * Holds one public string constant that other code can reference; the class has no behavior.
 */
package com.hyphenate.easeui.utils;

public class CommData {
    public static final String DB_UP_USER_NAME = "ceshe";
}
