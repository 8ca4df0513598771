package com.umeng.fb;

import android.content.Context;

/** Stand-in for Umeng's feedback agent: there is no feedback service, so there is nothing to sync or show. */
public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void sync() {
    }

    public void startFeedbackActivity() {
    }
}
