/*
 * Keeps the visitor screen in step with its pager. Every callback is first passed on to
 * activity.selectDelegate. On a page change, the shown fragment either loads data or moves to its
 * first item, and then only that fragment has resume unlocked.
 */
package com.client.android.yjl.myhome;

import android.support.v4.view.ViewPager;

import com.client.android.yjl.test.FlingController;

class VisitorPageChangeListener implements ViewPager.OnPageChangeListener {
  
  final VisitorActivity activity;
  
  VisitorPageChangeListener(VisitorActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onPageSelected(int position) {
    activity.selectDelegate.onPageSelected(position);
    // The pager's current item chooses the fragment to act on, while position indexes tabSelected.
    int currentItem = activity.scrollView.getPager().getCurrentItem();
    FlingController currentItemFragment = (FlingController) activity.fragments.get(currentItem);

    activity.onPageSelected(currentItem);
    // Page 0 has no tabSelected entry. It only moves to its first item, and only when the scroll
    // view exists and is not scroll-locked.
    if (position == 0) {
      if (activity.scrollView != null && !activity.scrollView.isScrollLocked()) {
        currentItemFragment.setFirstItemShow();
      }
    } else {
      // Example: position 2 reads tabSelected[1]. If that flag is set, the fragment loads with
      // loadData(false) and the flag is cleared, so the next visit only moves to the first item.
      // tabSelected needs at least one entry fewer than the pager has pages.
      if (activity.tabSelected[position - 1]) {
        currentItemFragment.loadData(false);
        activity.tabSelected[position - 1] = false;
      } else {
        if (activity.scrollView != null && !activity.scrollView.isScrollLocked()) {
          currentItemFragment.setFirstItemShow();
        }
      }
    }

    // only the page now shown may resume
    for (int fragmentIndex = 0; fragmentIndex < activity.fragments.size(); fragmentIndex++) {
      if (fragmentIndex == currentItem) {
        ((FlingController) activity.fragments.get(fragmentIndex)).setLockResume(false);
      } else {
        ((FlingController) activity.fragments.get(fragmentIndex)).setLockResume(true);
      }
    }

  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    activity.selectDelegate.onPageScrolled(position, positionOffset,
        positionOffsetPixels);
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {
    activity.selectDelegate.onPageScrollStateChanged(state);
  }
}
