// Stand-in for the Hyphenate chat SDK (native, not served): options of a new group.
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers;
    public boolean inviteNeedConfirm;
}
