/*
 * Turns an encrypted key into a LoginInfo by decrypting it, parsing the text as a JSON object and
 * copying the known fields, falling back to a default LoginInfo when nothing decodes.
 */
package com.ixvirex.unionvipfusionclientlib.data

import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import com.ixvirex.unionvipfusionclientlib.util.decrypt
import org.json.JSONObject

internal fun createLoginInfo(key: String?): LoginInfo {
    val content = key?.let { key.decrypt() }
    UnionVipHelper.logDebug("createLoginFromJson: decrypt length=${content?.length}")
    // A null key, a null decrypt result or an empty string all skip parsing and yield LoginInfo();
    // non-empty text that is not valid JSON makes JSONObject throw.
    val jsonObject = if (content.isNullOrEmpty()) null else JSONObject(content)
    return if (jsonObject != null) {
        val displayName = if (jsonObject.has("displayName")) jsonObject.getString("displayName") ?: "" else ""
        val openID = if (jsonObject.has("openID")) jsonObject.getString("openID") ?: "" else ""
        val headPictureUrl = if (jsonObject.has("headPictureUrl")) jsonObject.getString("headPictureUrl") ?: "" else ""
        val email = if (jsonObject.has("email")) jsonObject.getString("email") ?: "" else ""
        val isReceiveVip = if (jsonObject.has("isReceiveVip")) jsonObject.getString("isReceiveVip") ?: "" else ""
        // A missing flag defaults to true, while the missing string fields default to an empty
        // string.
        val isNotifyMealExpire = if (jsonObject.has("isNotifyMealExpire")) jsonObject.getBoolean("isNotifyMealExpire") else true
        LoginInfo(displayName, openID, headPictureUrl, email, isReceiveVip, isNotifyMealExpire)
    } else {
        LoginInfo()
    }
}
