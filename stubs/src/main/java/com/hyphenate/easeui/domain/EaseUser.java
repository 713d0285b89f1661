// Stand-in for the EaseUI chat kit (not served): a chat user's profile, as a profile provider gives it.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
