// Stand-in for the EaseUI chat kit (not served): looks a user up through EaseUI's profile provider.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
    // Null: the app sets no profile provider.
    public static EaseUser getUserInfo(String username) {
        return null;
    }
}
