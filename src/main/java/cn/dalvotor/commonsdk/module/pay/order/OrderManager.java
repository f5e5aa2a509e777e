/*
 * Keeps payment orders as encoded JSON arrays in SharedPreferences, one array per chanleId key,
 * and reports them to the server through ApiClient until each is removed again by its order_id.
 * Payment orders live in the "commonsdk" file: sendOrder and checkHistoryOrder send them through
 * orderNotice, with up to five resends three seconds apart, then delete them. Advert orders live
 * in the "advert" file: checkOrder and checkHistoryAdvertOrder post them to advertHandler, which
 * queries orderState after 30 seconds and again 30 seconds later on failure. On success it reports
 * to the advert observer, then deletes the order. The static mActivity and mImplAdvert are shared
 * with the handler's worker threads, so a public entry point must set them before any advert
 * message is handled.
 */
package cn.dalvotor.commonsdk.module.pay.order;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.dalvotor.commonsdk.CommonSdkImpl;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;
import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.module.advert.AdvertSdkObserverImpl;
import cn.dalvotor.commonsdk.module.advert.impl.AdvertStatusEnum;
import cn.dalvotor.commonsdk.util.DataEnCoderUtil;
import cn.dalvotor.commonsdk.util.Logger;

import com.evvanor.game.sdk.util.futils.FLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager {
	/**
	 * Observer told of finished advert payments by sendAdvertData; set by checkOrder and
	 * checkHistoryAdvertOrder, and reporting is skipped while it is null.
	 */
	private static AdvertSdkObserverImpl mImplAdvert;
	private AsyncTask<Integer, Void, String> orderStateTask;

	/**
	 * Message 1000 is the first order-state query and 2000 the one retry; both carry the order
	 * JSON, which must hold the chanleId key added by sendAdvertOrderHttp.
	 */
	private static Handler advertHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			final JSONObject jsonObject = (JSONObject) msg.obj;
			if (jsonObject == null) {
				return;
			}
			switch (msg.what) {
			case 1000:
				FLogger.d(jsonObject.toString());
				// The orderState call runs on a new thread so the network request stays off the
				// handler's thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						ResultInfo resultInfo = ApiClient.getInstance(mActivity).orderState(jsonObject);
						// Code 0 is the only result treated as a successful query.
						if (resultInfo != null && resultInfo.code == 0) {
							sendAdvertData(resultInfo);
							// The prefs key comes back out of the JSON, where sendAdvertOrderHttp
							// stored it under "chanleId".
							deleteAdvertOrder(mActivity,
									jsonObject.optString("chanleId"), jsonObject);
						} else {
							// 查询失败时延迟 30 秒再查一次
							Message msg = new Message();
							msg.what = 2000;
							msg.obj = jsonObject;
							advertHandler.sendMessageDelayed(msg,30000);
						}
						Looper.loop();
					}
				}).start();
				break;
			// Final attempt: it runs 30 seconds after a failed 1000 and is not rescheduled
			// whatever its result.
			case 2000:
				new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						ResultInfo resultInfo = ApiClient.getInstance(mActivity).orderState(jsonObject);
						if (resultInfo != null && resultInfo.code == 0) {
							sendAdvertData(resultInfo);
						}
						// 第二次查询后无论结果都删除该订单
						deleteAdvertOrder(mActivity,
								jsonObject.optString("chanleId"), jsonObject);
						Looper.loop();
					}
				}).start();
				break;
			}
		};
	};
	/**
	 * Context used by the handler threads for ApiClient and the "advert" prefs; set by checkOrder,
	 * checkHistoryAdvertOrder and sendAdvertOrderHttp.
	 */
	private static Activity mActivity;
	
	/** 上传订单信息，非华为渠道返回 -1 */
	public static int sendOrder(Activity activity, String chanleId, JSONObject jsonObject) {
		// For "huawei" the order is never saved first, and the caller gets the code of the first
		// orderNotice response, even if a later resend succeeds.
		if (chanleId.equals("huawei")) {
			return sendOrderHttps(activity, chanleId, jsonObject);
		} else {
			Logger.d("保存订单信息");
			// Saving before sending leaves the order in prefs for checkHistoryOrder to resend if
			// this send never reaches its delete step.
			saveOrder(activity, chanleId, jsonObject);
			Logger.d("发送订单信息");
			sendOrderHttp(activity, chanleId, jsonObject);
			return -1;
		}
	}

	/**
	 * Appends json to the decoded array under chanleId, with no duplicate check, so saving the
	 * same order twice stores it twice. Example: nothing stored gives [json], while a stored [a]
	 * gives [a, json]. If the stored text does not decode to a JSON array, the new order is
	 * dropped and the old value is kept.
	 */
	private static void saveOrder(Activity activity, String chanleId, JSONObject json) {
		SharedPreferences mySharedPreferences = activity.getSharedPreferences("commonsdk", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		String str = mySharedPreferences.getString(chanleId, "");
		JSONArray jsonArray;
		if (TextUtils.isEmpty(str)) {
			jsonArray = new JSONArray();
			jsonArray.put(json);
			String s = DataEnCoderUtil.encode(jsonArray.toString());
			editor.putString(chanleId, s);
			editor.commit();
		} else {
			try {
				jsonArray = new JSONArray(DataEnCoderUtil.decode(str));
				jsonArray.put(json);
				String s = DataEnCoderUtil.encode(jsonArray.toString());
				editor.putString(chanleId, s);
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Same append as saveOrder but into the "advert" file, which checkHistoryAdvertOrder and
	 * deleteAdvertOrder read.
	 */
	private static void saveAdvertOrder(Activity activity, String chanleId, JSONObject json) {
		SharedPreferences mySharedPreferences = activity.getSharedPreferences("advert", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		String str = mySharedPreferences.getString(chanleId, "");
		JSONArray jsonArray;
		if (TextUtils.isEmpty(str)) {
			jsonArray = new JSONArray();
			jsonArray.put(json);
			String s = DataEnCoderUtil.encode(jsonArray.toString());
			editor.putString(chanleId, s);
			editor.commit();
		} else {
			try {
				jsonArray = new JSONArray(DataEnCoderUtil.decode(str));
				jsonArray.put(json);
				String s = DataEnCoderUtil.encode(jsonArray.toString());
				editor.putString(chanleId, s);
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Flattens the order into a string map, sends it synchronously, and on a non-zero code resends
	 * up to five times with a 3000 ms sleep before each try. The calling thread is therefore
	 * blocked for up to about 15 seconds plus network time. The order is deleted after success or
	 * after all retries fail; if the sleep is interrupted, it stays stored.
	 */
	private static int sendOrderHttps(final Activity activity, String chanleId, JSONObject jsonObject) {
		Iterator<String> iterator = jsonObject.keys();
		// The map stays null for a JSON object with no keys, and that null is what orderNotice
		// receives.
		HashMap<String, String> map = null;
		while (iterator.hasNext()) {
			if (map == null) {
				map = new HashMap<>();
			}
			String next = iterator.next();
			try {
				String value = jsonObject.getString(next);
				System.out.println("key: "+next);
				map.put(next, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		ResultInfo resultInfo = ApiClient.getInstance(activity).orderNotice(map);
		if (resultInfo == null) {
			Log.e("commonsdk", "请求支付回调失败");
		}
		boolean isSuccess =false;
		if (resultInfo.code != 0) {
			try {
				for (int i = 0; i <5; i++) {
					Thread.sleep(3000);
					Logger.d("发送订单失败，重新发送，刷新");
					if (ApiClient.getInstance(activity).orderNotice(map).code == 0) {
						isSuccess = true;
						break;
					}
				}
				if (isSuccess ) {
					deleteOrder(activity, chanleId, jsonObject);
				} else {
					// The toast is posted to the UI thread because this method runs, and sleeps,
					// on the caller's thread.
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(activity, "充值失败，请再次点击充值档位。如依旧未到账，请联系GM", Toast.LENGTH_LONG).show();
						}
					});
					// Deleting after a failure means checkHistoryOrder will not resend this order.
					deleteOrder(activity, chanleId, jsonObject);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			deleteOrder(activity, chanleId, jsonObject);
		}
		return resultInfo.code;
	}
	
	/**
	 * Same flattening as sendOrderHttps; the first response and the retry state are handed to
	 * sendlopper, and no result code reaches the caller.
	 */
	private static void sendOrderHttp(final Activity activity, String chanleId, final JSONObject jsonObject) {
		Iterator<String> iterator = jsonObject.keys();
		HashMap<String, String> map = null;
		while (iterator.hasNext()) {
			if (map == null) {
				map = new HashMap<>();
			}
			String next = iterator.next();
			try {
				String value = jsonObject.getString(next);
				System.out.println("key: "+next);
				map.put(next, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		ResultInfo resultInfo = ApiClient.getInstance(activity).orderNotice(map);
		sendlopper(activity,chanleId,jsonObject,0,false,map,resultInfo);

	
	}
	/**
	 * i counts the resends already used and isSuccess whether one worked, so starting at 0 and
	 * false allows five resends. A null first response only logs and returns without deleting, so
	 * the order stays stored for checkHistoryOrder.
	 */
	private static void sendlopper(final Activity activity, final String chanleId, final JSONObject jsonObject, int i, boolean isSuccess, final HashMap<String, String> map, ResultInfo resultInfo){
		if (resultInfo == null) {
			Log.e("commonsdk", "请求支付回调失败");
			return;
		}
		if (resultInfo.code != 0) {
			try {
				while (i < 5) {
					Thread.sleep(3000);
					Logger.d("发送订单失败，重新发送，刷新");
					// resultInfo is replaced each time, so the success check always reads the
					// latest response.
					resultInfo = ApiClient.getInstance(activity).orderNotice(map);
					if (resultInfo.code == 0) {
						isSuccess = true;
						break;
					}
					// i grows only after a failed resend, because a success breaks out first.
					i++;
				}
				if (isSuccess) {
					deleteOrder(activity, chanleId, jsonObject);
				} else {
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(activity, "充值失败，请再次点击充值档位。如依旧未到账，请联系GM", Toast.LENGTH_LONG).show();
						}
					});
					// As in sendOrderHttps, a failed order is removed after the toast is queued.
					deleteOrder(activity, chanleId, jsonObject);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			deleteOrder(activity, chanleId, jsonObject);
		}
	};
	
	/**
	 * The shared statics are set first because every stored order is posted to advertHandler, and
	 * its threads read them 30 seconds later. N stored orders give N queries due at about the same
	 * time.
	 */
	public static void checkHistoryAdvertOrder(Activity activity, String chanleId, AdvertSdkObserverImpl implAdvert) {
		mActivity = activity;
		mImplAdvert = implAdvert;
		SharedPreferences mySharedPreferences = activity.getSharedPreferences("advert", Activity.MODE_PRIVATE);
		String str = mySharedPreferences.getString(chanleId, "");
		if (TextUtils.isEmpty(str)) {
			return;
		}
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(DataEnCoderUtil.decode(str));
			Logger.d("lenth" + jsonArray.length());
			if (jsonArray.length() < 1) {
				return;
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					sendAdvertHistoryOrder(activity, chanleId, jsonObject);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * sessionJson supplies the session fields copied into every stored order before it is resent.
	 */
	public static void checkHistoryOrder(Activity activity, String chanleId, JSONObject sessionJson) {
		// Resends run one after another on the caller's thread, so three failing orders block it
		// for up to 45 seconds of sleep. Each send deletes from prefs, but the loop walks the
		// array already decoded here and is not affected.
		SharedPreferences mySharedPreferences = activity.getSharedPreferences("commonsdk", Activity.MODE_PRIVATE);
		String str = mySharedPreferences.getString(chanleId, "");
		if (TextUtils.isEmpty(str)) {
			return;
		}
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(DataEnCoderUtil.decode(str));
			Logger.d("lenth" + jsonArray.length());
			if (jsonArray.length() < 1) {
				return;
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					sendHistoryOrder(activity, chanleId, sessionJson, jsonObject);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private static void sendAdvertHistoryOrder(Activity activity, String chanleId,
			JSONObject jsonObject) {
		// Replayed advert orders go through the same delayed query as new ones from checkOrder.
		sendAdvertOrderHttp(activity, chanleId, jsonObject);
	}

	private static void sendAdvertOrderHttp(Activity activity, String chanleId,
			JSONObject jsonObject) {
		mActivity = activity;
		try {
			// This mutates the caller's object. In checkOrder the order was already encoded into
			// prefs, so the stored copy lacks chanleId, and checkHistoryAdvertOrder adds it again
			// on replay.
			jsonObject.put("chanleId", chanleId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = jsonObject;
		advertHandler.sendMessageDelayed(msg, 30000);
	}

	private static void sendHistoryOrder(Activity activity, String chanleId,
			JSONObject sessionJson, JSONObject jsonObject) {
		try {
			// getString throws if any of the five session fields is missing, and then this order
			// is neither sent nor deleted.
			jsonObject.put("openkey", sessionJson.getString("openkey"));
			jsonObject.put("pay_token", sessionJson.getString("pay_token"));
			jsonObject.put("openid", sessionJson.getString("openid"));
			jsonObject.put("pf", sessionJson.getString("pf"));
			jsonObject.put("pfkey", sessionJson.getString("pfkey"));
			Logger.d("腾讯处理旧订单，刷新xx");
			sendOrderHttp(activity, chanleId, jsonObject);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
	}
	
	/**
	 * info.data must parse as a JSON object; is_success is added and the object is reported as
	 * SDK_PAY_FINISH. Parse and observer errors are caught and only printed.
	 */
	private static void sendAdvertData(ResultInfo info) {
		try {
			if (info == null || !(info.code == 0) || TextUtils.isEmpty(info.data)) {
				return;
			}
			JSONObject jsonObject = new JSONObject(info.data);
			jsonObject.put("is_success", true);
			 if (mImplAdvert != null) {
				 mImplAdvert.notifyAdvertReport(mActivity, AdvertStatusEnum.SDK_PAY_FINISH, jsonObject);
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the stored advert order that has the same order_id string as json. Example: stored
	 * [A, B] with json A writes back [B]. An empty result is stored as an empty string, which
	 * makes checkHistoryAdvertOrder return at once.
	 */
	private static void deleteAdvertOrder(Activity activity, String chanleId, JSONObject json) {
		Logger.d("clearAdvertOrder");
		SharedPreferences mySharedPreferences = activity.getSharedPreferences("advert", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		String str = mySharedPreferences.getString(chanleId, "");
		if (TextUtils.isEmpty(str)) {
			return;
		}
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(DataEnCoderUtil.decode(str));
			if (jsonArray.length() < 1) {
				return;
			} else {
				List<Object> list = new ArrayList<Object>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					list.add(jsonObject);
				}
				for (int i = 0; i < list.size(); i++) {
					if (((JSONObject)list.get(i)).getString("order_id").equals(json.getString("order_id"))) {
						list.remove(i);
					}
				}
				if (list.size() < 1) {
					editor.putString(chanleId, "");
				}
				else {
				    // ArrayList.toString joins each JSONObject's JSON text inside brackets, which
				    // JSONArray can parse back on the next read.
				    editor.putString(chanleId, DataEnCoderUtil.encode(list.toString()));
				}
				editor.commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same removal as deleteAdvertOrder but in the "commonsdk" file used by saveOrder and
	 * checkHistoryOrder.
	 */
	private static void deleteOrder(Activity activity, String chanleId, JSONObject json) {
		Logger.d("clearOrder");
		SharedPreferences mySharedPreferences = activity.getSharedPreferences("commonsdk", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		String str = mySharedPreferences.getString(chanleId, "");
		if (TextUtils.isEmpty(str)) {
			return;
		}
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(DataEnCoderUtil.decode(str));
			if (jsonArray.length() < 1) {
				return;
			} else {
				List<Object> list = new ArrayList<Object>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					list.add(jsonObject);
				}
				for (int i = 0; i < list.size(); i++) {
					if (((JSONObject)list.get(i)).getString("order_id").equals(json.getString("order_id"))) {
						list.remove(i);
					}
				}
				if (list.size() < 1) {
					editor.putString(chanleId, "");
				}
				else {
				    editor.putString(chanleId, DataEnCoderUtil.encode(list.toString()));
				}
				editor.commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only static state is touched; the order is stored and queried under CommonSdkImpl.chandID.
	 */
	public void checkOrder(Activity activity, String chanleId, CommonSdkChargeInfo info, AdvertSdkObserverImpl implAdvert) {
		mImplAdvert = implAdvert;
		mActivity = activity;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("order_id", info.getOrderId());
			jsonObject.put("user_id", info.getUid());
			jsonObject.put("channel", CommonSdkImpl.chandID);
			jsonObject.put("amount", info.getAmount());
		} catch (JSONException e) {
			// If a put fails, the partly filled object is still saved and scheduled.
			e.printStackTrace();
		}
		FLogger.d("保存订单信息"+jsonObject.toString());
		// The order is saved before the query is scheduled so that deleteAdvertOrder finds it when
		// the handler finishes.
		saveAdvertOrder(activity, CommonSdkImpl.chandID, jsonObject);
		sendAdvertOrderHttp(activity, CommonSdkImpl.chandID, jsonObject);
	}
}
