/*
 * Carries one request's message code and optional member token, and turns them into a compact JSON
 * string with the keys "mcd" and "acToken".
 */
package com.obtezo.gamecenter.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求头信息
 */
public class Header {

    /**
     * 消息码，{@link MessageCode}
     */
    private int messageCode;

    /**
     * 会员登录token
     */
    private String acToken;

    public String getAcToken() {
        return acToken;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setAcToken(String acToken) {
        this.acToken = acToken;
    }

    public void setMessageCode(int messageCode) {
        // A zero or negative code is rejected here, so buildHeadData fails early on a bad code and
        // never sends a header without one.
        if (messageCode <= 0)
            throw new RuntimeException("invalid message code.");
        this.messageCode = messageCode;
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            // org.json drops a key whose value is null, so the output has no acToken key when no
            // member is logged in.
            o.put("mcd", messageCode);
            o.put("acToken", acToken);
            return o.toString();
        } catch (JSONException e) {
            // An empty string takes the place of the JSON when serialization fails.
            return "";
        }
    }
}
