/*
 * Base Fragment that builds its view through initView, runs initData from onActivityCreated, and
 * calls c_ (which by default calls onVisible) each time the fragment becomes visible. Visibility
 * comes from both setUserVisibleHint (pager use) and onHiddenChanged (show/hide use), both
 * funneled through changeVisible. viewCreated keeps c_ from running before the view exists. It
 * also wraps EasyPermissions for permission requests and sets up a toolbar layout.
 */
package com.lzy.okgo.MyAdd.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.MyAdd.callback.PermissionCallback;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @类描述: Fragment基类，懒加载：initView 创建视图，initData 在视图创建后调用一次，
 * 每次对用户可见时调用 c_()/onVisible()
 */
public abstract class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * True from onCreateView until onDestroyView.
     */
    private boolean viewCreated;
    /**
     * The last visibility reported by either source, used to detect a hidden-to-visible change.
     */
    private boolean fragmentVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The default initView returns null, which leaves the fragment with no view.
        View view = initView(inflater, container, savedInstanceState);
        viewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // A hint that arrived before the view existed did not call c_, so the first visible call
        // happens here instead.
        if (getUserVisibleHint() && !isHidden()) {
            fragmentVisible = true;
            c_();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden);
    }

    private void changeVisible(boolean visible) {
        boolean wasVisible = fragmentVisible;
        fragmentVisible = visible;
        // c_ runs only on a change from not visible to visible and only while the view exists;
        // repeated true reports do not call it again.
        if (visible && !wasVisible && viewCreated) {
            c_();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later visibility changes do not call c_ until a new view is created.
        viewCreated = false;
    }

    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initData() {
    }

    /**
     * 每次对用户可见时调用
     */
    protected void c_() {
        // Subclasses can override either c_ or onVisible.
        onVisible();
    }

    protected void onVisible() {
    }

    protected boolean isFragmentVisible() {
        return fragmentVisible;
    }

    /**
     * 初始化标题栏，返回键关闭所在的Activity
     */
    protected void initToolbar(Toolbar mToolbar, String title, String subTitle) {
        // Expects the toolbar's first child to be a LinearLayout holding the back view, the title
        // TextView and the subtitle TextView at indices 0–2; any other layout throws.
        LinearLayout linearLayout = (LinearLayout) mToolbar.getChildAt(0);
        View iv_back = linearLayout.getChildAt(0);
        TextView tv_title = (TextView) linearLayout.getChildAt(1);
        TextView tv_subTitle = (TextView) linearLayout.getChildAt(2);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tv_title.setText(title);
        tv_subTitle.setText(subTitle);
    }

    /**
     * 发送权限申请，已有权限时直接回调
     */
    public void requestPermission(int requestCode, String perms, String rationale, PermissionCallback callback) {
        requestPermission(requestCode, new String[]{perms}, rationale, callback);
    }

    public void requestPermission(int requestCode, String[] perms, String rationale, PermissionCallback callback) {
        // When all permissions are already held the callback runs at once. When a request is sent
        // the callback is not kept, and the outcome arrives in onPermissionsGranted or
        // onPermissionsDenied below.
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            // The result comes back to this fragment's onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, rationale, requestCode, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 转移到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限允许，这里处理
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限不允许且用户点了不再提示时，这里处理
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            LogUtils.log("请求权限fragment");
            new AppSettingsDialog
                    .Builder(getActivity())
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }
}
