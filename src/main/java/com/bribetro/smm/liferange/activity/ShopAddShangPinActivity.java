/*
 * Lets a shop owner create a new product or edit an existing one, collecting banner images, detail
 * images, one main image, a title, a description and a category. onCreate reads the "type" extra
 * to pick create or edit mode, starts fetching the Qiniu upload token and the shop's categories,
 * and in edit mode fills the form from the server. Image pickers report back through
 * onActivityResult into the bannerImages, detailImages and mainImageItems lists. Saving validates
 * the form, uploads every image to Qiniu, gathers the resulting URLs in uploadedUrls, and once the
 * completion count reaches the total, submitGoodImages splits them by category and calls saveGood
 * or updateGood.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.MyApp;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.SelectPhotoGridViewAdapter;
import com.bribetro.smm.liferange.adapter.ShopRollPagerAdapter;
import com.bribetro.smm.liferange.bean.ShopAddShangPinActivityBean;
import com.bribetro.smm.liferange.bean.ShopFenLeiManagerBean;
import com.bribetro.smm.liferange.listener.CountListener;
import com.bribetro.smm.liferange.listener.TextPositionListener;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.ImagePreviewHelper;
import com.bribetro.smm.liferange.utils.ImageUtil;
import com.bribetro.smm.liferange.view.MyGridView;
import com.bribetro.smm.liferange.widget.popup.ShopClassifyPopup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.LoadingDialog;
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
import com.song.bannerviews.RollPagerView;
import com.song.bannerviews.OnItemClickListener;
import com.song.bannerviews.hintview.TextHintView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in instance fields shared by the click handler, the picker results and the
 * asynchronous upload callbacks, so the form values cached by validateInput are the ones sent to
 * the server later.
 */
public class ShopAddShangPinActivity extends BaseActivity {
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_up_image)
    TextView tvUpImage;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.roll_pager)
    RollPagerView rollPager;
    @BindView(R.id.iv_add_image_small)
    ImageView ivAddImageSmall;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_main_image)
    ImageView ivMainImage;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.my_gv)
    MyGridView myGv;
    @BindView(R.id.toobar)
    Toolbar toobar;

    /**
     * 0 means create (saveGood with shopId), 1 means edit (updateGood with goodId);
     * submitGoodImages branches on it.
     */
    private int mode;
    private ShopRollPagerAdapter bannerAdapter;
    /**
     * Local file paths or server URLs of the detail images, shown by detailGridAdapter and removed
     * through its delete listener.
     */
    private List<String> detailImages;
    private SelectPhotoGridViewAdapter detailGridAdapter;
    /**
     * Banner image paths or URLs; at save time their index range in allImagePaths marks which
     * uploads are banners.
     */
    private List<String> bannerImages;
    private String goodTitle;
    /**
     * Only element 0 is used as the main image; in edit mode it holds the server URL so it is not
     * re-uploaded.
     */
    private ArrayList<ImageItem> mainImageItems;
    private String goodType;
    private String goodIntroduce;
    private List<ImageInfo> scanImageInfos;
    private String shopId;
    /**
     * Category id posted to the server, either copied from the loaded product or set from the
     * category popup's selection.
     */
    private String goodTypeId;
    private LoadingDialog loadingDialog;
    /**
     * Static, so a token fetched by any instance stays available to later ones; uploads are
     * skipped while it is empty.
     */
    private static String qiniuToken;
    /**
     * Counts upload completions for the current save; submission happens when it equals
     * allImagePaths.size().
     */
    private int uploadedCount = 0;
    /**
     * Every image of the current save in a fixed order: banners first, then details, then the main
     * image last.
     */
    private List<String> allImagePaths;
    /**
     * Comma-separated list of final image URLs, appended in completion order rather than in
     * allImagePaths order.
     */
    private StringBuffer uploadedUrls;
    /**
     * Main image URL picked out of uploadedUrls by submitGoodImages.
     */
    private String bottomImageUrl;
    /**
     * Incremented once per local (non-http) path at save time and shown in the completion log.
     */
    private int pendingUploadCount;
    private List<ShopFenLeiManagerBean> shopTypes;
    private String goodId;

    /**
     * Token and category requests start before the form is shown so they are likely done before
     * the user saves; setup of the grid and banner does not wait for them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_add_shang_pin);
        ButterKnife.bind(this);
        new ChatLoginManager(this);

        // Shop id stored in preferences under "SHOPE_ID", posted when loading categories and when
        // creating a product.
        shopId = PrefsHelper.getInstance(getApplication()).getString("SHOPE_ID");
        loadingDialog = new LoadingDialog(this);

        fetchQiniuToken();
        shopTypes = new ArrayList<>();
        loadShopTypes(shopId);
        setStatusBar();
        addActivity(this);

        //获取intent传过来的数据，判断进入该页面的是新增还是修改
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Create mode labels the screen as a new product; edit mode also reads "goodid" and loads
        // that product, whose callback fills the lists created just below.
        if (type.equals("创建")) {
            mode = 0;
            initToolbar(this, toobar, "新增商品", "");
            tvCreate.setText("保存商品");
        } else if (type.equals("修改")) {
            mode = 1;
            initToolbar(this, toobar, "编辑商品", "");
            tvCreate.setText("保存");
            goodId = intent.getStringExtra("goodid");
            loadGoodDetail(goodId);
        }

        //屏幕宽度
        final int width = getWindowManager().getDefaultDisplay().getWidth();
        //详情图片的GridView
        detailImages = new ArrayList<>();
        scanImageInfos = new ArrayList<>();
        // The adapter receives the detailImages list itself, so adding to or removing from that
        // list and calling notifyDataSetChanged updates the grid.
        detailGridAdapter = new SelectPhotoGridViewAdapter(getApplicationContext(), detailImages, width, 3);
        myGv.setAdapter(detailGridAdapter);

        // The last grid cell is treated as the add button and opens the picker with request code
        // 109; any other cell previews the detail images starting at the tapped one.
        myGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApp myApp = (MyApp) getApplication();
                myApp.configImagePicker(5, true, true, false, false);
                if (position == parent.getChildCount() - 1) {
                    Intent intent = new Intent(ShopAddShangPinActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 109);
                } else {
                    ImagePreviewHelper.preview(getApplicationContext(), detailImages, position);
                }
            }
        });

        //轮播图片
        bannerImages = new ArrayList<>();
        //设置轮播
        setupBanner(rollPager);

        // The delete callback removes the tapped detail image by position and redraws the grid.
        detailGridAdapter.setOnClickDelete(new CountListener() {
            @Override
            public void onCountChanged(int position_count) {
                LogUtils.log("当前的位置 position = " + position_count);
                detailImages.remove(position_count);
                detailGridAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds bannerImages to the rolling pager with a text page indicator; tapping a page opens the
     * full-screen viewer.
     */
    private void setupBanner(RollPagerView rollPagerView) {

        rollPagerView.setPlayDelay(3000);
        bannerAdapter = new ShopRollPagerAdapter(rollPagerView, bannerImages);
        rollPagerView.setAdapter(bannerAdapter);
        rollPagerView.setHintView(new TextHintView(this));
        rollPagerView.setHintPadding(0, 0, 70, 20);

        //设置点击事件
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rebuilds the viewer list from the current banners each time, using the same path
                // for thumbnail and large image.
                if (scanImageInfos != null) {
                    scanImageInfos.clear();
                }
                for (int i = 0; i < bannerImages.size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(bannerImages.get(i));
                    imageInfo.setBigImageUrl(bannerImages.get(i));
                    scanImageInfos.add(imageInfo);
                }

                // Request code 110 lets onActivityResult replace bannerImages with the list the
                // viewer returns, which is how banner deletions come back.
                Intent intent = new Intent(getApplicationContext(), ShopScanImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_LIST", (Serializable) scanImageInfos);
                bundle.putInt("CURRENT_ITEM", position);
                intent.putExtras(bundle);
                startActivityForResult(intent, 110);
            }
        });
    }

    /**
     * Routes taps on the add-image buttons, category picker, main-image picker and save button.
     */
    @OnClick({R.id.iv_add_image, R.id.tv_fen_lei, R.id.iv_add_image_small, R.id.tv_create, R.id.tv_up_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*点击轮播图下面的的图片 或者 点击轮播图选择图片*/
            case R.id.iv_add_image:
            // Both add-image buttons use request code 119, whose result is appended to the banner
            // images.
            case R.id.iv_add_image_small:
                MyApp myApp = (MyApp) getApplication();
                myApp.configImagePicker(5, true, true, false, false);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 119);
                break;
            /*创建商品*/
            case R.id.tv_create:
                // Save runs only when validateInput passes and a Qiniu token exists; without a
                // token it asks the user to retry and requests a new token.
                if (validateInput()) {
                    if (StringUtil.isEmpty(qiniuToken)) {
                        ToastUtil.show(getApplicationContext(), "图片上传准备中，请稍后重试");
                        fetchQiniuToken();
                        break;
                    }
                    // The button stays disabled until the upload fails or the server call errors
                    // or rejects the save, which prevents a second concurrent save.
                    tvCreate.setEnabled(false);
                    uploadedCount = 0;
                    loadingDialog.show();
                    uploadedUrls = new StringBuffer();
                    // Example: 2 banners, 3 details and a main image give 6 paths, index 0-1
                    // banners, 2-4 details, 5 main; the loop below classifies uploads by that
                    // position.
                    allImagePaths = new ArrayList();
                    ImageItem mainImagePath = mainImageItems.get(0);
                    allImagePaths.addAll(bannerImages);
                    allImagePaths.addAll(detailImages);
                    allImagePaths.add(mainImagePath.path);
                    for (int i = 0; i < allImagePaths.size(); i++) {
                        if (!(allImagePaths.get(i).contains("http://"))) {
                            pendingUploadCount++;
                        }
                    }

                    //将选择的所有图片的路径上传到七牛服务器，上传到七牛服务器成功返回此图片的URL
                    for (int j = 0; j < allImagePaths.size(); j++) {
                        String imgPath = allImagePaths.get(j);
                        LogUtils.log("商品详情 dataList =" + allImagePaths.get(j));
                        // Indices below the banner count get the banner suffix; existing URLs go
                        // through the uploader unchanged, local files are compressed first.
                        if (bannerImages.size() > j) {
                            if (imgPath.contains("http://")) {
                                uploadImage(imgPath, imgPath, "lunbotuupdata");
                            } else {
                                File file = new File(imgPath);
                                CompressHelper compressHelper = CompressHelper.getDefault(getApplicationContext());
                                File toFile = compressHelper.compressToFile(file);
                                uploadImage(toFile.getPath(), imgPath, "lunbotuupdata");

                            }
                        } else {
                            // The main image was added last, so the final index gets the
                            // "dainpuzhutu" suffix that submitGoodImages looks for.
                            if (j == allImagePaths.size() - 1) {
                                if (imgPath.contains("http://")) {
                                    uploadImage(imgPath, imgPath, "dainpuzhutu");
                                } else {
                                    File file = new File(imgPath);
                                    CompressHelper compressHelper = CompressHelper.getDefault(getApplicationContext());
                                    File toFile = compressHelper.compressToFile(file);
                                    uploadImage(toFile.getPath(), imgPath, "dainpuzhutu");
                                }
                            } else {

                                // Everything between the banners and the last index is a detail
                                // image; its suffix later triggers the aspect-ratio annotation.
                                if (imgPath.contains("http://")) {
                                    uploadImage(imgPath, imgPath, "dianpuxiangq");
                                } else {
                                    File file = new File(imgPath);
                                    CompressHelper compressHelper = CompressHelper.getDefault(getApplicationContext());
                                    File toFile = compressHelper.compressToFile(file);
                                    uploadImage(toFile.getPath(), imgPath, "dianpuxiangq");
                                }

                            }
                        }

                    }
                }

                break;
            //商品分类
            case R.id.tv_fen_lei:
                if (shopTypes == null || shopTypes.size() == 0) {
                    ToastUtil.show(getApplication(), "请添加商品分类");
                } else {
                    if (shopTypes.size() > 0) {
                        ShopClassifyPopup popup = new ShopClassifyPopup(this, shopTypes);
                        popup.setListener(new TextPositionListener() {
                            @Override
                            public void onTextPositionPicked(String text, int position, int pos) {
                                tvType.setText(text);
                                goodTypeId = "" + position;
                            }
                        });
                        popup.toggle(this, ivAddImageSmall);
                    }
                }
                break;
            //选择商品主图
            case R.id.tv_up_image:
                MyApp myapp = (MyApp) getApplication();
                myapp.configImagePicker(1, false, true, true, true);
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent1, 120);
                break;
        }
    }

    /**
     * Checks fields in a fixed order (banners, title, main image, category, description, detail
     * images), shows a toast for the first one missing and returns false; on success the title,
     * category text and description are cached in fields for the later server call.
     */
    private boolean validateInput() {
        boolean result = false;
        if (bannerImages.size() == 0) {
            ToastUtil.show(getApplicationContext(), "请添加商品轮播图片");
        } else {
            goodTitle = etTitle.getText().toString();
            if (StringUtil.isEmpty(goodTitle)) {
                ToastUtil.show(getApplicationContext(), "请添加商品标题");
            } else {
                //判断是否选择了主图
                if (mainImageItems == null) {
                    ToastUtil.show(getApplicationContext(), "请添加商品主图");
                } else {
                    if (mainImageItems.size() == 0) {
                        ToastUtil.show(getApplicationContext(), "请添加商品主图");
                    } else {
                        goodType = tvType.getText().toString();
                        // "请选择" is the unselected placeholder text of the category label, so it
                        // counts as no choice.
                        if (StringUtil.isEmpty(goodType) || goodType.equals("请选择")) {
                            ToastUtil.show(getApplicationContext(), "请选择商品类型");
                        } else {
                            goodIntroduce = etIntroduce.getText().toString();
                            if (StringUtil.isEmpty(goodIntroduce)) {
                                ToastUtil.show(getApplicationContext(), "请添加商品介绍");
                            } else {
                                if (detailImages.size() == 0) {
                                    ToastUtil.show(getApplicationContext(), "请添加商品介绍图片");
                                } else {
                                    result = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Picker results come with resultCode 1004 and are routed by request code; the banner viewer
     * (110) is handled whatever its result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("返回 = requestCode" + requestCode + "----resultCode = " + resultCode + "----data = " + data);
        if (resultCode == 1004) {
            if (data != null && requestCode == 109) {
                //添加详情图片返回，拿到选择的图片，填充到详情图片的GridView
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Appends every picked detail image path, so repeated picks accumulate rather than
                // replace.
                if (images != null && images.size() > 0) {
                    //遍历添加图片
                    for (int j = 0; j < images.size(); j++) {
                        Log.i("选择图片的路径 =", images.get(j).path);
                        detailImages.add(images.get(j).path);
                    }
                    detailGridAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 119) {
                //拍照返回，拿到选择图片的地址，加载到轮播图
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    Log.i("拍照图片的路径 =", images.get(0).path);
                    // Once any banner exists, the large camera placeholder is hidden and the small
                    // add button shown.
                    llCamera.setVisibility(View.GONE);
                    ivAddImageSmall.setVisibility(View.VISIBLE);
                    //主要用于添加轮播图片返回
                    for (int j = 0; j < images.size(); j++) {
                        bannerImages.add(images.get(j).path);
                        bannerAdapter.setImageUrls(bannerImages);
                    }
                }
            } else if (requestCode == 120) {
                if (data != null) {
                    //选择商品主图返回  (选择完图片后 直接加载到ivMainImage)
                    mainImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    String imageUrl = mainImageItems.get(0).path;
                    Glide.with(this).load(imageUrl).into(ivMainImage);
                }
            }
        } else if (requestCode == 110) {
            if (data != null) {
                //轮播图片预览返回，删除了轮播图片
                bannerImages.clear();
                bannerImages = data.getStringArrayListExtra("IMAGElIST");
                bannerAdapter.setImageUrls(bannerImages);
            }
        }
    }

    //加载商品类型
    private void loadShopTypes(String userId) {
        // Fills shopTypes with the shop's categories; until this answers the list is empty and the
        // category popup is refused.
        OkGo.<BaseResponse<List<ShopFenLeiManagerBean>>>post("http://server.example/Life/shopApi/selectGoodTypeByShopId")
                .tag(this)
                .params("shopId", userId)
                .execute(new com.lzy.okgo.MyAdd.JsonCallback<BaseResponse<List<ShopFenLeiManagerBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopFenLeiManagerBean>>> response) {
                        BaseResponse<List<ShopFenLeiManagerBean>> shopTypeBaseResponse = response.body();
                        shopTypes = shopTypeBaseResponse.getResObj();
                    }
                });
    }

    //创建商品
    private void saveGood(String goodName, String shopId, String good_typeId, String goodContent, String detailImg, String goodBannerImg, String goodImg) {

        tvCreate.setEnabled(false);
        OkGo.<String>post("http://server.example/Life/shopApi/saveGood")
                .tag(this)
                .params("goodName", goodName)
                .params("shopId", shopId)
                .params("good_typeId", good_typeId)
                .params("goodContent", goodContent)
                .params("detailImg", detailImg)
                .params("goodBannerImg", goodBannerImg)
                .params("goodImg", goodImg)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        LogUtils.log("保存商品 response = " + json);
                        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                        String resCode = jsonObject.get("resCode").getAsString();
                        if (resCode.equals("200")) {
                            ToastUtil.show(getApplicationContext(), "保存成功");
                            ShopAddShangPinActivity.this.finish();
                        } else {
                            String msg = jsonObject.get("msg").getAsString();
                            ToastUtil.show(getApplicationContext(), msg);
                            tvCreate.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tvCreate.setEnabled(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Reads the upload token from the "resObj" field of the response into the static qiniuToken.
     */
    private void fetchQiniuToken() {
        OkGo.<String>get("http://server.example/Life/uApi/qiniuToken")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                        qiniuToken = jsonObject.get("resObj").getAsString();

                    }
                });
    }


    /*
     * 上传图片到七牛
     * filePath      待上传的文件路径
     * originalPath  图片原来的路径
     * state         图片类别，拼在七牛存储的文件名后
     */

    public void uploadImage(final String filePath, final String originalPath, final String state) {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，单位秒
                .useHttps(true)  // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时，单位秒
                .zone(FixedZone.zone0)   //设置七牛zone
                .build();
        UploadManager uploadManager = new UploadManager(config);
        if (!StringUtil.isEmpty(qiniuToken)) {
            uploadToQiniu(filePath, originalPath, state, uploadManager, qiniuToken);
        }
    }

    /**
     * The storage key is "appLife", the current millis, "_", a random double, then the category
     * suffix, so keys are distinct per upload and carry their category into the final URL.
     */
    private void uploadToQiniu(final String filePath, final String originalPath, final String state, UploadManager uploadManager, String token) {

        double random = Math.random();
        long time = System.currentTimeMillis();

        uploadManager.put(filePath, "appLife" + time + "_" + random + state, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {


                        // Existing server images are recorded under their original URL regardless
                        // of the upload result, so edit mode keeps old images without needing a
                        // new key.
                        if (originalPath.contains("http://")) {
                            uploadedCount++;
                            uploadedUrls.append(originalPath + ",");
                            /*思考，如果上传失败，图片数量不一致该怎么处理*/

                            if (uploadedCount == allImagePaths.size()) {
                                submitGoodImages(uploadedUrls.toString());
                                uploadedCount = 0;
                            }
                        } else {
                            try {
                                // A null response means this upload failed; the dialog closes and
                                // the button is re-enabled so the user can save again.
                                if (response == null) {
                                    /*思考，如果上传失败，图片数量不一致该怎么处理*/
                                    loadingDialog.dismiss();
                                    tvCreate.setEnabled(true);
                                    ToastUtil.show(getApplicationContext(), "图片上传失败，请重试");
                                } else {
                                    // The returned key is appended to the image host prefix to
                                    // form the public URL of the uploaded file.
                                    String imageUrl = response.get("key").toString();
                                    String filename = "http://images.example/" + imageUrl;
                                    uploadedCount++;
                                    if (state.equals("dianpuxiangq")) {
                                        float imageRation = ImageUtil.getImageRatio(filePath);
                                        LogUtils.log("图片的比例 imageRation = " + imageRation);
                                        uploadedUrls.append(filename + ">" + imageRation + ",");
                                    } else {
                                        uploadedUrls.append(filename + ",");
                                    }
                                    /*思考，如果上传失败，图片数量不一致该怎么处理*/

                                    if (uploadedCount == allImagePaths.size()) {
                                        LogUtils.log("上传商品主图 count222 ="
                                                + uploadedCount + "ize() = " + pendingUploadCount
                                                + "------sb=" + uploadedUrls);
                                        submitGoodImages(uploadedUrls.toString());
                                        uploadedCount = 0;
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                loadingDialog.dismiss();
                                tvCreate.setEnabled(true);
                                ToastUtil.show(getApplicationContext(), "图片上传失败，请重试");
                            }
                        }
                    }
                }, null);
    }

    //按图片类别拆分上传结果，再保存或修改商品
    private void submitGoodImages(String goodBuffer) {
        StringBuffer buffer1 = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();
        String[] strings = goodBuffer.split(",");
        for (int i = 0; i < strings.length; i++) {
            String imageUrl = strings[i];
            if (imageUrl.contains("dainpuzhutu")) {
                bottomImageUrl = imageUrl;
            } else if (imageUrl.contains("dianpuxiangq")) {
                buffer2.append(imageUrl + ",");
            } else {
                buffer1.append(imageUrl + ",");
            }

        }

        // Mode 0 creates under shopId, mode 1 updates by goodId; both use the form values cached
        // by validateInput.
        if (mode == 0) {
            saveGood(goodTitle, shopId, goodTypeId, goodIntroduce, buffer2.toString(), buffer1.toString(), bottomImageUrl);
        } else if (mode == 1) {
            updateGood(goodTitle, goodId, goodTypeId, goodIntroduce, buffer2.toString(), buffer1.toString(), bottomImageUrl);
        }


    }

    /**
     * Loads an existing product in edit mode and fills the form, the main image, the detail grid
     * and the banner list.
     */
    private void loadGoodDetail(String goodId) {

        OkGo.<BaseResponse<ShopAddShangPinActivityBean>>post("http://server.example/Life/shopApi/selectGood")
                .tag(this)
                .params("goodId", goodId)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<ShopAddShangPinActivityBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ShopAddShangPinActivityBean>> response) {
                        // The main image is stored as a one-element list holding its server URL,
                        // so validateInput passes and the save loop treats it as an existing http
                        // image.
                        mainImageItems = new ArrayList();
                        BaseResponse<ShopAddShangPinActivityBean> shopMyGoodsDetailBaseResponse = response.body();
                        ShopAddShangPinActivityBean shopMyGoodsDetailBean = shopMyGoodsDetailBaseResponse.getResObj();
                        List<ShopAddShangPinActivityBean.BannerlListBean> bannerl = shopMyGoodsDetailBean.getBannerlList();
                        List<ShopAddShangPinActivityBean.DetailListBean> detail = shopMyGoodsDetailBean.getDetailList();
                        ShopAddShangPinActivityBean.GoodBean good = shopMyGoodsDetailBean.getGood();
                        String mainUrl = good.getGoodImg();
                        // Substring from 0 to the full length yields the whole URL unchanged.
                        String mainPath = mainUrl.substring(0, mainUrl.length());
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = mainPath;
                        mainImageItems.add(imageItem);
                        Glide.with(getApplicationContext()).load(mainPath).into(ivMainImage);

                        goodIntroduce = good.getGoodContent();
                        etIntroduce.setText(goodIntroduce);
                        goodTitle = good.getGoodName();
                        etTitle.setText(goodTitle);

                        String goodTypeName = shopMyGoodsDetailBean.getGood_typeName();
                        // Keeps the loaded category id so saving without reopening the popup keeps
                        // the current category.
                        goodTypeId = "" + shopMyGoodsDetailBean.getGood_typeId();
                        tvType.setText(goodTypeName);

                        for (int i = 0; i < detail.size(); i++) {
                            detailImages.add(detail.get(i).getDetailImg());
                        }
                        detailGridAdapter.notifyDataSetChanged();
                        // Placeholder visibility is switched inside the loop, so it changes only
                        // when at least one banner came back.
                        for (int i = 0; i < bannerl.size(); i++) {
                            llCamera.setVisibility(View.GONE);
                            ivAddImageSmall.setVisibility(View.VISIBLE);
                            bannerImages.add(bannerl.get(i).getGoodBannerImg());

                        }
                        bannerAdapter.setImageUrls(bannerImages);
                    }
                });
    }

    //修改商品
    private void updateGood(String goodName, String goodId, String good_typeId, String goodContent, String detailImg, String goodBannerImg, String goodImg) {
        OkGo.<String>post("http://server.example/Life/shopApi/updateGood")
                .tag(this)
                .params("goodName", goodName)
                .params("good_typeId", good_typeId)
                .params("goodContent", goodContent)
                .params("detailImg", detailImg)
                .params("goodBannerImg", goodBannerImg)
                .params("goodImg", goodImg)
                .params("goodId", goodId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                        String resCode = jsonObject.get("resCode").getAsString();
                        if (resCode.equals("200")) {
                            ToastUtil.show(getApplicationContext(), "修改成功");
                            ShopAddShangPinActivity.this.finish();
                        } else {
                            String msg = jsonObject.get("msg").getAsString();
                            ToastUtil.show(getApplicationContext(), msg);
                            tvCreate.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tvCreate.setEnabled(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
