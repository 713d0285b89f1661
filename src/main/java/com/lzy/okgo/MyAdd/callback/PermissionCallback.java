/*
 * A single-method callback that BaseFragment runs when the requested permissions are already held.
 */
package com.lzy.okgo.MyAdd.callback;

/**
 * @类描述: 已有权限时的回调
 */
public interface PermissionCallback {

    void onGranted();
}
