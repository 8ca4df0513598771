/*
 * Page of the photo tab pager that shows a list of placeholder items. Its adapter shares the items
 * list, so rows appear when placeholders are added and notifyDataSetChanged is called. Page 0 is
 * filled when its views are set up, and other pages are filled when onHide runs on an empty list.
 */
package com.client.android.yjl.photos;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.widget.XXListView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class PhotoListFragment extends BaseWorkerFragment {

    @ViewById(R.id.xlv)
    public XXListView listView;

    private PhotoListAdapter adapter;

    /**
     * Shared with the adapter, and its size is the row count.
     */
    private ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();

    private ArrayList<PhotoItem> tempItems = new ArrayList<PhotoItem>();

    private int index = 0;

    @Override
    protected void onWorkerMessage(Message msg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photos_list, null);
    }

    @AfterViews
    public void setupViews() {
        // Requires arguments to be set; a missing "index" key reads as 0, which makes the page
        // fill at once.
        index = getArguments().getInt("index");
        adapter = new PhotoListAdapter(items, getActivity());
        listView.setAdapter(adapter);
        // TODO support refresh..?
        listView.setHeaderVisible(false);
        // only the first page is filled right away, the others when they are shown
        if (index == 0) {
            addPlaceHolderItems();
        }
    }

    private void addPlaceHolderItems() {
        // Adds 20 empty items, since the adapter reads only the count.
        for (int i = 0; i < 20; i++) {
            PhotoItem item = new PhotoItem();
            items.add(item);
        }
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Fills only once, so a page that already has items keeps them.
        if (items.size() <= 0) {
            addPlaceHolderItems();
        }
        // The adapter is null until setupViews runs.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
