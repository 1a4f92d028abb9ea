/*
 * Bridges the Lua game layer to the WF channel SDK. Activity lifecycle calls go to the base class
 * first and then to WFSDK. Login, logout, payment, role reporting, real-name checks, forum and
 * agreement requests are forwarded to WFUser or WFPay. Results arrive asynchronously through the
 * listener field and are passed back through the base class result methods or Lua callbacks.
 * onCreate must run first, since it registers that listener and starts SDK initialisation on the
 * UI thread; init and the listener's init handler both depend on mInitResult and the permission
 * check before reporting init to the game.
 */
package com.jallatro.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.wf.sdk.WFSDK;
import com.wf.sdk.dbevent.WFEventTool.EventType;
import com.wf.sdk.itfaces.WFExitIAPListener;
import com.wf.sdk.itfaces.WFISDKListener;
import com.wf.sdk.itfaces.WFRealNameAuthCallBack;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFPayParams;
import com.wf.sdk.obj.WFPayResult;
import com.wf.sdk.obj.WFUserRoleInfo;
import com.wf.sdk.plug.WFPay;
import com.wf.sdk.plug.WFUser;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class CKSDKWrapper extends SDKWrapper {

	/**
	 * Set from the uid of the most recent login result; empty until a login succeeds.
	 */
	String uid = "";

	@Override
	public void onCreate(AppActivity activity) {
		super.onCreate(activity);
		// The listener is set before initSDK so the init result has a receiver when the SDK
		// reports it.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				WFSDK.getInstance().setSDKListener(iWFSDKListener);
				WFSDK.getInstance().initSDK(CKSDKWrapper.this.mActivity);
			}
		});
	}

	@Override
	public void login() {
		WFUser.getInstance().login();
	}

	@Override
	public void logout() {
		WFUser.getInstance().logout();
		// Success is reported right after the SDK call without waiting for the listener's
		// onLogout, which reports the same result.
		onLogoutResult("success", "", "");
	}

	@Override
	public void pay(String userInfo, String orderInfo) {
		System.out.println("sdk order info is  "+orderInfo);

		// Both arguments are JSON strings; a missing key or malformed JSON is caught and logged,
		// and no payment is started.
		try {
			JSONObject user = new JSONObject(userInfo);

			JSONObject order = new JSONObject(orderInfo);
			order.getString("nID");
			WFPayParams params = new WFPayParams();

			params.setWfProductId(order.getString("nPayID"));// 设置乌蜂计费点
			// 获取金额
			String price=order.getString("nPrice");
			// The product name shows the price divided by 100 with integer division, so nPrice
			// "650" sets price 650 and the name 普通充值6元.
			params.setCpPrice(Integer.parseInt(price));// 设置业务接口传回的金额
			// 获取货币描述
			params.setCpProductName("普通充值" + Integer.parseInt(price)/100 + "元"); // 设置计费点名称
			// 获取cp订单号
			params.setCpExtension(order.getString("strOrderID"));// 设置业务的订单号
			params.setCpPayNotifyUrl(user.getString("roleName"));
			WFPay.getInstance().pay(params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 玩家账户信息记录监听
	 */
	@Override
	public void setGameRoleInfo(String luaData) {
		// Stored before parsing, so the raw string is kept even when parsing fails below.
		this.mLastRoleInfo = luaData;
		JSONObject json;
		try {
			json = new JSONObject(luaData);
			int level = Integer.parseInt(json.getString("roleLevel"));
			WFUserRoleInfo loginRoleInfo = new WFUserRoleInfo();
			int type = -999;
			String typedata = "";
			// If type cannot be read it stays -999; the explicit type and data pair is sent below
			// unless type is still -999 and typedata is still the initial empty string.
			try {
				type = Integer.valueOf(json.getString("type"));
				typedata = json.getString("data");
			} catch (Exception e) {
				System.out.println("busshi maidian");
			}

			try {
				boolean isNew = json.getBoolean("isNew");

				int event_id = 0;
				String strevent = "";
				// isNew selects create-role; otherwise an unchanged level, or a first report where
				// mLastLevel is 0, selects login event 315, and any other level selects upgrade.
				// Example: mLastLevel 5, roleLevel 6, isNew false gives TYPE_ROLE_UPGRADE with an
				// empty name.
				if (isNew) {
					event_id = EventType.TYPE_CREATE_ROLE_SUC;
					strevent = "tldg_create_user_success";
				} else {
					if (mLastLevel == level || mLastLevel == 0) {
						if (json.has("tdRoleID")) {
							json.getString("tdRoleID");
						} else {
							json.getString("roleID");
						}
						event_id = 315;
						strevent = "tldg_Login_in";
					} else {
						// 等级事件使用
						event_id = EventType.TYPE_ROLE_UPGRADE;
						strevent = "";
					}
				}

				loginRoleInfo.setRoleCTime(Long.parseLong(json
						.getString("createTime")));
				loginRoleInfo.setRoleID(json.getString("roleID"));
				loginRoleInfo.setRoleName(json.getString("roleName"));
				loginRoleInfo.setRoleLevel(json.getString("roleLevel"));
				loginRoleInfo.setGameName("神创卡牌");

				// zoneId starts at 1, which is never above 10000, so it is always replaced by
				// serverID.
				int zoneId = Integer.valueOf("1");
				if (zoneId <= 10000) {
					zoneId = Integer.valueOf(json.getString("serverID"));
				}
				loginRoleInfo.setZoneId(zoneId);
				loginRoleInfo.setZoneName(json.getString("serverName"));

				loginRoleInfo.setServerID(Integer.valueOf(json
						.getString("serverID")));
				loginRoleInfo.setServerName(json.getString("serverName"));
				System.out.println("rolePower is"
						+ json.optString("rolePower"));
				// rolePower is optional and defaults to 1 when absent.
				if (json.has("rolePower")) {
					loginRoleInfo.setPower(Long.parseLong(json
							.getString("rolePower")));
				} else {
					loginRoleInfo.setPower(1);
				}
				if (type == -999 && typedata == "") {

					WFUser.getInstance().setEvent(event_id, strevent,
							loginRoleInfo);
				} else {
					WFUser.getInstance()
							.setEvent(type, typedata, loginRoleInfo);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs even when the inner block threw, for example when isNew is missing, so the next
			// call compares against this level.
			mLastLevel = level;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 统计数据
	 */
	@Override
	public void setThinkingData(String luaData) {
		System.out.println("shushu data" + luaData);
		// Parse failures are caught and logged.
		try {
			JSONObject json = new JSONObject(luaData);
			json.getString("interfacename").trim();
			new JSONObject(json.getString("strJsonData"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void authName(int state, int callback) {
		System.out.println("auth name");
		// The callback is registered before either branch, so a later result from realNameAuth
		// reaches the Lua callback as the SDK's result code.
		WFUser.getInstance().setRealNameAuthCallBack(
				new WFRealNameAuthCallBack() {
					public void autoResult(int result) {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
								callback, String.valueOf(result));
					}
				});

		// State 2 starts the SDK flow; any other state answers at once with "0" if the SDK
		// supports real-name auth, else "3".
		if (state == 2) {
			WFUser.getInstance().realNameAuth(mActivity);
		} else {
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, WFUser
					.getInstance().supportRealNameAuth() ? "0" : "3");
		}
	}

	@Override
	public void init() {
		// A non-empty mInitResult means the SDK already reported init, so the result is replayed
		// once permissions are granted; while it is empty, the listener reports init when it
		// arrives.
		if (!mInitResult.equals("")) {
			if (checkAndRequestPermission())
				onInitResult(mInitResult, mInitMessage, mInitTrace);
		}
	}

	@Override
	public void exit() {
		// The SDK chooses the path: showExit asks the user, onFinish exits directly, and onCancle
		// leaves the game running.
		WFSDK.getInstance().exitGame(new WFExitIAPListener() {
			@Override
			public void showExit() {
				new AlertDialog.Builder(CKSDKWrapper.this.mActivity)
						.setTitle("退出确认")
						.setMessage("现在还早，要不要再玩一会？")
						.setNegativeButton("好吧",
								new DialogInterface.OnClickListener() {
									// The negative button only dismisses the dialog.
									public void onClick(DialogInterface dialog,
											int which) {
									}
								})
						.setPositiveButton("一会再玩",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										CKSDKWrapper.this.mActivity.finish();
										// Called after finish so the whole process stops, not just
										// the activity.
										System.exit(0);
									}
								}).create().show();
			}

			@Override
			public void onFinish() {
				CKSDKWrapper.this.mActivity.finish();
				System.exit(0);
			}

			@Override
			public void onCancle() {

			}
		});
	}

	@Override
	public void onPause() {
		// Each lifecycle hook calls the base class first, then forwards the same arguments to
		// WFSDK.
		super.onPause();
		WFSDK.getInstance().onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		WFSDK.getInstance().onResume();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WFSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		WFSDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		WFSDK.getInstance().onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		WFSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 乌蜂渠道ID是数字
	 */
	@Override
	public void getCpChannelID(int cb) {
		// The numeric channel id is turned into a string for the Lua callback.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(cb,
				String.valueOf(WFSDK.getInstance().getCurrChannel()));
	}

	@Override
	public String getChannelName() {
		return "Sl_qudao";
	}

	@Override
	public void gotoForum() {
		// The forum opens only when supportForum returns 1; otherwise nothing happens.
		if (WFUser.getInstance().supportForum() == 1) {
			WFUser.getInstance().junmpToForum();
		}
	}

	@Override
	public void showAgreement(String names) {
		WFUser.getInstance().showAgreement(mActivity, names);
	}

	@Override
	public void onStart() {
		super.onStart();
		WFSDK.getInstance().onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		WFSDK.getInstance().onStop();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		WFSDK.getInstance().onRestart();
	}

	@Override
	public boolean onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		WFSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		// Returns true whatever the request code, after both handlers have run.
		return true;
	}

	/**
	 * 监听器
	 */
	private WFISDKListener iWFSDKListener = new WFISDKListener() {
		@Override
		public void onLogout() {
			System.out.println("logout succ");
			onLogoutResult("success", "", "");
		}

		@Override
		public void onInitResult(WFInitResult result) {
			// Init is marked success whatever the result object holds, then follows the same
			// permission gate as init().
			CKSDKWrapper.this.mInitResult = "success";
			if (checkAndRequestPermission())
				CKSDKWrapper.this.onInitResult(mInitResult, mInitMessage, mInitTrace);
		}

		@Override
		public void onLoginResult(WFLoginResult result) {

			// Both cid and channelName carry the fixed channel name.
			uid = result.getUid();

			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("uid", result.getUid());
				jsonObj.put("username", result.getUserName());
				jsonObj.put("cid", getChannelName());
				jsonObj.put("channelName", getChannelName());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Sent as success even if a put failed, in which case the JSON may be partial.
			CKSDKWrapper.this.onLoginResult("success", "", "", jsonObj.toString());

		}

		@Override
		public void onResult(int code, String msg) {
			System.out.println("failed");
			// Only code 11 is reported to the game, as a pay failure; init and login failures and
			// other codes are only logged.
			switch (code) {
			case 2:
				System.out.println("init fail");
				break;
			case 5:
				System.out.println("login fail");
				break;
			case 11:
				System.out.println("pay fail");
				CKSDKWrapper.this.onPayResult("fail", "", "", "");
				break;
			default:
				System.out.println("code: " + code + "  msg: " + msg);
				break;
			}

		}

		@Override
		public void onPayResult(WFPayResult result) {
			System.out.println("pay succ");
			// The game receives success with empty detail fields; nothing from the result object
			// is passed on.
			CKSDKWrapper.this.onPayResult("success", "", "", "");

		}

	};
}
