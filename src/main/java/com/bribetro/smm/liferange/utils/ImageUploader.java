/*
 * Uploads images to Qiniu cloud storage and reports the resulting URLs in two ways. Both ways go
 * through uploadFile, which fetches an upload token from the server, puts the file under a
 * generated key, and calls back with the public URL or null. The per-file upload method counts
 * finished files in static fields until total is reached. It then posts the comma-joined URLs to a
 * shop endpoint chosen by type and finishes the activity on success. The list-based upload tracks
 * its own counter and posts the URLs as a TitleModel over EventBus.
 */
package com.bribetro.smm.liferange.utils;

import android.app.Activity;

import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.model.TitleModel;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nanchen.compresshelper.CompressHelper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * 七牛云图片上传：每个文件先取 token 再上传，一批全部完成后按 type 提交地址
 * type 2 认证照片，type 3 店铺轮播图
 */
public class ImageUploader {

    private static final String TOKEN_URL = "http://api.example/Life/uApi/qiniuToken";
    private static final String IMAGE_HOST = "http://images.example/";
    private static final String BANNER_URL = "http://api.example/Life/shopApi/saveShopBanner";
    private static final String RENZHENG_URL = "http://api.example/Life/shopApi/saveShopRenzheng";

    /** 按文件调用的批次：已完成的个数和已上传的地址 */
    private static int finishedCount;
    /**
     * Static, so every caller shares it. Only one per-file batch may run at a time, or counts and
     * URLs from different batches get mixed.
     */
    private static StringBuffer uploadedUrls = new StringBuffer();

    /**
     * Receives one file's public URL, or null when the token request or the upload fails, so
     * callers must count nulls as finished too.
     */
    private interface UrlListener {
        void onUploaded(String url);
    }

    public static void upload(final PrefsHelper prefs, final Activity activity, String filePath, final int type,
            final int total, final String shopId) {
        // Only type 2 images are compressed first, and the compressed file's path replaces the
        // original.
        if (type == 2) {
            filePath = CompressHelper.getDefault(activity.getApplicationContext()).compressToFile(new File(filePath)).getPath();
        }
        uploadFile(filePath, new UrlListener() {
            @Override
            public void onUploaded(String url) {
                // Failed files add no URL but still count. For example, total 3 with one failure
                // submits two URLs.
                if (url != null) {
                    uploadedUrls.append(url).append(",");
                }
                finishedCount++;
                // total must equal the number of upload calls in the batch; if fewer calls are
                // made, the submit step is never reached.
                if (finishedCount < total) {
                    return;
                }
                String urls = uploadedUrls.toString();
                // Reset before submitting so the next batch starts from zero even if the request
                // fails.
                finishedCount = 0;
                uploadedUrls = new StringBuffer();
                // Types other than 2 and 3 only reset the counters and submit nothing.
                if (type == 3) {
                    // Banner images keep the stored NO_DELETE_IMAGE list in front; for example,
                    // kept "a," plus "b,c," sends "a,b,c,". A missing value counts as empty.
                    String kept = prefs.getString("NO_DELETE_IMAGE");
                    submit(activity, BANNER_URL, shopId, "shopBannerImg", (kept == null ? "" : kept) + urls);
                } else if (type == 2) {
                    submit(activity, RENZHENG_URL, shopId, "shopImg", urls);
                }
            }
        });
    }

    public static void uploadImage(PrefsHelper prefs, Activity activity, String filePath, int type, int total,
            String shopId) {
        upload(prefs, activity, filePath, type, total, shopId);
    }

    /**
     * 上传相册：网络地址保留，本地图片上传，完成后通过 EventBus 发送 TitleModel（逗号连接的地址）
     */
    public static void upload(List<String> paths) {
        final StringBuffer urls = new StringBuffer();
        // An array so the anonymous listeners can decrement a shared count through an effectively
        // final variable.
        final int[] pending = {0};
        // All local files are counted before any upload starts, so an early callback cannot drop
        // the count to zero too soon.
        for (String path : paths) {
            // Paths starting with http are treated as already uploaded and kept in list order.
            if (path.startsWith("http")) {
                urls.append(path).append(",");
            } else {
                pending[0]++;
            }
        }
        // With no local files, for example an empty list or only http URLs, the URLs are posted at
        // once.
        if (pending[0] == 0) {
            postAlbum(urls.toString());
            return;
        }
        for (String path : paths) {
            if (path.startsWith("http")) {
                continue;
            }
            uploadFile(path, new UrlListener() {
                @Override
                public void onUploaded(String url) {
                    if (url != null) {
                        // Uploaded URLs follow the remote ones in completion order, not list
                        // order.
                        urls.append(url).append(",");
                    }
                    pending[0]--;
                    if (pending[0] == 0) {
                        postAlbum(urls.toString());
                    }
                }
            });
        }
    }

    private static void postAlbum(String urls) {
        TitleModel model = new TitleModel();
        // Subscribers get the comma-joined URLs in the title field, with a trailing comma whenever
        // any URL is present.
        model.setTitle(urls);
        EventBus.getDefault().post(model);
    }

    private static void submit(final Activity activity, String url, String shopId, String key, String value) {
        OkGo.<BaseResponse<BaseBean>>post(url).tag(activity)
                .params("shopId", shopId)
                .params(key, value)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(activity, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        // On success the activity closes, so the toast uses the application
                        // context.
                        if ("200".equals(body.getResCode())) {
                            activity.finish();
                            ToastUtil.show(activity.getApplicationContext(), "上传成功");
                        } else {
                            ToastUtil.show(activity.getApplicationContext(), body.getMsg());
                        }
                    }
                });
    }

    /**
     * 取七牛 token 并上传一个文件，失败时 url 为 null
     */
    private static void uploadFile(final String path, final UrlListener listener) {
        // Each file fetches its own token before uploading.
        OkGo.<String>get(TOKEN_URL).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The token is read from the resObj field of the JSON body.
                String token = new JsonParser().parse(response.body()).getAsJsonObject().get("resObj").getAsString();
                Configuration config = new Configuration.Builder()
                        .zone(FixedZone.zone0)
                        .build();
                // The key combines a prefix, the time in milliseconds and a random fraction so
                // names do not collide.
                String fileKey = "appLife" + System.currentTimeMillis() + "_" + Math.random() + ".jpg";
                new UploadManager(config).put(path, fileKey, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // The public URL is the image host followed by the key that Qiniu
                            // reports.
                            listener.onUploaded(IMAGE_HOST + key);
                        } else {
                            LogUtils.log("七牛上传失败 " + path);
                            listener.onUploaded(null);
                        }
                    }
                }, null);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed token request reports null so the batch counters still advance.
                listener.onUploaded(null);
            }
        });
    }
}
