/*
 * Drives a four-page tab screen. A RadioGroup selection picks one of the given fragments and shows
 * it in a container while the others are hidden. The constructor adds the first fragment and
 * registers itself as the group's listener, so currentIndex starts at 0. On each checked change,
 * onCheckedChanged finds the fragment for the tab id, pauses the current one and adds the new one
 * if needed. showFragment then updates visibility and currentIndex, and after that the optional
 * listener is told.
 */
package com.client.android.yjl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

    /**
     * Pages in tab order. Index 0 is read at construction and indices 1 to 3 when the matching
     * tabs are chosen, so a shorter list throws IndexOutOfBoundsException at that point.
     */
    private List<Fragment> fragments;
    private int containerId;
    private RadioGroup radioGroup;
    /**
     * Position of the visible page. Only showFragment changes it, and getCurrentFragment reads it.
     */
    private int currentIndex;
    private FragmentActivity activity;

    private OnTabChangedListener listener;


    public FragmentTabSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId,
                               RadioGroup radioGroup) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        this.containerId = containerId;




        // Only the first page is added up front; each other page is added the first time its tab
        // is chosen. The class name is the fragment tag, which MainActivity uses to find restored
        // copies.
        FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragments.get(0),
                fragments.get(0).getClass().getName());
        transaction.commit();


        radioGroup.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Any checked id other than the four page tabs is ignored. The loop finds which child of
        // the group holds that id, and that child's index is what the listener receives.
        if ((id == R.id.main_tab_1) || (id == R.id.main_tab_2)
                || (id == R.id.main_tab_3) || (id == R.id.main_tab_4)) {
            for (int index = 0; index < this.radioGroup.getChildCount(); index++) {
                if (id == R.id.main_tab_im) {
                    break;
                }

                if (this.radioGroup.getChildAt(index).getId() == id) {
                    Fragment fragment = null;
                    int position;
                    // Maps the tab id to its page. For example, main_tab_3 gives fragments.get(2)
                    // and position 2, whatever the child index is.
                    switch (id) {
                        case R.id.main_tab_1:
                            fragment = fragments.get(0);
                            position = 0;
                            break;
                        case R.id.main_tab_2:
                            fragment = fragments.get(1);
                            position = 1;
                            break;
                        case R.id.main_tab_3:
                            fragment = fragments.get(2);
                            position = 2;
                            break;
                        case R.id.main_tab_4:
                            fragment = fragments.get(3);
                            position = 3;
                            break;
                        default:
                            position = index;
                            break;
                    }

                    if (fragment == null) return;

                    // The outgoing page is paused by hand before the new one is resumed or added,
                    // because hide and show transactions don't drive those lifecycle callbacks.
                    FragmentTransaction transaction = beginTransaction(index);
                    getCurrentFragment().onPause();
                    // A page that is already added is resumed directly. A new page is added under
                    // its class-name tag, matching the lookup in MainActivity.
                    if (fragment.isAdded()) {
                        fragment.onResume();
                    } else {
                        transaction.add(containerId, fragment,
                                fragment.getClass().getName());
                    }
                    // Runs before this transaction commits. It commits one show or hide
                    // transaction per page and points currentIndex at the new page.
                    showFragment(position);

                    // Allowing state loss keeps a tab switch from throwing if it happens after the
                    // activity state has been saved.
                    transaction.commitAllowingStateLoss();
                    if (listener != null) {
                        listener.onTabChanged(radioGroup, id, index);
                    }

                }

            }
        }
    }

    /**
     * Shows the page at index and hides every other page, each in its own committed transaction,
     * then records index as current.
     */
    private void showFragment(int index) {
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction transaction = beginTransaction(index);
            if (index == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        currentIndex = index;
    }


    private FragmentTransaction beginTransaction(int position) {
        return activity.getSupportFragmentManager().beginTransaction();
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the page at currentIndex, which is the first page until a tab switch happens.
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }


    public OnTabChangedListener getListener() {
        return listener;
    }

    public void setListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    /**
     * tab标签切换的回调接口
     *
     */
    public interface OnTabChangedListener {
        void onTabChanged(RadioGroup radioGroup, int checkedId, int position);
    }

}
