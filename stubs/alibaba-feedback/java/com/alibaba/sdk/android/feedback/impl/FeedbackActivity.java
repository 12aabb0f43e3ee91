// The feedback page of the Alibaba feedback SDK's stand-in (FeedbackAPI.openFeedbackActivity opens
// it): the user writes feedback and a contact and sends it; what is sent is kept on the device
// (shared preferences "ali_feedback") and listed below, newest first. The settings FeedbackAPI
// keeps shape the page (back icon, title bar height, history text size, translucent status bar),
// and the app's activity callback gets the page when it is created.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeedbackActivity extends Activity {

    private EditText content;
    private EditText contact;
    private LinearLayout history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FeedbackAPI.translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.ali_feedback_activity);
        if (FeedbackAPI.titleBarHeight > 0) {
            findViewById(R.id.ali_feedback_title_bar).getLayoutParams().height = FeedbackAPI.titleBarHeight;
        }
        ImageView back = findViewById(R.id.ali_feedback_back);
        if (FeedbackAPI.backIcon != 0) {
            back.setImageResource(FeedbackAPI.backIcon);
        }
        back.setOnClickListener(v -> finish());
        content = findViewById(R.id.ali_feedback_content);
        contact = findViewById(R.id.ali_feedback_contact);
        history = findViewById(R.id.ali_feedback_history);
        findViewById(R.id.ali_feedback_send).setOnClickListener(v -> send());
        showHistory();
        if (FeedbackAPI.activityCallback != null) {
            FeedbackAPI.activityCallback.onCreate(this);
        }
    }

    private void send() {
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.ali_feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONArray sent = sent();
        try {
            sent.put(new JSONObject().put("content", text).put("contact", contact.getText().toString().trim())
                    .put("time", System.currentTimeMillis()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The entry only goes into this app's private preferences and is never submitted. The
        // Alibaba SDK's feedback page, by contrast, sends feedback to its feedback service.
        prefs().edit().putString("sent", sent.toString()).apply();
        content.setText("");
        Toast.makeText(this, R.string.ali_feedback_thanks, Toast.LENGTH_SHORT).show();
        showHistory();
    }

    private void showHistory() {
        history.removeAllViews();
        JSONArray sent = sent();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (int i = sent.length() - 1; i >= 0; i--) {
            JSONObject entry = sent.optJSONObject(i);
            TextView item = new TextView(this);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, FeedbackAPI.historyTextSize);
            item.setPadding(0, 12, 0, 12);
            item.setText(format.format(new Date(entry.optLong("time"))) + "\n" + entry.optString("content"));
            history.addView(item);
        }
    }

    private JSONArray sent() {
        try {
            return new JSONArray(prefs().getString("sent", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("ali_feedback", MODE_PRIVATE);
    }
}
