package com.client.android.yjl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Shows one fragment at a time in containerId, driven by the checked RadioGroup id. Tab ids 1 to 4
 * map to list positions 0 to 3.
 */
public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments;
    private int containerId;
    private RadioGroup radioGroup;
    private int currentIndex;
    private FragmentActivity activity;

    private OnTabChangedListener listener;


    public FragmentTabSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId,
                               RadioGroup radioGroup) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        this.containerId = containerId;




        // Only the first fragment is added up front. The others are added on their first
        // selection, tagged by class name.
        FragmentTransaction localFragmentTransaction = activity
                .getSupportFragmentManager().beginTransaction();
        localFragmentTransaction.add(containerId, fragments.get(0),
                fragments.get(0).getClass().getName());
        localFragmentTransaction.commit();


        radioGroup.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Ids outside the four tabs are ignored here.
        if ((id == R.id.main_tab_1) || (id == R.id.main_tab_2)
                || (id == R.id.main_tab_3) || (id == R.id.main_tab_4)) {
            for (int index = 0; index < this.radioGroup.getChildCount(); index++) {
                if (id == R.id.main_tab_im) {
                    break;
                }

                if (this.radioGroup.getChildAt(index).getId() == id) {
                    Fragment localFragment = null;
                    int position;
                    switch (id) {
                        case R.id.main_tab_1:
                            localFragment = fragments.get(0);
                            position = 0;
                            break;
                        case R.id.main_tab_2:
                            localFragment = fragments.get(1);
                            position = 1;
                            break;
                        case R.id.main_tab_3:
                            localFragment = fragments.get(2);
                            position = 2;
                            break;
                        case R.id.main_tab_4:
                            localFragment = fragments.get(3);
                            position = 3;
                            break;
                        default:
                            position = index;
                            break;
                    }

                    // Only reachable from the default branch, which cannot run for the four
                    // accepted ids.
                    if (localFragment == null) return;

                    FragmentTransaction localFragmentTransaction = beginTransaction2(index);
                    // The lifecycle callbacks are called directly so the outgoing and incoming
                    // tabs react to the switch.
                    getCurrentFragment().onPause();
                    if (localFragment.isAdded()) {
                        localFragment.onResume();
                    } else {
                        localFragmentTransaction.add(containerId, localFragment,
                                localFragment.getClass().getName());
                    }
                    showFragment(position);

                    // This add is committed after showFragment's own commits.
                    // commitAllowingStateLoss lets a switch after state save still go through.
                    localFragmentTransaction.commitAllowingStateLoss();
                    if (listener != null) {
                        listener.onTabChanged(radioGroup, id, index);
                    }

                }

            }
        }
    }

    /**
     * Uses one transaction per fragment, showing the one at index and hiding the rest, then
     * records it as current.
     */
    private void showFragment(int index) {
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment localFragment = fragments.get(i);
            FragmentTransaction localFragmentTransaction = beginTransaction2(index);
            if (index == i) {
                localFragmentTransaction.show(localFragment);
            } else {
                localFragmentTransaction.hide(localFragment);
            }
            localFragmentTransaction.commitAllowingStateLoss();
        }
        currentIndex = index;
    }


    private FragmentTransaction beginTransaction2(int position) {
        return activity.getSupportFragmentManager().beginTransaction();
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * currentIndex starts at 0, matching the fragment added in the constructor.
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
