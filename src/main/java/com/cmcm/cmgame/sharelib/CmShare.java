package com.cmcm.cmgame.sharelib;

import android.content.Context;
import android.util.Log;

/**
 * Shares a game to a social app (WeChat, WeChat moments, QQ, Qzone). Those apps' share SDKs are not
 * in this build, so to() only reports the share and sends nothing.
 */
public class CmShare {

    public enum SHARE_TYPE {
        SEND_WEB
    }

    public enum SHARE_MEDIA {
        WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
    }

    private Context context;
    private int action;
    private String gameId;
    private SHARE_TYPE type;
    private SHARE_MEDIA media;
    private String extParam;

    public CmShare with(Context context) {
        this.context = context;
        return this;
    }

    public CmShare action(int action) {
        this.action = action;
        return this;
    }

    public CmShare gameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public CmShare extParam(String extParam) {
        this.extParam = extParam;
        return this;
    }

    public CmShare type(SHARE_TYPE type) {
        this.type = type;
        return this;
    }

    public CmShare media(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }

    public void to() {
        CmShareBean bean = new CmShareBean();
        bean.setGameId(gameId);
        bean.setAction(action);
        new gamemoneysdk_share_info().reportShareAction(bean, "2");
        Log.d("gamesdk_share", "no share SDK for " + media + " (" + type + ")");
    }
}
