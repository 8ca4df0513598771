/*
 * Sent text only goes into FeedbackAgent's in-memory list shown below the button, unlike Umeng's
 * feedback screen, which sends it to Umeng's service.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Stand-in for Umeng's feedback screen: a text field and a send button; what is sent is kept by
 * FeedbackAgent and listed below them.
 */
public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText text = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        final ArrayAdapter<String> sent = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, FeedbackAgent.SENT);
        ListView list = new ListView(this);
        list.setAdapter(sent);
        send.setOnClickListener(v -> {
            if (text.getText().toString().trim().length() > 0) {
                FeedbackAgent.SENT.add(text.getText().toString());
                text.setText("");
                sent.notifyDataSetChanged();
            }
        });
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(text);
        page.addView(send);
        page.addView(list);
        setContentView(page);
    }
}
