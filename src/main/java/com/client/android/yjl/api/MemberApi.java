/*
 * Static wrappers over the shared loopj client for member, activity, comment and order calls. Each
 * public method names an act and its field pairs; post drops null values, turns the rest into form
 * text and sends it through deliver, which adapts the caller's handler. uploadAvatar alone
 * bypasses post, sending a file body with the member code in the query string. No state is kept
 * here: the client comes from RequestManager and the current user's id from UserCache on each
 * call.
 */
package com.client.android.yjl.api;

import android.content.Context;
import android.net.Uri;

import com.client.android.yjl.event.ItemEvent;
import com.client.android.yjl.manager.RequestManager;
import com.client.android.yjl.myhome.UserCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.json.JSONObject;

import java.io.File;

/**
 * The shop's backend: each call posts its form fields to <base>?act=<name> and hands the reply to
 * the handler. The base URL is the system property yjl.api. Calls that take no user id send the
 * cached user's id.
 */
public class MemberApi {

	/**
	 * The act name is appended without encoding; with the property unset, url("getBanner") yields
	 * the default base plus ?act=getBanner. The property is read on each call, so a change takes
	 * effect on the next request.
	 */
	private static String url(String act) {
		return System.getProperty("yjl.api", "http://m.shop.example/index.php") + "?act=" + act;
	}

	/**
	 * fields are name/value pairs; a null value is left out.
	 */
	private static void post(Context context, String act, RequestParams params, JsonHttpResponseHandler handler,
			Object... fields) {
		// Fields must come in name/value pairs with String names, or the indexing or the cast
		// throws. Example: ("page", 2, "type", null) sends only page=2, as the text "2".
		for (int i = 0; i < fields.length; i += 2) {
			// String.valueOf would turn a null into the text "null", so a null id from the caller
			// or from me() leaves the field out instead.
			if (fields[i + 1] != null)
				params.put((String) fields[i], String.valueOf(fields[i + 1]));
		}
		// Each request gets a new wrapper from deliver, so loopj never calls the caller's handler
		// directly.
		RequestManager.getInstance().getClient().post(context, url(act), params, deliver(handler));
	}

	/**
	 * loopj hands a failure with no body (no connection) or a JSON body to the (Throwable, JSONObject)
	 * form; the handlers override the (String, Throwable) one, so every failure is routed there.
	 */
	private static JsonHttpResponseHandler deliver(final JsonHttpResponseHandler handler) {
		return new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, JSONObject response) {
				// Only the JSONObject success form is forwarded; status and headers pass through
				// unchanged.
				handler.onSuccess(status, headers, response);
			}

			@Override
			public void onFailure(int status, Header[] headers, String response, Throwable e) {
				handler.onFailure(status, headers, response, e);
			}

			@Override
			public void onFailure(int status, Header[] headers, Throwable e, JSONObject response) {
				// A JSON error body is flattened to its text and a missing body becomes null, so
				// handlers see one failure signature either way.
				handler.onFailure(status, headers, response == null ? null : response.toString(), e);
			}
		};
	}

	private static void post(Context context, String act, JsonHttpResponseHandler handler, Object... fields) {
		// A fresh RequestParams per call keeps the fields of one request out of the next.
		post(context, act, new RequestParams(), handler, fields);
	}

	private static String me(Context context) {
		// Read from the cache on every call, so a login or logout changes the member_code of later
		// requests.
		return UserCache.getCachedUserId(context);
	}

	/**
	 * loginType 3 is phone and password (phone in title, password in author); 2 is WeChat and 1
	 * Weibo (open id in title, nickname in author).
	 */
	public static void login(Context context, ItemEvent e, JsonHttpResponseHandler handler) {
		if (e.loginType == 3) {
			// Example: loginType 3 sends login_type=3, mobile and password; province_code and
			// city_code go only when they are non-null.
			post(context, "login", handler, "login_type", e.loginType, "mobile", e.title, "password", e.author,
					"province_code", e.provinceCode, "city_code", e.cityCode);
		} else {
			// Any loginType other than 3, not just 1 or 2, takes this branch and sends the open-id
			// fields.
			post(context, "login", handler, "login_type", e.loginType, "open_id", e.title, "nickname", e.author,
					"photo", e.photoUrl, "sex", e.sex, "province_code", e.provinceCode, "city_code", e.cityCode);
		}
	}

	public static void sendLoginCode(Context context, String phone, JsonHttpResponseHandler handler) {
		post(context, "sendLoginCode", handler, "mobile", phone);
	}

	public static void sendBindMobileCode(Context context, String phone, JsonHttpResponseHandler handler) {
		post(context, "sendBindMobileCode", handler, "mobile", phone);
	}

	public static void bindMobile(Context context, String userId, String phone, String code, String password,
			JsonHttpResponseHandler handler) {
		post(context, "bindMobile", handler, "member_code", userId, "mobile", phone, "code", code, "password",
				password);
	}

	public static void bindOpenId(Context context, String userId, String openId, String token, String platform,
			JsonHttpResponseHandler handler) {
		post(context, "bindOpenId", handler, "member_code", userId, "open_id", openId, "token", token, "platform",
				platform);
	}

	public static void getMyIndex(Context context, String userId, JsonHttpResponseHandler handler) {
		post(context, "getMyIndex", handler, "member_code", userId);
	}

	public static void logout(Context context, String userId, JsonHttpResponseHandler handler) {
		post(context, "logout", handler, "member_code", userId);
	}

	public static void modifyPassword(Context context, String oldPwd, String newPwd, JsonHttpResponseHandler handler) {
		// member_code comes from the cache, so this acts for whichever user is cached at call
		// time.
		post(context, "modifyPassword", handler, "member_code", me(context), "old_password", oldPwd,
				"new_password", newPwd);
	}

	public static void saveInfo(Context context, String userId, String photo, String nickname, int sex,
			String province, String city, String birthday, JsonHttpResponseHandler handler) {
		// sex is an int and goes as its decimal text; null strings among the other fields are left
		// out, so only the non-null fields are posted.
		post(context, "saveInfo", handler, "member_code", userId, "photo", photo, "member_name", nickname, "sex",
				sex, "province_code", province, "city_code", city, "baby_birthday", birthday);
	}

	/**
	 * The picture goes as the request body.
	 */
	public static void uploadAvatar(Context context, File file, JsonHttpResponseHandler handler) {
		// The member code rides in the query string, encoded with Uri.encode, because the body is
		// the JPEG file itself; the JPEG content type is set both on the entity and as the request
		// type.
		RequestManager.getInstance().getClient().post(context,
				url("uploadAvatar") + "&member_code=" + Uri.encode(me(context)),
				new FileEntity(file, ContentType.create("image/jpeg")), "image/jpeg", deliver(handler));
	}

	public static void getSpaceBasicInfo(Context context, String visitorId, JsonHttpResponseHandler handler) {
		// visitorId fills member_code and the cached user fills viewer_code.
		post(context, "getSpaceBasicInfo", handler, "member_code", visitorId, "viewer_code", me(context));
	}

	public static void getSpaceFavorite(Context context, String userId, int page, JsonHttpResponseHandler handler) {
		post(context, "getSpaceFavorite", handler, "member_code", userId, "page", page);
	}

	public static void getMyMessage(Context context, int page, JsonHttpResponseHandler handler) {
		post(context, "getMyMessage", handler, "member_code", me(context), "page", page);
	}

	public static void getMyOrder(Context context, String userId, int page, JsonHttpResponseHandler handler) {
		post(context, "getMyOrder", handler, "member_code", userId, "page", page);
	}

	public static void applyRefund(Context context, String ticketCode, JsonHttpResponseHandler handler) {
		post(context, "applyRefund", handler, "member_code", me(context), "code", ticketCode);
	}

	public static void repeatSendTicketCode(Context context, String orderId, JsonHttpResponseHandler handler) {
		post(context, "repeatSendTicketCode", handler, "member_code", me(context), "order_id", orderId);
	}

	public static void getVoucher(Context context, int page, JsonHttpResponseHandler handler) {
		post(context, "getVoucher", handler, "member_code", me(context), "page", page);
	}

	public static void invite(Context context, JsonHttpResponseHandler handler) {
		post(context, "invite", handler, "member_code", me(context));
	}

	public static void getIndexRecommend(Context context, String memberCode, String siteCode, int page,
			JsonHttpResponseHandler handler) {
		post(context, "getIndexRecommend", handler, "member_code", memberCode, "site_code", siteCode, "page", page);
	}

	public static void getBanner(Context context, JsonHttpResponseHandler handler) {
		// No fields, so the form body is empty and the act alone selects the reply; getCityList
		// works the same way.
		post(context, "getBanner", handler);
	}

	public static void getCityList(Context context, JsonHttpResponseHandler handler) {
		post(context, "getCityList", handler);
	}

	public static void getActivity(Context context, String userId, String itemCode, JsonHttpResponseHandler handler) {
		// A null userId drops member_code from the form.
		post(context, "getActivity", handler, "member_code", userId, "item_code", itemCode);
	}

	/**
	 * The members who liked the activity.
	 */
	public static void favoriteActivity(Context context, String itemCode, JsonHttpResponseHandler handler) {
		// Only item_code is sent; no member id goes with this request.
		post(context, "favoriteActivity", handler, "item_code", itemCode);
	}

	public static void getActivityComments(Context context, String itemCode, JsonHttpResponseHandler handler) {
		post(context, "getActivityComments", handler, "item_code", itemCode);
	}

	public static void getComments(Context context, String itemCode, String type, int page,
			JsonHttpResponseHandler handler) {
		post(context, "getComments", handler, "item_code", itemCode, "type", type, "page", page);
	}

	public static void doComment(Context context, String itemCode, String content, JsonHttpResponseHandler handler) {
		post(context, "doComment", handler, "member_code", me(context), "item_code", itemCode, "content", content);
	}

	/**
	 * topId is the comment replied under; replyCid the comment or reply answered.
	 */
	public static void doReplay(Context context, String itemCode, String content, String topId, String replyCid,
			JsonHttpResponseHandler handler) {
		// A null replyCid is dropped like any other null, so the form then carries top_id but no
		// reply_cid.
		post(context, "doReplay", handler, "member_code", me(context), "item_code", itemCode, "content", content,
				"top_id", topId, "reply_cid", replyCid);
	}

	public static void doFollow(Context context, String userId, String targetId, JsonHttpResponseHandler handler) {
		post(context, "doFollow", handler, "member_code", userId, "follow_code", targetId);
	}

	public static void doDeleteFollow(Context context, String userId, String targetId,
			JsonHttpResponseHandler handler) {
		post(context, "doDeleteFollow", handler, "member_code", userId, "follow_code", targetId);
	}

	public static void getFans(Context context, String viewerId, String userId, int page,
			JsonHttpResponseHandler handler) {
		// viewer_code and member_code come from separate parameters here, the same pair getFollows
		// sends.
		post(context, "getFans", handler, "viewer_code", viewerId, "member_code", userId, "page", page);
	}

	public static void getFollows(Context context, String viewerId, String userId, int page,
			JsonHttpResponseHandler handler) {
		post(context, "getFollows", handler, "viewer_code", viewerId, "member_code", userId, "page", page);
	}

	public static void getFavoriteList(Context context, String itemCode, int page, int type, String viewerId,
			JsonHttpResponseHandler handler) {
		// type is an int and viewerId a String; a null viewerId omits viewer_code.
		post(context, "getFavoriteList", handler, "item_code", itemCode, "page", page, "type", type, "viewer_code",
				viewerId);
	}

	public static void doFavorite(Context context, String userId, String itemCode, int type,
			JsonHttpResponseHandler handler) {
		post(context, "doFavorite", handler, "member_code", userId, "item_code", itemCode, "type", type);
	}

	public static void choseTicket(Context context, String userId, String itemCode, JsonHttpResponseHandler handler) {
		post(context, "choseTicket", handler, "member_code", userId, "item_code", itemCode);
	}

	/**
	 * priceParams holds price[<price id>]=<count> for each price.
	 */
	public static void createOrder(Context context, RequestParams priceParams, String userId, String itemCode,
			String phone, JsonHttpResponseHandler handler) {
		// The member fields are added into the caller's priceParams object itself, so after the
		// call it holds both the price[...] entries and member_code, item_code and mobile; reusing
		// it for another order carries these along.
		post(context, "createOrder", priceParams, handler, "member_code", userId, "item_code", itemCode, "mobile",
				phone);
	}

	/**
	 * The payment of one of the user's unpaid orders, answered as createOrder answers.
	 */
	public static void payOrder(Context context, String orderId, JsonHttpResponseHandler handler) {
		// Unlike createOrder, the member code here comes from the cache rather than from a
		// parameter.
		post(context, "payOrder", handler, "member_code", me(context), "order_id", orderId);
	}
}
