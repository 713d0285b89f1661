// Stand-in for the Hyphenate chat SDK (native, not served): error codes (206/207 are the ones the app checks).
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int GROUP_INVALID_ID = 600;
    public static final int GROUP_PERMISSION_DENIED = 603;
    public static final int CALL_BUSY = 801;
    public static final int CALL_NO_ACTIVE = 802;
}
