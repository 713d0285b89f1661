/*
 * Abstract activity base that makes the status bar translucent on create, finishes on the toolbar
 * home item, and routes runtime permission results through EasyPermissions. requestPermission
 * calls the callback at once when the permissions are already held and otherwise starts a request.
 * Results then come back through onRequestPermissionsResult into onPermissionsGranted or
 * onPermissionsDenied, not into the callback. It also keeps a per-instance activity list that
 * subclasses can add to.
 */
package com.lzy.okgo.MyAdd;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.MyAdd.callback.PermissionCallback;
import com.lzy.okgo.MyAdd.utils.AppInfo;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @类描述: Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity
        implements EasyPermissions.PermissionCallbacks {

  /**
   * Created in onCreate, so addActivity and getActivities need onCreate to have run first.
   */
  private List<Activity> activities;



  /**
   * Gives anonymous inner classes a handle to this activity, because "this" inside them refers to
   * the inner object.
   */
  public Activity getSelf() {
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate for every subclass, before any subclass sets its content view.
    qiu.niorgai.StatusBarCompat.translucentStatusBar(this);
    activities = new ArrayList<>();
  }

  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    super.setContentView(layoutResID);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
  }

  //监听返回按钮
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home item finishes the activity, and super still runs afterward, so its return value is
    // what the caller gets.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * 初始化标题栏
   * @param activity
   * @param mToolbar
   * @param title
   * @param subTitle
   */
  public void initToolbar(final Activity activity, Toolbar mToolbar, String title,
      String subTitle) {
    // Expects the toolbar's first child to be a LinearLayout holding the back view at index 0, the
    // title at index 1 and the subtitle at index 2. Any other structure throws a cast or
    // null-pointer exception.
    LinearLayout linearLayout = (LinearLayout) mToolbar.getChildAt(0);
    View iv_back = linearLayout.getChildAt(0);
    TextView tv_title = (TextView) linearLayout.getChildAt(1);
    TextView tv_subTitle = (TextView) linearLayout.getChildAt(2);
    // The click finishes the activity passed in, which need not be this one.
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.finish();
      }
    });
    tv_title.setText(title);
    tv_subTitle.setText(subTitle);
  }

  /***
   * 设置深色状态栏，按 MIUI、Flyme 和其他系统分别处理
   */
  protected void setStatusBar() {
    // MIUI is checked first, then Flyme, and any other system uses the generic dark status bar.
    if (AppInfo.isMiui()) {
      AppInfo.setMiuiStatusBarDark(getWindow(), true);
    } else if (AppInfo.isFlyme()) {
      AppInfo.setFlymeStatusBarDark(getWindow(), true);
    } else {
      AppInfo.setStatusBarDark(this, true);
    }

  }

  /**
   * 发送权限申请，已有权限时直接回调
   * @param requestCode 请求码
   * @param perms 申请的权限
   * @param rationale 申请说明
   * @param callback 已有权限时的回调
   */
  public void requestPermission(int requestCode, String perms, String rationale,
      PermissionCallback callback) {
    // Wraps the single permission so it follows the same path as the array overload.
    String[] perm = {perms};
    if (EasyPermissions.hasPermissions(this, perm)) {
      if (callback != null) {
        callback.onGranted();
      }
    } else {
      // When permissions are missing, the callback is not called. The outcome arrives later in
      // onPermissionsGranted or onPermissionsDenied.
      EasyPermissions.requestPermissions(this, rationale, requestCode, perm);
    }
  }

  public void requestPermission(int requestCode, String[] perms, String rationale,
      PermissionCallback callback) {
    if (EasyPermissions.hasPermissions(this, perms)) {
      if (callback != null) {
        callback.onGranted();
      }
    } else {
      EasyPermissions.requestPermissions(this, rationale, requestCode, perms);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Forwards the system result to EasyPermissions, which calls back onPermissionsGranted or
    // onPermissionsDenied on this activity because it implements PermissionCallbacks.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 转移到EasyPermissions
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * Left empty here, so subclasses must override it to act after a granted request.
   */
  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    //权限允许，这里处理
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    //权限不允许且用户点了不再提示时，这里处理
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      LogUtils.log("请求权限activity");
      new AppSettingsDialog
          .Builder(this)
          .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
          .setTitle("必需权限")
          .build()
          .show();
    }
  }


  /**
   * Adds without a duplicate check, so the same activity can appear twice.
   */
  public void addActivity(Activity activity) {
    activities.add(activity);
  }

  public List<Activity> getActivities() {
    return activities;
  }
}
