// Stand-in for the Hyphenate chat SDK (native, not served): the groups of the in-process chat service.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private long lastId = System.currentTimeMillis();

    // The current user owns the new group and is a member once (first, unless allMembers names it).
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions option) throws HyphenateException {
        String owner = EMClient.getInstance().getCurrentUser();
        // Ids count up from the clock here, where the SDK gets them from the server; desc, reason
        // and option, which the SDK sends along, are ignored.
        EMGroup group = new EMGroup(String.valueOf(++lastId), groupName, owner);
        if (owner != null && !Arrays.asList(allMembers).contains(owner)) {
            group.members.add(owner);
        }
        group.members.addAll(Arrays.asList(allMembers));
        groups.put(group.getGroupId(), group);
        return group;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /**
     * Loads nothing here; the SDK reads the saved groups into memory.
     */
    public void loadAllGroups() {
    }

    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        EMGroup group = find(groupId);
        synchronized (group) {
            group.members.remove(EMClient.getInstance().getCurrentUser());
        }
    }

    public synchronized void destroyGroup(String groupId) throws HyphenateException {
        EMGroup group = find(groupId);
        if (group.getOwner() == null || !group.getOwner().equals(EMClient.getInstance().getCurrentUser())) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner can destroy the group");
        }
        groups.remove(groupId);
    }

    public synchronized void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        find(groupId).setGroupName(changedGroupName);
    }

    private EMGroup find(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "group " + groupId + " does not exist");
        }
        return group;
    }
}
