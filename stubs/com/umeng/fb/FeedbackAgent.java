package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's feedback agent: there is no feedback service, so nothing is synced. The
 * feedback screen is the stand-in's own FeedbackActivity; what is sent there is kept here.
 */
public class FeedbackAgent {
    static final List<String> SENT = new ArrayList<>();
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void sync() {
    }

    public void startFeedbackActivity() {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
