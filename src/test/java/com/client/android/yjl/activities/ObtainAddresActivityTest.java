/*
 * Robolectric test of choosing a city. The home list loads for the default location, then a tap on
 * the address view opens the city chooser, and picking 南京 must reload the list and relabel the
 * address. firstTitle reads the first row of a list that has header and footer rows. It returns
 * null while the list is empty, so await can poll it safely.
 */
package com.client.android.yjl.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.client.android.yjl.Backend;
import com.client.android.yjl.MainActivity;
import com.client.android.yjl.MainActivity_;
import com.client.android.yjl.R;
import com.client.android.yjl.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObtainAddresActivityTest {

	private static String firstTitle(ListView list) {
		BaseAdapter rows = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Returning null on an empty list lets await keep polling instead of failing on getView
		// before data arrives.
		return rows.getCount() == 0 ? null
				: ((TextView) rows.getView(0, null, list).findViewById(R.id.name)).getText().toString();
	}

	@Test
	public void choosingACityReloadsTheHomeListForIt() throws Exception {
		// Clearing yjl.location makes the screen start from its default location, not one set by
		// an earlier test.
		System.clearProperty("yjl.location");
		BackendServer server = Backend.start();
		MainActivity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		ListView home = (ListView) main.findViewById(R.id.xlv);
		Backend.await(() -> "亲子农场一日游".equals(firstTitle(home)));

		main.findViewById(R.id.addres_view).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		ObtainAddresActivity chooser = Robolectric.buildActivity(ObtainAddresActivity_.class, next).setup().get();
		// The chooser gets 3 cities from the backend before a row is picked.
		Backend.await(() -> chooser.cityList.size() == 3);
		// The row is found by title, not by a fixed index; if no city is 南京, get throws
		// IndexOutOfBoundsException and the test fails.
		int row = 0;
		while (!chooser.cityList.get(row).getTitle().equals("南京"))
			row++;
		// Item positions in a ListView include header rows, so the header count is added to the
		// data index.
		chooser.listView.performItemClick(null, row + chooser.listView.getHeaderViewsCount(), 0);

		// The first row changing to the Nanjing activity shows the list was fetched again for the
		// chosen city.
		Backend.await(() -> "科技馆夜游".equals(firstTitle(home)));
		assertEquals("南京市", ((TextView) main.findViewById(R.id.addres_name)).getText().toString());
		server.stop();
	}
}
