/*
 * Collects a name and ID card number, checks them locally, posts them to the certification
 * endpoint, then requests the certification status once and reports the result to a static
 * OnVerifiedListener and to the app-wide TextCallback. start stores the listener and the GameInfo
 * in static fields before launching the screen, because both requests read the game id from
 * gameInfo and the status response reads the listener. Local failures and minors get a popup that
 * closes itself after 2000 ms. A successful status with an adult ID fires onVerified, clears the
 * listener and finishes the screen, and each reported failure of the status request sets the
 * verification preference to false.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.IdCardVerifier;
import com.cmcm.cmgame.utils.NetworkUtils;
import com.cmcm.cmgame.utils.PreferenceUtils;

import cmgame.sdk.TextCallback;

import account.session.GamePayUrls;
import account.session.SessionManager;
import request.params.RequestParamsBuilder;

import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：VerifyInfoActivity
 * 描述：实名认证信息页面
 */
public class VerifyInfoActivity extends BaseActivity {
    /**
     * Static so it outlives the call to start until the status response arrives; it is set to null
     * right after firing, so one registration gets at most one onVerified.
     */
    public static OnVerifiedListener verifyCallback;
    /**
     * Set by start and dereferenced by both requests for the game id, so it must be non-null
     * before submitInfo posts anything.
     */
    public static GameInfo gameInfo;
    
    public TextView submitButton;
    public ImageView closeButton;
    public EditText nameInput;
    public EditText numberInput;
    
    /**
     * Both statics are assigned before startActivity because the new instance reads them later. A
     * non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and any exception
     * during launch is swallowed, leaving the static fields set.
     */
    public static void start(Context context, OnVerifiedListener callback, GameInfo gameInfo) {
        try {
            setVerifyCallback(callback);
            VerifyInfoActivity.gameInfo = gameInfo;
            Intent intent = new Intent(context, VerifyInfoActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception ignore) {
        }
    }
    
    public static OnVerifiedListener setVerifyCallback(OnVerifiedListener listener) {
        verifyCallback = listener;
        return verifyCallback;
    }
    
    public static OnVerifiedListener getVerifyCallback() {
        return verifyCallback;
    }
    
    @Override
    public int getContentViewRsId() {
        return R.layout.cmgame_sdk_activity_verify_info;
    }
    
    @Override
    public void initView() {
        submitButton = findViewById(R.id.cmgame_sdk_submit_verify_info_btn);
        closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);
        nameInput = findViewById(R.id.editTextTextPersonName);
        numberInput =  findViewById(R.id.editTextTextPersonNumber);
    }
    
    @Override
    public void init() {
    
    }
    
    /**
     * initView must run before bindListeners, which calls setOnClickListener on the buttons that
     * initView looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindListeners();
        setTitle(null);
    }
    
    /**
     * Consumes the back key, so back never closes this screen; the close button or a successful
     * verification finishes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
    public void bindListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInfo();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    /**
     * Checks run in order: network, then ID validity, where both the static isValid and an
     * instance error code of 0 must pass, then adult age. Only after all three are the name, ID,
     * app id, game id and session token posted, and a successful post chains into
     * requestVerifyStatus.
     */
    public final void submitInfo() {
        if (!NetworkUtils.isNetworkAvailable(AppEnv.getContext())) {
            Toast.makeText(this, getText(R.string.cmgame_sdk_fail_no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        
        IdCardVerifier idCardVerifier = new IdCardVerifier(numberInput.getText().toString());
        boolean idCardValid = IdCardVerifier.isValid(numberInput.getText().toString());
        if (idCardValid && idCardVerifier.getErrorCode() == 0) {
            Toast.makeText(this, "实名认证中", Toast.LENGTH_SHORT).show();
            
            JSONObject jsonObject = new JSONObject();
            String username = nameInput.getText().toString();
            String usernumber = numberInput.getText().toString();
            
            
            try {
                // A minor's ID stops here with a popup and no request is sent; if the age check
                // throws, the empty catch lets the submission go ahead.
                boolean isVerify = IdCardVerifier.isAdult(numberInput.getText().toString());
                if (!isVerify) {
                    LayoutInflater layoutInflater = LayoutInflater.from(VerifyInfoActivity.this);
                    View popupView = layoutInflater.inflate(R.layout.cmgame_sdk_poptips, null);
                    // 创建PopupWindow对象
                    final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    TextView popTips = popupView.findViewById(R.id.popTips);
                    popTips.setText("未满18岁，无法进入游戏体验");
    
                    // 显示PopupWindow，其中:
                    // 第一个参数是父视图，第二个参数是对齐方式，第三和第四个参数分别是x、y偏移
                    popupWindow.showAtLocation((View) findViewById(R.id.verify_panel), Gravity.TOP, 0, 470);
    
                    // The Handler posts to the current thread's looper and dismisses the popup
                    // after 2000 ms; the return that follows skips the request.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 2000);
                    return;
                }
            }catch (Exception e){
            
            
            }
            // A JSONException on any put is swallowed, so the body then holds only the keys added
            // before it.
            try {
                /* 公共参数 */
                jsonObject.put("common", new RequestParamsBuilder().buildParams());
                jsonObject.put("name", username);
                jsonObject.put("id_card", usernumber);
                jsonObject.put("app_id", AppEnv.getAppId());
                jsonObject.put("game_id", gameInfo.getGameId());
                jsonObject.put("token", SessionManager.getInstance().getToken2());
            } catch (JSONException e) {
            }
            String jsonData = jsonObject.toString();
            RequestBody requestBody = RequestBody.create(HttpUtils.JSON, jsonData);
            // The body and the headers are both built from the single jsonData string.
            Headers headers = HttpUtils.buildHeaders(jsonData);
            HttpUtils.post(GamePayUrls.submitCertifyInfoUrl(), headers, requestBody, new HttpUtils.Callback() {
                @Override
                public void onSuccess(String text) {
                    requestVerifyStatus();
                }
    
                @Override
                public void onFailure(Throwable t) {
                }
            });
        } else {
            LayoutInflater inflater = LayoutInflater.from(VerifyInfoActivity.this);
            View popupView = inflater.inflate(R.layout.cmgame_sdk_poptips, null);
            // 创建PopupWindow对象
            final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            TextView popTips = popupView.findViewById(R.id.popTips);
            String username = nameInput.getText().toString();
            // In the failure branch a null or blank name takes priority, so its message replaces
            // the verifier's error even when the ID is also wrong.
            if (username ==null || username.trim().length() <=0) {
                popTips.setText("姓名不能为空");
            }else{
                popTips.setText(idCardVerifier.getErrorMessage());
            }

            popupWindow.showAtLocation((View) findViewById(R.id.verify_panel), Gravity.TOP, 0, 470);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    popupWindow.dismiss();
                }
            }, 2000);
        }


    }
    
    /**
     * Posts app id, game id and token to the certify-info URL, then reads resp_common.ret and
     * status. Success needs ret 0, status 0, an adult ID still in the input field and a registered
     * listener. For example, ret 0 with status 2 sets the flag to true and then to false, shows
     * the failure toast and reports Code "2". Every outcome reaches TextCallback as JSON in which
     * Code is a string.
     */
    public final void requestVerifyStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            /* 公共参数 */
            jsonObject.put("common", new RequestParamsBuilder().buildParams());
            jsonObject.put("app_id", AppEnv.getAppId());
            jsonObject.put("game_id", gameInfo.getGameId());
            jsonObject.put("token", SessionManager.getInstance().getToken2());
        } catch (JSONException ignore) {
        }
        String jsonStr = jsonObject.toString();
        RequestBody body = RequestBody.create(HttpUtils.JSON, jsonStr);
        Headers headers = HttpUtils.buildHeaders(jsonStr);
        HttpUtils.post(GamePayUrls.getCertifyInfoUrl(), headers, body, new HttpUtils.Callback() {
            @Override
            public void onSuccess(String text) {
                try {
                    // The response text is parsed again for each field; a missing resp_common, msg
                    // or ret throws into the catch, which drops the response without any callback.
                    String msg = new JSONObject(text).getJSONObject("resp_common").getString("msg");
                    int code = new JSONObject(text).getJSONObject("resp_common").getInt("ret");
                    TextCallback textCallback = AppEnv.getTextCallback();
                    if (code == 0) {
                        // status is read only when ret is 0, and if it is absent the exception
                        // fires before the flag is written.
                        int statusCode = new JSONObject(text).getInt("status");
                        PreferenceUtils.putBoolean("key_account_is_verify", true);
    
                        // Age is checked again from the live input field, so editing it after
                        // submitting changes this outcome.
                        boolean isVerify = IdCardVerifier.isAdult(numberInput.getText().toString());
    			        if (isVerify && getVerifyCallback() != null && statusCode == 0) {
                            getVerifyCallback().onVerified();
                            setVerifyCallback(null);
                            if (textCallback != null) {
                                textCallback.onResult("{\"Msg\":\"认证成功\",\"Code\":\"" + statusCode + "\"}");
                            }
                            finish();
    			        } else {
                            // 实名信息设置失败
                            PreferenceUtils.putBoolean("key_account_is_verify", false);
                            // The callback runs on a network thread, so the toast is shown on the
                            // main thread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(VerifyInfoActivity.this, "实名认证失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                            if (textCallback != null) {
                                textCallback.onResult("{\"Msg\":\"实名认证失败\",\"Code\":\"" + statusCode + "\"}");
                            }
    			        }
                    } else {
                        // 实名信息设置失败
                        PreferenceUtils.putBoolean("key_account_is_verify", false);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(VerifyInfoActivity.this, "实名认证失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (textCallback != null) {
                            // quote escapes the server message, so quotes or backslashes in it
                            // keep the JSON string well formed.
                            textCallback.onResult("{\"Msg\":" + JSONObject.quote(msg) + ",\"Code\":\"" + code + "\"}");
                        }
                    }
                } catch (Exception ignore) {
    
                }
            }
    
            @Override
            public void onFailure(Throwable t) {
                TextCallback textCallback = AppEnv.getTextCallback();
                if (textCallback != null) {
                    // A transport failure reports the fixed code 1002 and resets the verification
                    // flag.
                    textCallback.onResult("{\"Msg\":\"实名认证网络异常\",\"Code\":\"1002\"}");
                }

                PreferenceUtils.putBoolean("key_account_is_verify", false);
            }
        });
    }

    /**
     * Passed to start; it is called once, after a verified adult status, and then the registration
     * is cleared.
     */
    public interface OnVerifiedListener {
        void onVerified();
    }
}
