/*
 * OkGo JSON callback that shows a LoadingDialog while a request runs. The dialog is built in the
 * constructor only when the activity is non-null, not finishing and, on API 17 or later, not
 * destroyed. It is shown in onStart and dismissed in onFinish, and each step rechecks that the
 * activity is not destroyed. When construction was skipped, progressDialog stays null and both
 * steps do nothing.
 */
package com.lzy.okgo.MyAdd;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.lzy.okgo.request.base.Request;

/**
 * @类描述: okgo网络请求弹窗
 *          <p>
 *          构造方法第二个参数：true-请求时不可取消弹窗。 false-请求时可取消弹窗
 */

public abstract class DialogCallback<T> extends JsonCallback<T> {

  private LoadingDialog progressDialog;

  private Activity activity;

  /**
   * @param activity
   * @param bCancel true-请求时不可取消弹窗，false-请求时可取消弹窗
   */
  public DialogCallback(Activity activity, boolean bCancel) {
    super();
    this.activity = activity;
    initDialog(bCancel);
  }

  private void initDialog(boolean bCancel) {
    boolean activityDestory = false;
    // isDestroyed exists only from API 17, so older versions rely on the isFinishing check alone.
    if (android.os.Build.VERSION.SDK_INT >= 17) {
      activityDestory = activity != null && activity.isDestroyed();
    }
    //当前上下文为activity，且没有被销毁
    if (activity != null && !activityDestory && !activity.isFinishing()) {
      progressDialog = new LoadingDialog(activity);
      // The flag is inverted, so bCancel true calls enableCancel(false) and the dialog cannot be
      // cancelled.
      progressDialog.enableCancel(!bCancel ? true : false);
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  @Override
  public void onStart(Request<T, ? extends Request> request) {
    super.onStart(request);
    // Unlike the constructor, this check does not test isFinishing.
    boolean activityDestory = activity != null && Build.VERSION.SDK_INT >= 17 && activity.isDestroyed();
    if (activity != null && !activityDestory && progressDialog != null) {
      progressDialog.show();
    }
  }

  @RequiresApi(api = 17)
  @Override
  public void onFinish() {
    super.onFinish();
    boolean activityDestory = activity != null && Build.VERSION.SDK_INT >= 17 && activity.isDestroyed();
    if (activity != null && !activityDestory && progressDialog != null) {
      progressDialog.dismiss();
    }
  }

}
