package com.lzy.okgo.MyAdd.permission;

/**
 * @类描述: 与 callback.PermissionCallback 是同一回调，供 BaseActivity/BaseFragment 的权限申请使用
 */
public interface PermissionCallback extends com.lzy.okgo.MyAdd.callback.PermissionCallback {
}
