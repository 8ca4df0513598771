/*
 * Passes each follow-state change straight to the header delegate, which relabels its follow
 * button for states 0, 1 and 2.
 */
package com.client.android.yjl.ui;

import com.client.android.yjl.listener.FollowStateListener;

class FollowStateCallback implements FollowStateListener {
    final VisitorHeadDelegate delegate;

    FollowStateCallback(VisitorHeadDelegate delegate) {
        this.delegate = delegate;
    }
    @Override
    public void onFollowStateChanged(int newState) {
        delegate.updateFollowButton(newState);
    }
}
