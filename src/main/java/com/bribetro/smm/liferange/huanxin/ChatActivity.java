/*
 * Opens a chat screen with one peer or group. startChat uses a caller-name string to pick a bean
 * type, reads the peer's IM uuid, avatar, display name, user id and friend/group flags, and writes
 * avatar, name and id into the shared EaseUI singleton. It then posts both uuids to the server.
 * Only when that response arrives are the chat type and friend flag set, the peer uuid stored as
 * the "userId" extra, and the activity started. The static instance and currentImUuid fields link
 * the static entry points to the open screen.
 */
package com.bribetro.smm.liferange.huanxin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.FirstPageShopOrUserBean;
import com.bribetro.smm.liferange.bean.FridentInfoBean;
import com.bribetro.smm.liferange.bean.InfomationBean;
import com.bribetro.smm.liferange.bean.MesgBean;
import com.bribetro.smm.liferange.bean.NearByShopAndUserMapBean;
import com.bribetro.smm.liferange.bean.NearByShopOrUserBean;
import com.bribetro.smm.liferange.bean.ShopDetailBean;
import com.bribetro.smm.liferange.bean.homeranger.HomeRangeBean;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.bribetro.smm.liferange.view.indexview.ContactModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.utils.HandleDBUtils;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class ChatActivity extends EaseBaseActivity {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this activity, so an
	 * older chat finishing does not wipe a newer chat's reference; finishChat dereferences it and
	 * so needs an open chat.
	 */
	public static ChatActivity instance;
	private ChatFragment chatFragment;
	private PrefsHelper prefs;
	/**
	 * Peer uuid from the latest startChat call; onResume uses it to reload the saved remark name.
	 */
	private static String currentImUuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		instance = this;
		 chatFragment = new ChatFragment();
		// 传入参数
		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

		// Constructed only for its side effects; the object is not kept.
		new ChatLoginManager(this);
		prefs = PrefsHelper.getInstance(getApplicationContext());

	}

	@Override
	protected int setStatusBarColor() {
		return Color.parseColor("#A16DDC");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		String username = intent.getStringExtra("userId");
		// The "userId" extra holds the peer's IM uuid, set in checkFriendAndOpen. If it matches
		// the peer of the chat already open, this instance handles the intent. Otherwise the
		// chat is finished and restarted, so the fragment gets fresh arguments.
		if (username != null && username.equals(getIntent().getStringExtra("userId"))) {//同一会话
			super.onNewIntent(intent);
		} else {
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Back handling goes to the fragment only; the activity's default back behaviour is not
		// called here.
		chatFragment.onBackPressed();
	}

	//启动会话
	public static void startChat(Context context, BaseBean data, String name) {
		// These defaults survive when name matches no branch or a null bean is skipped: null
		// strings, user id 0, not a friend and not a group.
		String  shopName = null, headUrl = null, iMuuid = null;
		int userId = 0;
		boolean isFridemt = false, isGroup = false;
		String myImuuid = PrefsHelper.getInstance(context).getString("USER_IM_UUID");
		Intent intent = new Intent(context, ChatActivity.class);
		EaseUI easeui = EaseUI.getInstance();
		// The name decides the cast, so a bean of another type than the branch expects throws
		// ClassCastException; only the FirstPageFragment and MesgFragment branches check for a
		// null bean.
		if (name.equals("FirstPageFragment")) {
			NearByShopOrUserBean bean = (NearByShopOrUserBean) data;
			if (bean != null) {
				iMuuid = bean.getIMuuid();
				headUrl = bean.getHeadUrl();
				shopName = bean.getShopName();
				isFridemt = bean.isFriend();
				userId = bean.getUserId();
			}
		} else if (name.equals("UserFridentActivity")) {
			FridentInfoBean bean = (FridentInfoBean) data;
			iMuuid = bean.getIMuuid();
			headUrl = bean.getHeadUrl();
			shopName = bean.getNickName();
			// Values other than "0" or "1" leave the friend flag at its default false.
			String isFlag = bean.getIsFlag();
			userId = bean.getFriendUserId();
			if (isFlag.equals("0")) {// 不是好友
				isFridemt = false;
			} else if (isFlag.equals("1")) {// 是好友
				isFridemt = true;
			}
		} else if (name.equals("BookFragment")) {
			// This branch sets no friend flag, so a contact opened from here starts as not a
			// friend until the server reply.
			ContactModel model = (ContactModel) data;
			iMuuid = model.getIMuuid();
			headUrl = model.getHeadUrl();
			shopName = model.getBeizhu();
			userId = model.getFriendUserId();
		} else if (name.equals("NearShopAndUserActivity2")) {
			InfomationBean bean = (InfomationBean) data;
			iMuuid = bean.getIMuuid();
			headUrl = bean.getHeadUrl();
			shopName = bean.getShopName();
			isFridemt = bean.isIsFriend();
			userId = bean.getUserId();
		} else if (name.equals("NearShopAndUserActivity1")) {
			FirstPageShopOrUserBean bean = (FirstPageShopOrUserBean) data;
			iMuuid = bean.getIMuuid();
			headUrl = bean.getHeadUrl();
			shopName = bean.getShopName();
			isFridemt = bean.isIsFriend();
			userId = bean.getUserId();
		} else if (name.equals("MesgFragment")) {
			MesgBean bean = (MesgBean) data;
			if (bean != null) {
				 shopName = bean.getGroupName();
				// A non-empty group name has its double quotes removed, for example "\"Team\""
				// becomes Team; an empty one falls back to the shop name.
				if(!TextValidator.isEmpty((CharSequence) shopName)) {
					if (shopName.contains("\"")) {
						shopName = shopName.replaceAll("\"", "");
					}
				}else {
					shopName = bean.getShopName();
				}

				headUrl = bean.getImagePath();
				iMuuid = bean.getiMuuid();
				userId = bean.getFrienduserId();
				isFridemt = bean.isFrident();
				isGroup = bean.isGroup();
			}
		} else if (name.equals("ShopDetailActivity")) {
			ShopDetailBean bean = (ShopDetailBean) data;
			iMuuid = bean.getIMuuid();
			headUrl = bean.getHeadUrl();
			shopName = bean.getShopName();
			isFridemt = bean.isFrident();
			userId = bean.getUserId();
		} else if (name.equals("HomeRangerAdapter")) {
			HomeRangeBean bean = (HomeRangeBean) data;
			iMuuid = bean.getIMuuid();
			headUrl = bean.getHeadUrl();
			shopName = bean.getShopName();
			isFridemt = bean.isFriend();
			userId = bean.getFrienduserId();
			LogUtils.log("用户 userId = " + userId);
		} else if (name.equals("FirstPageFragmentMarquee")) {//首页滚动
			NearByShopAndUserMapBean.GuanggaoListBean bean = (NearByShopAndUserMapBean.GuanggaoListBean) data;
			iMuuid = bean.getIMuuid();
			headUrl = bean.getHeadUrl();
			shopName = bean.getShopName();
			isFridemt = bean.isIsFriend();
			userId = bean.getFriendUserId();
		}
		// Stored before the request so the new screen's onResume can find the remark for this
		// peer.
		currentImUuid = iMuuid;
		LogUtils.log("聊天的昵称 shopName =" + shopName +"-----iMuuid = " + iMuuid);
		easeui.setFridentHeader(headUrl);
		// Remark names are stored under the uuid plus a fixed suffix; a non-empty remark wins over
		// the name taken from the bean.
		String fridentName = HandleDBUtils.select(context, iMuuid + "ceshe");//备注昵称
		if (TextValidator.isEmpty((CharSequence) fridentName)) {
			easeui.setFridentName(shopName);
		} else
			easeui.setFridentName(fridentName);
		easeui.setFridentId(userId);
		// The request is asynchronous, so startChat returns before any screen opens; if the
		// request fails, onSuccess is not run and no chat opens.
		checkFriendAndOpen(myImuuid, iMuuid, isGroup, intent, easeui, context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EaseUI easeui = EaseUI.getInstance();
		// Runs on every return to the screen, so a remark edited elsewhere replaces the shown
		// name.
		String fridentName = HandleDBUtils.select(getApplicationContext(), currentImUuid + "ceshe");//备注昵称
		if (!TextValidator.isEmpty((CharSequence) fridentName)) {
			easeui.setFridentName(fridentName);
		}
	}

	public static void finishChat() {
		instance.finish();
	}

	@SuppressWarnings("unchecked")
	private static void checkFriendAndOpen(String fromuuid, String touuid, boolean isGroup, Intent intent, EaseUI easeUI, Context context) {
		OkGo.<String>post("http://api.example/Life/uApi/selectfriendsinfo")
				.params("myimuuid", fromuuid)
				.params("friendimuuid", touuid)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JsonObject obj = new JsonParser().parse(response.body()).getAsJsonObject();
						String resCode = obj.get("resCode").getAsString();
						// Single chat is set first as a default; both branches below overwrite it.
						easeUI.setChatType(1);
						// Groups always get chat type 2 and count as friends. For single chats,
						// the server's isFriend is used only when resCode is "200"; any other code
						// marks the peer as not a friend.
						if (resCode.equals("200")) {
							JsonObject resObj = obj.get("resObj").getAsJsonObject();
							boolean b = resObj.get("isFriend").getAsBoolean();//是好友
							if (isGroup) {//是群消息
								intent.putExtra("chatType", 2);
								easeUI.setChatType(2);
								easeUI.setFrident(true);

							} else {
								intent.putExtra("chatType", 1);
								easeUI.setChatType(1);
								easeUI.setFrident(b);

							}
						} else {
							if (isGroup) {//是群消息
								intent.putExtra("chatType", 2);
								easeUI.setChatType(2);
								easeUI.setFrident(true);

							} else {
								intent.putExtra("chatType", 1);
								easeUI.setChatType(1);
								easeUI.setFrident(false);

							}
						}
						intent.putExtra("userId", touuid);
						// NEW_TASK lets the start succeed when context is not an activity, such as
						// the application context.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				});

	}

}
