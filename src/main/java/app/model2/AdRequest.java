/*
 * Carries the app, slot and post ids of one ad request and checks that all three are present.
 */
package app.model2;

import android.text.TextUtils;

/**
 * 广告请求数据对象
 */
public class AdRequest {
    public String appId;
    public String codeId;
    public String postId;

    public AdRequest(String appId, String codeId, String postId) {
        this.appId = appId;
        this.codeId = codeId;
        this.postId = postId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostIdHash() {
        // Gives "0" for a null postId. String.hashCode can be negative, so the result may start
        // with a minus sign.
        return postId == null ? "0" : String.valueOf(postId.hashCode());
    }

    public String getCodeId() {
        return codeId;
    }

    public boolean isValid() {
        // All three ids must be non-null and non-empty, including postId.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(codeId) && !TextUtils.isEmpty(postId);
    }
}
