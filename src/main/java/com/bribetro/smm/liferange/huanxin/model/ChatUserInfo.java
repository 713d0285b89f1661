/*
 * Mutable holder for one chat user's login name, password, display name, avatar address and
 * signature, with a plain getter and setter for each field and no checks; each field stays null
 * until set.
 */
package com.bribetro.smm.liferange.huanxin.model;

public class ChatUserInfo {
   private String username;
   private String password;
   private String nickname;
   private String avatarUrl;
   private String signature;

    /**
     * ChatLoginManager does not use this class; it reads the same details straight from
     * preferences.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
