/*
 * Represents one goods entry parsed from the search response, with name, description, images, jump
 * link, referer and shop type. Instances are created only by fromJson, which rejects entries that
 * lack a jump URL. openDetail opens that URL in EcWebActivity using the context given at parse
 * time.
 */
package com.fenvezo.polyunion;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvezo.polyunion.util.Log;
import com.fenvezo.sdk.ecommerce.EcWebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsItem implements Serializable {
    private Context context;
    private String name;
    private String description;

    /**
     * fromJson puts at most one URL here, and only when goodsImageUrl is non-empty.
     */
    private List<String> imageUrls = new ArrayList<>();
    private String thumbnailUrl;

    private String jumpUrl;
    private String referer = "";
    private String shopType = "";

    private GoodsItem(Context context) {
        this.context = context;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getShopType() {
        return shopType;
    }

    public String getName() {
        return name;
    }

    public static GoodsItem fromJson(Context context, JSONObject obj) {
        GoodsItem item = null;
        // A null or empty object, or one whose jump is missing or empty, yields null. For example,
        // {"goodsName":"x"} returns null.
        if (obj != null && obj.length() > 0) {
            String jumpUrl = obj.optString("jump", "");
            Log.d("jumoUrl=" + jumpUrl);
            if (TextUtils.isEmpty(jumpUrl)) {
                return item;
            }
            item = new GoodsItem(context);
            item.name = obj.optString("goodsName", "");
            item.description = obj.optString("goodsDesc", "");
            String goodsImageUrl = obj.optString("goodsImageUrl", "");
            if (!TextUtils.isEmpty(goodsImageUrl)) {
                item.imageUrls.add(goodsImageUrl);
            }

            // Missing string fields become empty strings, not null, because each optString call
            // supplies an empty default.
            item.thumbnailUrl = obj.optString("goodsThumbnailUrl", "");
            item.jumpUrl = jumpUrl;
            item.referer = obj.optString("referer", "");
            item.shopType = obj.optString("shopType", "");
        }
        return item;
    }

    public void openDetail() {
        Intent intent = new Intent(context, EcWebActivity.class);
        // Needed because the context can be an application context, and Android will not start an
        // activity from one without FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the jump URL and the referer under the extra keys dest_url and referer.
        intent.putExtra("dest_url", jumpUrl);
        intent.putExtra("referer", referer);
        context.startActivity(intent);
    }

    public String getDescription() {
        return description;
    }
}
