/*
 * Turns server JSON into the app's model objects. The fill methods read an array and add one model
 * per element to a list the caller supplies. The parse methods fill in an object they are given,
 * or return a new one. parseMemberProfile builds the user for comments, member lists, follow lists
 * and messages. Optional keys are checked with isNull first, so a missing or null value leaves the
 * model's default. A plain getX on a missing key throws JSONException and ends the whole call, but
 * elements already added stay in the list.
 */
package com.client.android.yjl.api;

import android.text.TextUtils;

import com.client.android.yjl.activities.ActivityDetail;
import com.client.android.yjl.activities.AddressItem;
import com.client.android.yjl.activities.Comment;
import com.client.android.yjl.activities.CommentReply;
import com.client.android.yjl.message.MessageItem;
import com.client.android.yjl.myhome.OrderInfo;
import com.client.android.yjl.myhome.OrderItem;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.myhome.Voucher;
import com.client.android.yjl.pay.PayOrder;
import com.client.android.yjl.pay.PriceItem;
import com.client.john.http.HttpLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelParser {

	/**
	 * Every key here is required. If element 3 lacks "img_url", elements 0 to 2 stay in products
	 * and the exception reaches the caller. Each product's favorite flag is set to true, and
	 * "is_favorite" goes into the zan flag.
	 */
	public static void fillProducts(JSONArray array, ArrayList<ActivityDetail> products) throws JSONException {
		ActivityDetail data;
		JSONObject src;
		for (int i = 0; i < array.length(); i++) {
			data = new ActivityDetail();
			src = array.getJSONObject(i);
			data.setAddress(src.getString("scenic_address"));
			data.setCommentCount(src.getInt("comment_num"));
			data.setFavoriteCount(src.getInt("favorite_num"));
			data.setSubject(src.getString("item_subject"));
			data.setImageUrl(src.getString("img_url"));
			data.setOriginalPrice(src.getDouble("max_price"));
			data.setSpecialPrice(src.getDouble("mine_price"));
			data.setItemCode(src.getString("item_code"));
			data.setZan(src.getBoolean("is_favorite"));
			data.setFavorite(true);
			products.add(data);
		}
	}

	/**
	 * Every key is optional, so an empty object still adds an item with unset fields. "pid" is
	 * stored as the city and "cid" as the code.
	 */
	public static void fillCategories(JSONArray array, ArrayList<AddressItem> categories) throws JSONException {
		AddressItem data;
		JSONObject src;
		for (int i = 0; i < array.length(); i++) {
			src = array.getJSONObject(i);
			data = new AddressItem();
			if (!src.isNull("cid"))
				data.setCode(src.getString("cid"));
			if (!src.isNull("pid"))
				data.setCity(src.getString("pid"));
			if (!src.isNull("cname"))
				data.setTitle(src.getString("cname"));
			categories.add(data);
		}
	}

	/**
	 * Fills data in place, mixing required keys with isNull-guarded ones. If a required key is
	 * missing, the exception leaves data partly filled, holding every field set before it.
	 */
	public static void parseActivityDetail(JSONObject src, ActivityDetail data) throws JSONException {
		data.setId(src.getInt("id"));
		data.setItemCode(src.getString("item_code"));
		data.setSubject(src.getString("item_subject"));
		data.setCitySet(src.getString("city_set"));
		if (!src.isNull("province_set"))
			data.setProvinceSet(src.getInt("province_set"));
		data.setItemClass(src.getString("item_class"));
		data.setCrowd(src.getString("item_crowd"));
		if (!src.isNull("max_price"))
			data.setOriginalPrice(src.getDouble("max_price"));
		if (!src.isNull("mine_price"))
			data.setSpecialPrice(src.getDouble("mine_price"));
		data.setStartDate(src.getString("sale_begin"));
		data.setEndDate(src.getString("sale_end"));
		data.setItemBegin(src.getString("item_begin"));
		data.setItemEnd(src.getString("item_end"));
		data.setMerchantCode(src.getString("merchant_code"));
		data.setMerchantPhone(src.getString("merchant_phone"));
		data.setOrganizer(src.getString("project_merchant"));
		if (!src.isNull("scenic_latitude"))
			data.setLatitude(src.getDouble("scenic_latitude"));
		if (!src.isNull("scenic_longitude"))
			data.setLongitude(src.getDouble("scenic_longitude"));
		data.setScenicAddress(src.getString("scenic_address"));
		data.setNotice(src.getString("item_notice"));
		if (!src.isNull("item_status"))
			data.setItemStatus(src.getInt("item_status"));
		if (!src.isNull("item_delete"))
			data.setItemDelete(src.getInt("item_delete"));
		if (!src.isNull("sale_num"))
			data.setJoinCount(src.getInt("sale_num"));
		if (!src.isNull("comment_num"))
			data.setCommentCount(src.getInt("comment_num"));
		if (!src.isNull("favorite_num"))
			data.setFavoriteCount(src.getInt("favorite_num"));
		if (!src.isNull("is_recommand"))
			data.setRecommend(src.getInt("is_recommand"));
		data.setRecommendDate(src.getString("recommand_date"));
		data.setModifyTime(src.getString("modify_time"));
		data.setAddTime(src.getString("add_time"));
		data.setZan(src.getBoolean("is_favorite"));
		data.setFavorite(true);
		data.setDescription(src.getString("item_content"));
		if (!src.isNull("class_type")) {
			// getString returns the value as text, whether the server sent a real array or a
			// string holding one, and new JSONArray parses it. For example,
			// [{"constant_name":"A"},{"constant_name":"B"}] becomes "A,B".
			JSONArray tags = new JSONArray(src.getString("class_type"));
			JSONObject json;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < tags.length(); i++) {
				json = tags.getJSONObject(i);
				sb.append(json.getString("constant_name"));
				if (i != tags.length() - 1) {
					sb.append(",");
				}
			}
			// An empty array leaves the class types unchanged instead of setting them to "".
			if (!TextUtils.isEmpty(sb)) {
				data.setClassTypes(sb.toString());
			}
		}
		// A broken picture list is only logged and does not throw, so the fields already set are
		// kept and the images stay as they were.
		try {
			if (!src.isNull("pic_list")) {
				JSONArray array = new JSONArray(src.getString("pic_list"));
				String[] images = new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					images[i] = array.getString(i);
				}
				data.setImages(images);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Each element gives one Comment whose author comes from parseMemberProfile on the same
	 * object. Nested replies are read from "children", and any reply field without a key stays
	 * unset.
	 */
	public static void fillComments(JSONArray array, ArrayList<Comment> comments) throws JSONException {
		Comment data;
		JSONObject src;
		for (int i = 0; i < array.length(); i++) {
			data = new Comment();
			src = array.getJSONObject(i);
			data.setUser(parseMemberProfile(src));
			if (!src.isNull("add_time"))
				data.setAddTime(src.getString("add_time"));
			if (!src.isNull("children")) {
				ArrayList<CommentReply> replies = new ArrayList<CommentReply>();
				CommentReply reply;
				// "children" is read as text and parsed again, so both a real array and a string
				// holding one are accepted.
				JSONArray items = new JSONArray(src.getString("children"));
				for (int j = 0; j < items.length(); j++) {
					reply = new CommentReply();
					JSONObject json = items.getJSONObject(j);
					if (!json.isNull("add_time"))
						reply.setAddTime(json.getString("add_time"));
					if (!json.isNull("comment_content"))
						reply.setContent(json.getString("comment_content"));
					if (!json.isNull("top_id"))
						reply.setTopId(json.getString("top_id"));
					if (!json.isNull("cid"))
						reply.setCommentId(json.getString("cid"));
					if (!json.isNull("owner_name"))
						reply.setNickname(json.getString("owner_name"));
					if (!json.isNull("owner_code"))
						reply.setOwnerCode(json.getString("owner_code"));
					if (!json.isNull("to_name"))
						reply.setToName(json.getString("to_name"));
					replies.add(reply);
				}
				data.setReplies(replies);
			}
			if (!src.isNull("comment_content"))
				data.setContent(src.getString("comment_content"));
			if (!src.isNull("top_id"))
				data.setTopId(src.getString("top_id"));
			if (!src.isNull("owner_name") && !src.isNull("member_head_pic") && !src.isNull("owner_code")) {
				data.setUser(parseMemberProfile(src));
			}
			comments.add(data);
		}
	}

	/**
	 * Several keys feed the same field, and a later check overwrites an earlier one. The nickname
	 * comes from owner_name first, then memberName, then member_name. The user id comes from
	 * owner_code first, then member_code, then memberCode. A "photo" key replaces any
	 * member_head_pic avatar.
	 */
	public static UserCache parseMemberProfile(JSONObject src) throws JSONException {
		UserCache data = new UserCache();
		if (!src.isNull("member_name"))
			data.setNickname(src.getString("member_name"));
		if (!src.isNull("memberName"))
			data.setNickname(src.getString("memberName"));
		if (!src.isNull("memberCode"))
			data.setUserId(src.getString("memberCode"));
		if (!src.isNull("member_code"))
			data.setUserId(src.getString("member_code"));
		if (!src.isNull("owner_code"))
			data.setUserId(src.getString("owner_code"));
		if (!src.isNull("owner_name"))
			data.setNickname(src.getString("owner_name"));
		if (!src.isNull("member_head_pic")) {
			String avatarUrl = src.getString("member_head_pic");
			// Against the test server, uploaded images are served from the test host
			if (!HttpLogger.isDebug() || !"http://m.shop.example/index.php".contains("test")) {
				data.setAvatarUrl(avatarUrl);
			} else {
				data.setAvatarUrl(avatarUrl.replace("http://images.shop.example/public/upload/app", "http://test.shop.example/public/upload/app"));
			}
		}
		if (!src.isNull("photo"))
			data.setAvatarUrl(src.getString("photo"));
		if (!src.isNull("favorite_num"))
			data.setPraiseCount(src.getInt("favorite_num"));
		if (!src.isNull("fans_num"))
			data.setFansCount(src.getInt("fans_num"));
		if (!src.isNull("follow_num"))
			data.setFollowCount(src.getInt("follow_num"));
		if (!src.isNull("un_read_msg"))
			data.setLevel(src.getInt("un_read_msg"));
		if (!src.isNull("province_code"))
			data.setProvince(src.getInt("province_code"));
		// The city code is read as an int and stored as text, so a value that is not numeric
		// throws.
		if (!src.isNull("city_code"))
			data.setCity(String.valueOf(src.getInt("city_code")));
		if (!src.isNull("login_type"))
			data.setLoginType(src.getInt("login_type"));
		if (!src.isNull("reg_time"))
			data.setRegTime(src.getString("reg_time"));
		if (!src.isNull("login_time"))
			data.setLoginTime(src.getString("login_time"));
		// Both follow keys set the login flag. follow_state is checked after is_follow, so it wins
		// when both are present.
		if (!src.isNull("is_follow")) {
			data.setLoginFlag(true);
			data.setFollowState(src.getInt("is_follow"));
		}
		if (!src.isNull("follow_state")) {
			data.setLoginFlag(true);
			data.setFollowState(src.getInt("follow_state"));
		}
		if (!src.isNull("baby_birthday"))
			data.setBirthday(src.getString("baby_birthday"));
		if (!src.isNull("mobile"))
			data.setPhone(src.getString("mobile"));
		if (!src.isNull("sina_binded"))
			data.setSinaBound(src.getBoolean("sina_binded"));
		if (!src.isNull("wechat_binded"))
			data.setWechatBound(src.getBoolean("wechat_binded"));
		if (!src.isNull("sex"))
			data.setGender(src.getInt("sex"));
		if (!src.isNull("member_type"))
			data.setMemberType(src.getInt("member_type"));
		return data;
	}

	/**
	 * Each element must be an object. Adding the results is the only work done beyond
	 * parseMemberProfile.
	 */
	public static void fillMemberProfiles(JSONArray array, ArrayList<UserCache> profiles) throws JSONException {
		JSONObject json;
		for (int i = 0; i < array.length(); i++) {
			json = array.getJSONObject(i);
			profiles.add(parseMemberProfile(json));
		}
	}

	/**
	 * array.get cast to JSONObject means an element that is not an object throws
	 * ClassCastException, not JSONException. Unlike in parseMemberProfile, follow_state is
	 * required here, and a missing key throws. The login flag is always set to true.
	 */
	public static void fillFollowList(JSONArray array, ArrayList<UserCache> profiles) throws JSONException {
		JSONObject json;
		UserCache user;
		for (int i = 0; i < array.length(); i++) {
			json = (JSONObject) array.get(i);
			user = parseMemberProfile(json);
			user.setFollowState(json.getInt("follow_state"));
			user.setLoginFlag(true);
			profiles.add(user);
		}
	}

	public static void fillMessages(JSONArray array, ArrayList<MessageItem> messages) throws JSONException {
		MessageItem mi;
		JSONObject json;
		for (int i = 0; i < array.length(); i++) {
			mi = new MessageItem();
			json = array.getJSONObject(i);
			if (!json.isNull("add_time"))
				mi.setTime(json.getString("add_time"));
			if (!json.isNull("from_user")) {
				// from_user is read as text and parsed into its own object before profile parsing,
				// so a string holding the user's JSON is accepted.
				mi.setUser(parseMemberProfile(new JSONObject(json.getString("from_user"))));
			}
			if (!json.isNull("mixed_id"))
				mi.setReply(json.getString("mixed_id"));
			if (!json.isNull("content"))
				mi.setContent(json.getString("content"));
			if (!json.isNull("msg_type"))
				mi.setType(json.getInt("msg_type"));
			messages.add(mi);
		}
	}

	/**
	 * The voucher's code comes from "constant_name" and its type from "constant_code". addVoucher
	 * uses the same key mapping for a single object.
	 */
	public static void fillVouchers(JSONArray array, ArrayList<Voucher> vouchers) throws JSONException {
		Voucher v;
		JSONObject json;
		for (int i = 0; i < array.length(); i++) {
			v = new Voucher();
			json = array.getJSONObject(i);
			if (!json.isNull("constant_name"))
				v.setCode(json.getString("constant_name"));
			if (!json.isNull("deadline_time"))
				v.setDeadline(json.getString("deadline_time"));
			if (!json.isNull("voucher_status"))
				v.setStatus(json.getString("voucher_status"));
			if (!json.isNull("constant_code"))
				v.setType(json.getInt("constant_code"));
			if (!json.isNull("fee"))
				v.setAmount(json.getDouble("fee"));
			vouchers.add(v);
		}
	}

	/**
	 * Reads one voucher object the same way as fillVouchers and adds it to the end of vouchers.
	 */
	public static void addVoucher(JSONObject json, ArrayList<Voucher> vouchers) throws JSONException {
		Voucher v;
		v = new Voucher();
		if (!json.isNull("constant_name"))
			v.setCode(json.getString("constant_name"));
		if (!json.isNull("deadline_time"))
			v.setDeadline(json.getString("deadline_time"));
		if (!json.isNull("voucher_status"))
			v.setStatus(json.getString("voucher_status"));
		if (!json.isNull("constant_code"))
			v.setType(json.getInt("constant_code"));
		if (!json.isNull("fee"))
			v.setAmount(json.getDouble("fee"));
		vouchers.add(v);
	}

	/**
	 * Only the code and status are read, here from "voucher_code", so the other voucher fields
	 * keep their defaults.
	 */
	public static void fillVoucherCodes(JSONArray array, ArrayList<Voucher> vouchers) throws JSONException {
		Voucher v;
		JSONObject json;
		for (int i = 0; i < array.length(); i++) {
			v = new Voucher();
			json = array.getJSONObject(i);
			if (!json.isNull("voucher_code"))
				v.setCode(json.getString("voucher_code"));
			if (!json.isNull("voucher_status"))
				v.setStatus(json.getString("voucher_status"));
			vouchers.add(v);
		}
	}

	/**
	 * Each order's fields are read from json before the child loop, because that loop reuses the
	 * same variable for each child item.
	 */
	public static void fillOrders(JSONArray array, ArrayList<OrderInfo> orders) throws JSONException {
		OrderInfo data;
		JSONObject json;
		for (int i = 0; i < array.length(); i++) {
			data = new OrderInfo();
			json = array.getJSONObject(i);
			if (!json.isNull("order_id"))
				data.setOrderId(json.getString("order_id"));
			if (!json.isNull("item_subject"))
				data.setSubtitle(json.getString("item_subject"));
			if (!json.isNull("total_fee"))
				data.setAmount(json.getDouble("total_fee"));
			if (!json.isNull("total_number"))
				data.setTotalNumber(json.getInt("total_number"));
			if (!json.isNull("mobile"))
				data.setMobile(json.getString("mobile"));
			if (!json.isNull("add_time"))
				data.setAddTime(json.getString("add_time"));
			if (!json.isNull("item_end"))
				data.setEndTime(json.getString("item_end"));
			if (!json.isNull("order_status"))
				data.setOrderStatus(json.getInt("order_status"));
			if (!json.isNull("children")) {
				String str = json.getString("children");
				// "[]" or shorter means there are no child items
				if (!TextUtils.isEmpty(str) && str.length() > 2) {
					// Unlike elsewhere, this uses getJSONArray, so "children" must be a real
					// array. A string holding an array passes the length check but then throws
					// here.
					JSONArray children = json.getJSONArray("children");
					ArrayList<OrderItem> items = new ArrayList<OrderItem>();
					for (int j = 0; j < children.length(); j++) {
						// Reassigning json here is fine only because every order-level key has
						// already been read and the order is kept in data.
						json = children.getJSONObject(j);
						OrderItem oi = new OrderItem();
						if (!json.isNull("code"))
							oi.setTicketCode(json.getString("code"));
						if (!json.isNull("code_msg"))
							oi.setCodeMessage(json.getString("code_msg"));
						if (!json.isNull("code_status"))
							oi.setStatus(json.getInt("code_status"));
						if (!json.isNull("price_subject"))
							oi.setTitle(json.getString("price_subject"));
						if (!json.isNull("retail_price"))
							oi.setPrice(json.getDouble("retail_price"));
						items.add(oi);
					}
					data.setItems(items);
				}
			}
			orders.add(data);
		}
	}

	public static void fillPriceItems(JSONArray array, ArrayList<PriceItem> items) throws JSONException {
		JSONObject json;
		PriceItem p;
		for (int i = 0; i < array.length(); i++) {
			json = array.getJSONObject(i);
			p = new PriceItem();
			// code_num is checked after number, so when both are present code_num sets the count.
			if (!json.isNull("number")) {
				p.setNumber(json.getInt("number"));
			}
			if (!json.isNull("code_num")) {
				p.setNumber(json.getInt("code_num"));
			}
			if (!json.isNull("price_id")) {
				p.setPriceId(json.getString("price_id"));
			}
			if (!json.isNull("price_subject")) {
				p.setPriceSubject(json.getString("price_subject"));
			}
			if (!json.isNull("retail_price")) {
				p.setRetailPrice(json.getDouble("retail_price"));
			}
			items.add(p);
		}
	}

	/**
	 * Every key is optional and absent keys leave the field as it was, so reusing a PayOrder keeps
	 * values from an earlier parse. "mch_id" is stored as the partner id and "order" as the code.
	 */
	public static void parsePayOrder(JSONObject src, PayOrder data) throws JSONException {
		if (!src.isNull("appid"))
			data.setAppId(src.getString("appid"));
		if (!src.isNull("mch_id"))
			data.setPartnerId(src.getString("mch_id"));
		if (!src.isNull("nonce_str"))
			data.setNonceStr(src.getString("nonce_str"));
		if (!src.isNull("prepay_id"))
			data.setPrepayId(src.getString("prepay_id"));
		if (!src.isNull("result_code"))
			data.setResultCode(src.getString("result_code"));
		if (!src.isNull("return_code"))
			data.setReturnCode(src.getString("return_code"));
		if (!src.isNull("return_msg"))
			data.setReturnMsg(src.getString("return_msg"));
		if (!src.isNull("sign"))
			data.setSign(src.getString("sign"));
		if (!src.isNull("trade_type"))
			data.setTradeType(src.getString("trade_type"));
		if (!src.isNull("pay_type"))
			data.setPayType(src.getString("pay_type"));
		if (!src.isNull("order"))
			data.setCode(src.getString("order"));
	}
}
