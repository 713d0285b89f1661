// Stand-in for the Hyphenate chat SDK (native, not served): the user's contacts and blacklist, in memory.
// The in-process service accepts a friend request at once.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMContactManager {
    private final Set<String> contacts = new LinkedHashSet<>();
    private final Set<String> blackList = new LinkedHashSet<>();

    public synchronized void addContact(String username, String reason) throws HyphenateException {
        contacts.add(username);
    }

    public synchronized void deleteContact(String username) throws HyphenateException {
        contacts.remove(username);
    }

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        blackList.add(username);
    }
}
