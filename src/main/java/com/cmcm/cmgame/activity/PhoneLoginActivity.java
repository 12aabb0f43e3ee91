/*
 * Builds its form in code, two inputs over two buttons, with no layout file. Both requests post
 * JSON made by body(): the shared request params under "common" plus the trimmed number under
 * "mobile", with headers derived from that same string; login adds "code". HTTP callbacks touch
 * the UI only through mainHandler, and a reply with ret 0 goes to SessionManager before the screen
 * finishes.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import account.session.SessionManager;
import account.session.UserApiUrls;
import okhttp3.RequestBody;
import request.params.RequestParamsBuilder;

/**
 * Phone login of the game account: asks the game server for a verify code, then logs in with the
 * number and the code; the account the server answers with becomes the session's. "from" tells
 * where it was opened from.
 */
public class PhoneLoginActivity extends Activity {

    public static final String EXTRA_FROM = "from";

    public EditText phoneInput;
    public EditText codeInput;
    /**
     * Bound to the main looper, so toasts and finish run on the UI thread whatever thread the HTTP
     * callbacks come back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated: at density 2.75 that is 44 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        phoneInput = new EditText(this);
        phoneInput.setHint("手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput = new EditText(this);
        codeInput.setHint("验证码");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button sendButton = new Button(this);
        sendButton.setText("获取验证码");
        Button loginButton = new Button(this);
        loginButton.setText("登录");
        root.addView(phoneInput);
        root.addView(codeInput);
        root.addView(sendButton);
        root.addView(loginButton);
        setContentView(root);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Built anew on each call from the current input, so an edited number is picked up, and login
     * can add its code without touching another request's body.
     */
    private JSONObject body() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("common", new RequestParamsBuilder().buildParams());
        body.put("mobile", phoneInput.getText().toString().trim());
        return body;
    }

    public void sendVerifyCode() {
        // Trimming first means a number made only of spaces counts as empty and shows a prompt
        // instead of being sent.
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            toast("请输入手机号");
            return;
        }
        try {
            String json = body().toString();
            // buildHeaders receives the same JSON string that is sent as the body, so any change
            // to the body has to happen before that string is made.
            HttpUtils.post(UserApiUrls.sendVerifyCodeUrl, HttpUtils.buildHeaders(json),
                    RequestBody.create(HttpUtils.JSON, json), new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            toast("验证码已发送");
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            toast("验证码发送失败");
                        }
                    });
        } catch (JSONException ignore) {
        }
    }

    public void login() {
        String code = codeInput.getText().toString().trim();
        // Both fields are needed; the code is trimmed like the number, so " 123 " is sent as
        // "123".
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim()) || TextUtils.isEmpty(code)) {
            toast("请输入手机号和验证码");
            return;
        }
        try {
            JSONObject body = body();
            body.put("code", code);
            String json = body.toString();
            HttpUtils.post(UserApiUrls.loginUrl, HttpUtils.buildHeaders(json),
                    RequestBody.create(HttpUtils.JSON, json), new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            final LoginInfoBean info = JsonUtils.fromJson(LoginInfoBean.class, response);
                            // Failure covers an unparseable reply, a reply without resp_common and
                            // any nonzero ret; each shows the same toast and keeps the screen
                            // open.
                            if (info == null || info.getRespCommon() == null || info.getRespCommon().getRet() != 0) {
                                toast("登录失败");
                                return;
                            }
                            // The session is updated on the callback's thread before finish is
                            // posted, so the account is stored even if the screen is already gone
                            // when the post runs.
                            SessionManager.getInstance().updateLoginInfo(info);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // A transport failure ends the same way as a rejected login.
                            toast("登录失败");
                        }
                    });
        } catch (JSONException ignore) {
        }
    }

    /**
     * Posts the toast to the main looper, so any thread, including an HTTP callback's, may call
     * it.
     */
    private void toast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PhoneLoginActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
