/*
 * Checks how ModelParser maps org.json input onto models under Robolectric, with BaseApplication
 * as the app. It covers products appended to an ActivityDetail list, one activity detail, a member
 * profile read into UserCache, and orders with their ticket children read into OrderInfo. Each
 * test builds its JSON inline from the PRODUCT literal or from detailJson and asserts getter
 * values. A change to a key name or to the order in which the parser prefers keys therefore fails
 * here.
 */
package com.client.android.yjl.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.client.android.yjl.activities.ActivityDetail;
import com.client.android.yjl.myhome.OrderInfo;
import com.client.android.yjl.myhome.UserCache;
import com.client.john.http.BaseApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ModelParserTest {

	/**
	 * Unquoted keys and single-quoted strings are accepted by org.json's lenient parser. These are
	 * the keys whose values the first test reads back, and an item lacking them makes fillProducts
	 * throw, as the second half of that test shows.
	 */
	private static final String PRODUCT = "{scenic_address:'West Lake',comment_num:3,favorite_num:4,"
			+ "item_subject:'Boat trip',img_url:'http://img/1.jpg',max_price:99.5,mine_price:59,"
			+ "item_code:'A1',is_favorite:false}";

	/**
	 * Returns PRODUCT with each detail key set to its own name plus "-value", so an assertion
	 * shows which key fed which getter: sale_begin becomes "sale_begin-value", read back as the
	 * start date.
	 */
	private static JSONObject detailJson() throws JSONException {
		JSONObject src = new JSONObject(PRODUCT);
		String[] keys = {"item_code", "item_subject", "city_set", "item_class", "item_crowd", "sale_begin", "sale_end",
				"item_begin", "item_end", "merchant_code", "merchant_phone", "project_merchant", "item_notice",
				"recommand_date", "modify_time", "add_time", "item_content"};
		for (String key : keys) {
			src.put(key, key + "-value");
		}
		// put returns the same JSONObject, so the caller gets src with id 7 added.
		return src.put("id", 7);
	}

	@Test
	public void fillProductsAppendsMappedItemsAndRequiresEveryKey() throws Exception {
		ArrayList<ActivityDetail> list = new ArrayList<ActivityDetail>();
		// A placeholder goes in first so the parsed product must land at index 1, which proves
		// fillProducts appends to the list rather than clearing it.
		list.add(new ActivityDetail());
		ModelParser.fillProducts(new JSONArray("[" + PRODUCT + "]"), list);
		ActivityDetail item = list.get(1);
		assertEquals(2, list.size());
		assertEquals("A1", item.getItemCode());
		assertEquals("Boat trip", item.getSubject());
		assertEquals("http://img/1.jpg", item.getImageUrl());
		assertEquals("West Lake", item.getAddress());
		// A delta of 0 demands exact equality; 99.5 and 59 are both exactly representable as
		// doubles.
		assertEquals(99.5, item.getOriginalPrice(), 0);
		assertEquals(59, item.getSpecialPrice(), 0);
		assertEquals(3, item.getCommentCount());
		assertEquals(4, item.getFavoriteCount());
		try {
			// The second item lacks every key but item_code. The expected size of 3 shows the
			// first, complete item was already appended when the JSONException was thrown, so the
			// list is left partly filled.
			ModelParser.fillProducts(new JSONArray("[" + PRODUCT + ",{item_code:'B'}]"), list);
			fail();
		} catch (JSONException expected) {
			assertEquals(3, list.size());
		}
	}

	@Test
	public void parseActivityDetailJoinsClassTypeNames() throws Exception {
		ActivityDetail detail = new ActivityDetail();
		// class_type is an array of objects whose constant_name values are joined with commas,
		// here "a" and "b" into "a,b". pic_list is a string holding a JSON array rather than an
		// array value, and it yields 2 images.
		JSONObject src = detailJson().put("class_type", new JSONArray("[{constant_name:'a'},{constant_name:'b'}]"))
				.put("pic_list", "[\"http://p/1\",\"http://p/2\"]");
		ModelParser.parseActivityDetail(src, detail);
		assertEquals("a,b", detail.getClassTypes());
		assertEquals(2, detail.getImages().length);
		assertEquals("sale_begin-value", detail.getStartDate());
		assertEquals("merchant_phone-value", detail.getMerchantPhone());
	}

	@Test
	public void parseActivityDetailSurvivesMalformedPicList() throws Exception {
		ActivityDetail detail = new ActivityDetail();
		// A pic_list that does not parse leaves getImages null without aborting the rest.
		// Description and notice, read from item_content and item_notice, are still filled.
		ModelParser.parseActivityDetail(detailJson().put("pic_list", "not a list"), detail);
		assertNull(detail.getImages());
		assertEquals("item_content-value", detail.getDescription());
		assertEquals("item_notice-value", detail.getNotice());
	}

	@Test
	public void parseMemberProfilePrefersOwnerKeysAndPhoto() throws Exception {
		// All three name keys and all three code keys are present. owner_name and owner_code win,
		// and photo wins over member_head_pic.
		UserCache user = ModelParser.parseMemberProfile(new JSONObject("{member_name:'m',memberName:'M',owner_name:'O',"
				+ "memberCode:'c1',member_code:'c2',owner_code:'c3',member_head_pic:'head',photo:'photo'}"));
		assertEquals("O", user.getNickname());
		assertEquals("c3", user.getUserId());
		assertEquals("photo", user.getAvatarUrl());
		// Without owner keys, memberName beats member_name for the nickname, but member_code beats
		// memberCode for the id. The two fall-backs therefore run in opposite orders.
		user = ModelParser.parseMemberProfile(new JSONObject("{member_name:'m',memberName:'M',memberCode:'c1',"
				+ "member_code:'c2',member_head_pic:'head'}"));
		assertEquals("M", user.getNickname());
		assertEquals("c2", user.getUserId());
		assertEquals("head", user.getAvatarUrl());
	}

	@Test
	public void parseMemberProfileFollowStateWinsAndMarksLoaded() throws Exception {
		// With both follow keys present, follow_state's 2 is kept over is_follow's 1 and the login
		// flag is set. An empty object leaves the flag false.
		UserCache user = ModelParser.parseMemberProfile(new JSONObject("{is_follow:1,follow_state:2}"));
		assertTrue(user.isLoginFlag());
		assertEquals(2, user.getFollowState());
		assertFalse(ModelParser.parseMemberProfile(new JSONObject("{}")).isLoginFlag());
	}

	@Test
	public void parseMemberProfileKeepsUnreadCountForPolling() throws Exception {
		// un_read_msg is read back through getLevel, so the unread count of 5 ends up in the level
		// field.
		UserCache user = ModelParser.parseMemberProfile(new JSONObject("{un_read_msg:5,mobile:'13800000000',sex:1}"));
		assertEquals(5, user.getLevel());
		assertEquals("13800000000", user.getPhone());
		assertEquals(1, user.getGender());
	}

	@Test
	public void fillOrdersReadsChildArrayAndSkipsEmptyOne() throws Exception {
		ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
		// The first order carries one ticket in children. The second has an empty children array
		// and no other fields, and its items stay null rather than becoming an empty list.
		ModelParser.fillOrders(new JSONArray("[{order_id:'o1',total_fee:12.5,order_status:1,children:[{code:'k',"
				+ "code_status:0,price_subject:'adult',retail_price:6.25}]},{order_id:'o2',children:[]}]"), orders);
		assertEquals("o1", orders.get(0).getOrderId());
		assertEquals(12.5, orders.get(0).getAmount(), 0);
		assertEquals(1, orders.get(0).getOrderStatus());
		assertEquals("k", orders.get(0).getItems().get(0).getTicketCode());
		assertEquals("adult", orders.get(0).getItems().get(0).getTitle());
		assertNull(orders.get(1).getItems());
	}
}
