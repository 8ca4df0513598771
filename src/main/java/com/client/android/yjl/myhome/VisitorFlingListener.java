/*
 * Passes a fling's y value from the visitor screen's scroll view to the fragment on the current
 * pager page. Every entry in activity.fragments must implement FlingController, with list
 * positions matching the pager item positions.
 */
package com.client.android.yjl.myhome;

import com.client.android.yjl.test.FlingController;
import com.client.android.yjl.widget.XScrollView;
import com.client.john.http.HttpLogger;

class VisitorFlingListener implements XScrollView.FlingListener {
  
  final VisitorActivity activity;
  
  VisitorFlingListener(VisitorActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onFling(int y) {
    HttpLogger.log("infox", "OnFlingFoot");
    ((FlingController) activity.fragments.get(activity.scrollView.getPager().getCurrentItem())).fling(y);
  }
}
