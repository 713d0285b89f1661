/*
 * Shows the user's address book as a letter-indexed ListView with a header row for friend requests
 * and group chats, filled by POSTing the stored user id to the address-book endpoint. c_ loads the
 * book with a progress dialog and also queries the unread-friend flag; onResume repeats both loads
 * without the dialog. Every loaded list goes through updateContactList, which gives each contact a
 * first-letter sort key, sorts the list and hands the distinct letters to the SideBar, whose
 * touches scroll the list. Tapping a contact requests permissions and then opens a chat. The add
 * menu opens a QR scanner, friend search or group creation, and a scanned code is resolved by a
 * second request before the friend profile opens.
 */
package com.bribetro.smm.liferange.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.ChatGroupListActivity;
import com.bribetro.smm.liferange.activity.ContractActivity;
import com.bribetro.smm.liferange.activity.RefreshActivity;
import com.bribetro.smm.liferange.activity.SearchFridentActivity;
import com.bribetro.smm.liferange.activity.UserFridentActivity;
import com.bribetro.smm.liferange.bean.UnReadMesgBean;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.bribetro.smm.liferange.view.indexview.CheckChangedListener;
import com.bribetro.smm.liferange.view.indexview.ContactAdapter;
import com.bribetro.smm.liferange.view.indexview.ContactComparator;
import com.bribetro.smm.liferange.view.indexview.ContactManager;
import com.bribetro.smm.liferange.view.indexview.ContactModel;
import com.bribetro.smm.liferange.view.indexview.ItemContractListener;
import com.bribetro.smm.liferange.view.indexview.SideBar;
import com.bribetro.smm.liferange.widget.popup.AddMenuPopup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.EaseUI;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BookFragment extends BaseFragment implements View.OnClickListener, CheckChangedListener {

    @BindView(R.id.contact_member)
    ListView contactMember;
    @BindView(R.id.contact_dialog)
    TextView contactDialog;
    @BindView(R.id.contact_sidebar)
    SideBar contactSidebar;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.title_tv_bar_second)
    TextView title_tv_bar_second;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.empty)
    View empty;

    /**
     * Cleared and refilled in place on every load. Adapter positions, onCheckChanged keys and the
     * group-chat extra all index into this list.
     */
    private List<ContactModel> contacts = new ArrayList<>();//通讯录列表
    /**
     * Distinct sort letters, in the order of the sorted contacts, passed to the SideBar.
     */
    private ArrayList<String> sortLetterList = new ArrayList<>();//首字母list列表
    Unbinder unbinder;
    private AddMenuPopup addMenu;
    private ContactManager pinyinHelper;
    private com.lzy.okgo.MyAdd.PrefsHelper preferenceHelper;
    private ContactComparator pinyinComparator;//用于汉字排序
    private ContactAdapter contactAdapter;
    /**
     * Kept in a field so that both the PermissionCallback and onRequestPermissionsResult can open
     * a chat with the same tapped contact.
     */
    private ContactModel selectedContact;// 列表中选中的联系人
    private View messagePointView;
    private TextView chatTextView;
    /**
     * Read once in initView from preferences, defaulting to 0. It is sent as a string to the
     * address-book and scan requests and as an int to the unread request.
     */
    private int userId;
    private View fridentView;
    /**
     * Last list returned by the server. When it is null or empty, updateContactList is given
     * contacts itself instead.
     */
    private List<ContactModel> contactList;

    /**
     * Rebuilt from the adapter's check states on every onCheckChanged call.
     */
    private List<ContactModel> checkedContacts = new ArrayList<>();//多选添加的数据


    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        unbinder = ButterKnife.bind(this, view);

        initToolbar(toobar,"通讯录","");

        preferenceHelper = com.lzy.okgo.MyAdd.PrefsHelper.getInstance(getActivity());
        userId = preferenceHelper.getInt("USER_ID", 0);

        // The SideBar shows the currently touched letter in contactDialog.
        contactSidebar.setTextView(contactDialog);
        pinyinHelper = ContactManager.getInstance();// 实例化汉字转拼音类
        pinyinComparator = new ContactComparator();// 用于按拼音排序

        // Creates the adapter and calls setAdapter before the header view is added further down.
        setupContactAdapter();
        title_tv_bar_second.setVisibility(View.GONE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.book_icon_add);
        // The header is inflated against the container without being attached. Its three child
        // views are kept in fields so that setupListeners and loadUnreadMessages can reach them.
        View view1 = inflater.inflate(R.layout.item_header, container, false);
        fridentView = view1.findViewById(R.id.tv_frident);
        messagePointView = view1.findViewById(R.id.mesg_point);
        chatTextView = (TextView) view1.findViewById(R.id.tv_chat);

        // Any exception from addHeaderView is swallowed so the root view is still returned; in
        // that case the list has no header row.
        try {
            contactMember.addHeaderView(view1);
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    protected void c_() {
        // The two requests run independently, so either may finish first.
        super.c_();
        //更新通讯录
        loadAddressBookWithDialog(userId + "");

        //查询好友消息
        loadUnreadMessages();
    }

    /**
     * Toggles the red dot on the header's friend row from the server's friendredpoint flag.
     * INVISIBLE keeps the dot's layout space, and a non-200 response leaves the dot unchanged. The
     * request is tagged "MesgFragment", so onPause's cancelTag("BookFragment") does not cancel it.
     */
    private void loadUnreadMessages() {
        OkGo.<BaseResponse<UnReadMesgBean>>post("http://api.example/Life/uApi/xiaoximessage").tag("MesgFragment")
                .params("userId", userId)
                .execute(new com.lzy.okgo.MyAdd.JsonCallback<BaseResponse<UnReadMesgBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UnReadMesgBean>> response) {
                        BaseResponse<UnReadMesgBean> body = response.body();
                        if (body.getResCode().equals("200")) {
                            boolean friendredpoint = body.getResObj().isFriendredpoint();
                            com.lzy.okgo.MyAdd.utils.LogUtils.log("好友消息 = " + friendredpoint);
                            if (friendredpoint) {
                                messagePointView.setVisibility(View.VISIBLE);
                            } else {
                                messagePointView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after initView has created the adapter and the header views
        // that setupListeners uses.
        setupListeners();
    }

    private void setupListeners() {

        if (contactAdapter != null) {
            contactAdapter.setOnItemContractListener(new ItemContractListener() {
                @Override
                public void onItemContract(int position) {
                    // The tapped position indexes contacts directly. The size check ignores taps
                    // while the list is empty.
                    if (contacts.size() > 0) {
                        selectedContact = contacts.get(position);
                        // Request code 12 is checked again in onRequestPermissionsResult, which
                        // opens the chat with selectedContact only when all of these permissions
                        // are held.
                        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA",
                                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"};
                        requestPermission(12, permissions, "生活圈请求打开录音的权限", new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                ChatActivity.startChat(getContext(), selectedContact, "BookFragment");
                            }
                        });
                    }
                }
            });
        }
        fridentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RefreshActivity.class);
                startActivity(intent);
            }
        });
        chatTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChatGroupListActivity.class);
                startActivity(intent);
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // preferenceHelper is assigned in initView, so this relies on initView having run before
        // the first onResume.
        boolean visible = isFragmentVisible();
        // Refreshes only when isFragmentVisible() is true and the CURRENT_PAGER value read here equals 3. Unlike
        // c_, this load uses the callback without the dialog.
        int currentPager = preferenceHelper.getInt("CURRENT_PAGER", 6);
        if (visible && currentPager == 3) {
            //更新通讯录
            loadAddressBook(userId + "");
            loadUnreadMessages();

        }
    }

    /**
     * 初始化通讯录adapter
     */
    private void setupContactAdapter() {

        // 回调监听,根据返回字符获取 ListView 中的数据
        contactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {

                // Looks up the first list row whose section matches the touched letter. A result
                // of -1 means no contact has that letter, and the list stays where it is.
                int position = contactAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // ListView positions count header rows, so the header count is added. For
                    // example, with one header and the first "B" contact at adapter position 4,
                    // setSelection(5) is called.
                    contactMember.setSelection(position + contactMember.getHeaderViewsCount());
                }
            }
        });


        // The adapter is built once around the contacts list. Later calls only notify it.
        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter(getActivity(), contacts);
            contactAdapter.setChooseType(432);
            contactMember.setAdapter(contactAdapter);

        } else {
            contactAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 更新联系人集合
     *
     * @param list
     */
    private void updateContactList(List<ContactModel> list) {
        // Both lists are cleared first. When the caller passes contacts itself, that same list has
        // just been emptied, so list.size() is 0 and the else branch runs.
        contacts.clear();
        sortLetterList.clear();
        if (list.size() > 0) {
            for (ContactModel data : list) {
                // 汉字转化为拼音,并设置首字母属性

                String pinyin = pinyinHelper.getPinyin(data.getBeizhu());
                com.lzy.okgo.MyAdd.utils.LogUtils.log("首字母 pinyin=" + pinyin);
                if (TextValidator.isEmpty(pinyin)) {
                    if (pinyin.matches("[A-Z]")) {
                        data.setSortLetters(pinyin.toUpperCase());
                    } else {
                        data.setSortLetters("#");
                    }
                    contacts.add(data);
                    contactAdapter.notifyDataSetChanged();

                } else {

                    // The pinyin is cut to its first character and uppercased. For example,
                    // "zhang" becomes "Z", which matches [A-Z] and becomes the key, while "1abc"
                    // becomes "1" and gets "#".
                    pinyin = pinyin.substring(0, 1).toUpperCase();


                    if (pinyin.matches("[A-Z]")) {// 正则表达式,判断首字母是否是英文字母
                        data.setSortLetters(pinyin.toUpperCase());
                    } else {
                        data.setSortLetters("#");
                    }
                    contacts.add(data);// 添加到集合中
                    contactAdapter.notifyDataSetChanged();
                }

            }
            // Sorting happens after every contact has been added. Letters are then gathered from
            // the sorted order, so the sidebar shows them in list order without duplicates; sorted
            // keys A, A, C give [A, C].
            Collections.sort(contacts, pinyinComparator);// 根据拼音进行排序

            // 收集侧边栏的首字母
            for (ContactModel userModel : contacts) {
                if (!sortLetterList.contains(userModel.getSortLetters())) {
                    sortLetterList.add(userModel.getSortLetters());
                }
            }
            contactSidebar.setSortLetters(sortLetterList);

        } else {
            // Empty input still notifies the adapter and passes the just-cleared letter list, so
            // the list and the sidebar empty together.
            contacts.clear();
            contactAdapter.notifyDataSetChanged();
            contactSidebar.setSortLetters(sortLetterList);
        }

    }


    @Override
    public void onCheckChanged() {
        SparseBooleanArray checkStates = contactAdapter.getmCheckStates();
        if (checkedContacts != null && checkedContacts.size() > 0) {
            checkedContacts.clear();
        }
        for (int i = 0; i < checkStates.size(); i++) {
            if (true == checkStates.valueAt(i)) {//选中状态为true则转换
                ContactModel model = contacts.get(checkStates.keyAt(i));
                checkedContacts .add(model);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 102 comes from the scanner launched in onClick or
        // onRequestPermissionsResult. Other codes, such as 1 from group creation, are ignored
        // here. Null data makes the method return early.
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码 返回数据
        if (requestCode == 102) {
            if (data == null) {
                return;
            }
            Bundle scanResult = data.getExtras();
            if (scanResult != null) {
                // 处理扫描到的内容
                if (scanResult.getInt("result_type") == 1) {
                    //获取IMuuid
                    String IMuuid = scanResult.getString("result_string");

                    //跳转到好友详情界面
                    scanFriendResult(userId + "", IMuuid);

                } else if (scanResult.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Sends both ids and parses the reply by hand with Gson, so the body must be a JSON object. On
     * resCode 200, the integer resObj is stored on the EaseUI singleton with the friend flag set
     * to false, and then UserFridentActivity opens with the scanned id as "username". Any other
     * code shows the server's msg.
     */
    private void scanFriendResult(String myUserId, String receiverId) {
        OkGo.<String>post("http://api.example/Life/uApi/scanRcode").tag("BookFragment")
                .params("userId", myUserId)
                .params("IMuuid", receiverId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonObject responseBody = new JsonParser().parse(response.body()).getAsJsonObject();
                        if (responseBody.get("resCode").getAsString().equals("200")) {
                            int resObj = responseBody.get("resObj").getAsInt();
                            EaseUI.getInstance().setFrident(false);
                            EaseUI.getInstance().setFridentId(resObj);
                            Intent intent = new Intent(getActivity(), UserFridentActivity.class);
                            intent.putExtra("username", receiverId);
                            intent.putExtra("111", "BookFragment");
                            startActivity(intent);

                        } else {
                            String msg = responseBody.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getContext(), msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initView. The binder throws if it is unbound twice.
        unbinder.unbind();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cancels only the address-book and scan requests, which carry this tag, so their
        // callbacks do not run after the pause.
        OkGo.getInstance().cancelTag("BookFragment");
    }

    /**
     * 右上角添加菜单
     * 扫一扫
     * 添加朋友
     * 群聊建立
     */
    private void showAddMenu() {

        // The popup is created once and reused. This fragment is passed in so that the menu items
        // reach onClick. Losing focus dismisses the popup, which is why it is made focusable
        // before being shown.
        if (addMenu == null) {
            addMenu = new AddMenuPopup(getActivity(),this,420,500);
            addMenu.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) addMenu.dismiss();
                }
            });
        }

        // 设置 popup 可获得焦点
        addMenu.setFocusable(true);
        addMenu.showAsDropDown(iv_right, 0, 0);
        addMenu.update();
    }

    /**
     * 更新通讯录
     */
    private void loadAddressBookWithDialog(String userId) {
        // Shows the empty view when the list is null or empty, and otherwise hides it. Apart from
        // the dialog callback, it handles the result exactly as loadAddressBook does.
        OkGo.<BaseResponse<List<ContactModel>>>post("http://api.example/Life/uApi/addressBook").tag("BookFragment")
                .params("userId", userId)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<ContactModel>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ContactModel>>> response) {

                        contactList = response.body().getResObj();

                        if (contactList != null && contactList.size() > 0) {
                            empty.setVisibility(View.GONE);
                            updateContactList(contactList);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            contacts.clear();
                            updateContactList(contacts);
                        }
                    }
                });
    }

    /**
     * 更新通讯录
     */
    private void loadAddressBook(String userId) {
        // Same handling as loadAddressBookWithDialog, but with a plain JsonCallback, so no
        // progress dialog appears.
        OkGo.<BaseResponse<List<ContactModel>>>post("http://api.example/Life/uApi/addressBook").tag("BookFragment")
                .params("userId", userId)
                .execute(new com.lzy.okgo.MyAdd.JsonCallback<BaseResponse<List<ContactModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ContactModel>>> response) {

                        contactList = response.body().getResObj();

                        if (contactList != null && contactList.size() > 0) {
                            empty.setVisibility(View.GONE);
                            updateContactList(contactList);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            contacts.clear();
                            updateContactList(contacts);
                        }
                    }
                });
    }

    /**
     * 处理 权限请求回调
     *
     * @param requestCode  请求码
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For 102, only the first result is checked, because the scan asks for CAMERA alone. For
        // 12, all requested permissions must be held according to EasyPermissions. Each branch
        // repeats the action of the matching onGranted callback.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 扫一下权限请求通过
            Intent intent1 = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent1, 102);
            addMenu.dismiss();
        } else if (requestCode == 12 && grantResults.length > 0 && EasyPermissions.hasPermissions(getContext(), permissions)) {// 信息权限请求

            ChatActivity.startChat(getContext(), selectedContact, "BookFragment");
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks on the add-menu items. Every branch that opens a screen also dismisses
        // the popup, and the scan branch dismisses it only once permission is granted.
        switch (v.getId()) {
            case R.id.tv_sao:// 扫一扫
                //调用第三方二维码扫描工具
                requestPermission(102, "android.permission.CAMERA", "生活圈请求摄像头的权限", new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent1 = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent1, 102);
                        addMenu.dismiss();
                    }
                });
                break;
            case R.id.tv_add_pengyou:// 好友搜索页面
                Intent intent = new Intent(getActivity(), SearchFridentActivity.class);
                startActivity(intent);

                addMenu.dismiss();
                break;
            case R.id.tv_qunlaio://群聊建立点击
                Intent intent2 = new Intent(getActivity(), ContractActivity.class);
                intent2.putExtra("select_type", 430);
                // The whole contacts list goes out as a Serializable extra with select_type 430,
                // and the screen is started for result code 1. Its ContactModel elements must be
                // Serializable for the extra to be written.
                intent2.putExtra("Data", (Serializable) contacts);
                startActivityForResult(intent2, 1);
                addMenu.dismiss();
                break;
        }
    }
}
