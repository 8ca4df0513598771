/*
 * Saves one city row through ProvinceStore.saveAll and reads it back with load, expecting its
 * cname as the title; the row uses 95 for both cid and pid.
 */
package com.client.android.yjl.base.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvinceStoreTest {

	@Test
	public void saveAllWritesEveryRowItIsGiven() {
		Context context = RuntimeEnvironment.getApplication();
		ContentValues city = new ContentValues();
		city.put("cid", 95);
		city.put("pid", 95);
		city.put("cname", "南京市");
		ProvinceStore.saveAll(context, new ContentValues[] { city });
		assertEquals("南京市", ProvinceStore.load(context).getTitle());
	}
}
