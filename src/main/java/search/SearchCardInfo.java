/*
 * Gson-mapped search card data extending BaseCardDescInfo, binding the JSON fields hot_key and
 * name to hotKey and mName with getters.
 */
package search;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

public class SearchCardInfo extends BaseCardDescInfo {
    @SerializedName("hot_key")
    public String hotKey;
    @SerializedName("name")
    public String mName;

    public String getHotKey() {
        return this.hotKey;
    }

    public String getName() {
        return this.mName;
    }
}
