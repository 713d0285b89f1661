/*
 * Lets the user pick contacts from a letter-indexed list and create a group chat from them. Each
 * contact in the "Data" extra is tagged with the uppercase first pinyin letter of its remark, the
 * list is sorted, and its distinct letters feed the side bar, which scrolls the list. The adapter
 * reports check changes to onCheckChanged, which rebuilds selectedContacts. The title bar button
 * needs at least two picks, then creates the group on a background thread through EMClient, posts
 * the member ids to the server and finishes with RESULT_OK.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.view.indexview.CheckChangedListener;
import com.bribetro.smm.liferange.view.indexview.ContactAdapter;
import com.bribetro.smm.liferange.view.indexview.ContactComparator;
import com.bribetro.smm.liferange.view.indexview.ContactManager;
import com.bribetro.smm.liferange.view.indexview.ContactModel;
import com.bribetro.smm.liferange.view.indexview.SideBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.easeui.utils.HandleDBUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContractActivity extends BaseActivity implements CheckChangedListener {

	@BindView(R.id.contact_member)
	ListView contactMember;
	@BindView(R.id.contact_dialog)
	TextView contactDialog;
	@BindView(R.id.title_tv_bar_second)
	TextView titleTvBarSecond;
	@BindView(R.id.contact_sidebar)
	SideBar contactSidebar;
	@BindView(R.id.toobar)
	Toolbar toobar;
	@BindView(R.id.empty)
	View empty;

	/**
	 * Sorted contacts backing the adapter. Its indexes are the keys of the adapter's check-state
	 * array.
	 */
	private List<ContactModel> contactList = new ArrayList<ContactModel>();

	/**
	 * 右侧边栏中 联系人列表首字母集合
	 */
	private ArrayList<String> sortLetters = new ArrayList<String>();

	private ContactAdapter contactAdapter;

	private ContactManager contactManager;

	/**
	 * 拼音的排序，按A-Z排序
	 */
	private ContactComparator pinyinComparator;

	/**
	 * 存放已选联系人数据
	 */
	private List<ContactModel> selectedContacts = new ArrayList<ContactModel>();

	/**
	 * 选择的类型
	 */
	private int chooseType;

	/**
	 * Read from preferences and placed first in the member lists; the id defaults to 0 when
	 * absent.
	 */
	private String userImUuid;
	private int userId;

	/**
	 * Written on the background thread after the group is created.
	 */
	private String groupId;
	private String groupName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		PrefsHelper prefsHelper = PrefsHelper.getInstance(getApplicationContext());
		userImUuid = prefsHelper.getString("USER_IM_UUID");
		userId = prefsHelper.getInt("USER_ID", 0);
		initToolbar(ContractActivity.this, toobar, "发起群聊", "确定");
		titleTvBarSecond.setVisibility(View.VISIBLE);
		chooseType = intent.getIntExtra("select_type", 0);
		contactSidebar.setTextView(contactDialog);
		contactManager = ContactManager.getInstance();
		pinyinComparator = new ContactComparator();
		List<ContactModel> data = (List<ContactModel>) intent.getSerializableExtra("Data");
		new ChatLoginManager(this);
		// The empty view shows only for a list that is present but empty. A missing list hides the
		// empty view and also skips initContacts.
		if (data != null && data.size() == 0) {
			if (empty != null) {
				empty.setVisibility(View.VISIBLE);
			}
		} else {
			if (empty != null) {
				empty.setVisibility(View.GONE);
			}
		}
		if (data != null) {
			initContacts(data);
		}

		// Runs after initContacts, so the adapter is created over the already sorted list.
		initSidebar();
		titleTvBarSecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 创建一个群，好友不到两个时不可创建
				StringBuilder ids = new StringBuilder();
				StringBuffer groupName = new StringBuffer();
				StringBuffer userIds = new StringBuffer();
				// The current user goes first, and every entry, including the user's own, ends
				// with a comma.
				ids.append(userImUuid + ",");
				userIds.append(userId + ",");
				// At least two picked friends are required, so with the current user a group
				// always has three or more members.
				if (selectedContacts.size() >= 2) {
					for (int i = 0; i < selectedContacts.size(); i++) {
						ContactModel contactModel = selectedContacts.get(i);
						String beizhu = contactModel.getBeizhu();
						String iMuuid = contactModel.getIMuuid();
						int friendUserId = contactModel.getFriendUserId();
						ids.append(iMuuid + ",");
						groupName.append(beizhu + ",");
						userIds.append(friendUserId + ",");
					}
					// split drops the trailing empty string, so "me,a,b," gives three members.
					String[] members = ids.toString().split(",");
					// The name is the joined remarks cut to five characters, commas included:
					// "Ann,Bob," becomes "Ann,B", while "A,B," stays whole.
					if (groupName.toString().length() < 5) {
						ContractActivity.this.groupName = groupName.toString();
					} else {
						ContractActivity.this.groupName = groupName.toString().substring(0, 5);
					}
					createHyphenateGroup(ContractActivity.this.groupName, "创建群", members, "和大家聊天", userIds.toString());
				} else {
					ToastUtil.show(ContractActivity.this.getApplicationContext(), "群组成员不到少于两个");
				}
			}

		});

	}

	/**
	 * Runs the blocking createGroup off the UI thread, with a 200-member cap and invites that need
	 * no confirmation. On success it stores the group id, starts the server save and finishes on
	 * the UI thread. A HyphenateException is shown as a long toast instead.
	 */
	private void createHyphenateGroup(final String group_name, final String chairman, final String[] members, final String desc, final String userids) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					//创建群组
					EMGroupOptions option = new EMGroupOptions();
					option.maxUsers = 200;
					option.inviteNeedConfirm = false;
					EMGroup group = EMClient.getInstance().groupManager().createGroup(group_name, chairman, members, desc, option);
					groupId = group.getGroupId();
					// The request is asynchronous, so the activity finishes without waiting for
					// the server reply.
					saveGroupToServer(userids, groupId);
					ContractActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ContractActivity.this.setResult(RESULT_OK);
							ContractActivity.this.finish();
						}

					});
				} catch (HyphenateException e) {
					ContractActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(ContractActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Posts the comma-joined user ids, with the trailing comma kept, along with the group id. Only
	 * a resCode of "200" clears the local data through HandleDBUtils.
	 */
	private void saveGroupToServer(String userIds, String groupId) {
		String url = "http://api.example/Life/uApi/createGroup";
		PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post(url);
		request.tag(getApplicationContext());
		request.params("list", userIds);
		request.params("groupUuid", groupId);
		request.execute(new JsonCallback<BaseResponse<BaseBean>>() {
			@Override
			public void onSuccess(Response<BaseResponse<BaseBean>> response) {
				BaseResponse<BaseBean> bean = response.body();
				String resCode = bean.getResCode();
				if (resCode.equals("200")) {
					HandleDBUtils.deleteAll(getApplicationContext());
				}
			}
		});

	}

	/**
	 * A touched letter scrolls the list to the first contact in that section, and -1 means no
	 * contact has that letter, so it is ignored. The adapter is built on the first call and only
	 * refreshed on later calls.
	 */
	private void initSidebar() {
		contactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = contactAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					contactMember.setSelection(position);
				}
			}
		});

		if (contactAdapter == null) {
			contactAdapter = new ContactAdapter(this, contactList);
			contactAdapter.setChooseType(chooseType);
			contactMember.setAdapter(contactAdapter);
		} else {
			contactAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 将联系人按字母送分
	 *
	 * @param data
	 */
	private void initContacts(List<ContactModel> data) {

		// Each remark is turned into pinyin and its first character uppercased. A letter A-Z
		// becomes the sort letter, and any other character becomes "#".
		for (ContactModel model : data) {
			// 将字母转换为大写再加入排序的集合中
			String initial = contactManager.getPinyin(model.getBeizhu()).substring(0, 1)
					.toUpperCase();

			if (initial.matches("[A-Z]")) {
				model.setSortLetters(initial.toUpperCase());
			} else {
				model.setSortLetters("#");
			}
			contactList.add(model);
		}

		// Sorting comes before collecting letters, so sortLetters follows the list order.
		Collections.sort(contactList, pinyinComparator);

		// Keeps distinct letters in first-seen order; for example, A, A, B, # gives A, B, #.
		for (ContactModel model : contactList) {
			if (!sortLetters.contains(model.getSortLetters())) {
				sortLetters.add(model.getSortLetters());
			}
		}

		contactSidebar.setSortLetters(sortLetters);
	}


	/**
	 * Rebuilds the selection from scratch on every change. Each true entry's key is used as a
	 * position in contactList, so unchecked contacts drop out.
	 */
	@Override
	public void onCheckChanged() {
		SparseBooleanArray sa = contactAdapter.getmCheckStates();

		if (selectedContacts != null && selectedContacts.size() > 0) {
			selectedContacts.clear();
		}
		for (int i = 0; i < sa.size(); i++) {
			if (true == sa.valueAt(i)) {
				ContactModel selectedContact = contactList.get(sa.keyAt(i));
				selectedContacts.add(selectedContact);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the OkGo requests tagged with this activity.
		OkGo.getInstance().cancelTag(this);
	}
}
