/*
 * Decrypts a stored meal-expiry string and maps its JSON fields into a MealExpire, using a default
 * for each field so that partial objects still produce a record.
 */
package com.ixvirex.unionvipfusionclientlib.data

import com.ixvirex.unionvipfusionclientlib.util.decrypt
import org.json.JSONObject

internal fun parseMealExpire(mealExpireStr: String): MealExpire {
    // Blank input returns the all-default record straight away, without calling decrypt.
    if (mealExpireStr.isBlank()) return MealExpire()
    val json = mealExpireStr.decrypt()
    // If decrypt returns null, jsonObject stays null and every field below falls back to its
    // default. The result then matches MealExpire() except for vipType, which is -1 here but 0 in
    // the constructor.
    val jsonObject = json?.let { JSONObject(it) }
    val id = if (jsonObject != null && jsonObject.has("id")) jsonObject.getInt("id") else -1
    val openId = if (jsonObject != null && jsonObject.has("openId")) jsonObject.getString("openId") ?: "" else ""
    val appId = if (jsonObject != null && jsonObject.has("appId")) jsonObject.getString("appId") ?: "" else ""
    val mealType = if (jsonObject != null && jsonObject.has("mealType")) jsonObject.getInt("mealType") else -1
    val tryoutTime = if (jsonObject != null && jsonObject.has("tryoutTime")) jsonObject.getLong("tryoutTime") else -1
    val vipExpireTime = if (jsonObject != null && jsonObject.has("vipExpireTime")) jsonObject.getLong("vipExpireTime") else -1
    val createdAt = if (jsonObject != null && jsonObject.has("createdAt")) jsonObject.getLong("createdAt") else -1
    val updatedAt = if (jsonObject != null && jsonObject.has("updatedAt")) jsonObject.getLong("updatedAt") else -1
    val serverNowTime = if (jsonObject != null && jsonObject.has("serverNowTime")) jsonObject.getLong("serverNowTime") else -1
    val isReceiveVip = if (jsonObject != null && jsonObject.has("isReceiveVip")) jsonObject.getInt("isReceiveVip") else -1
    val vipType = if (jsonObject != null && jsonObject.has("vipType")) jsonObject.getInt("vipType") else -1
    // Array elements are read with getString by index, so the list keeps the server's order and
    // any duplicates.
    val packageNames = if (jsonObject != null && jsonObject.has("packageNames")) jsonObject.getJSONArray("packageNames").let {
        val list = mutableListOf<String>()
        for (i in 0 until it.length()) {
            list.add(it.getString(i))
        }
        list
    } else listOf()
    return MealExpire(id, openId, appId, mealType, tryoutTime, vipExpireTime, createdAt, updatedAt, serverNowTime, isReceiveVip, vipType, packageNames)
}
