/*
 * Holds an id, a label and an optional CachedItemInfo, and its clone shares the info object with
 * the original.
 */
package app.data;

import com.cmcm.cmgame.utils.CachedItemInfo;

public class CachedItem implements Cloneable {
    public String id;
    public String label;
    public CachedItemInfo info;

    public CachedItem(String id) {
        // The label starts empty rather than null; info stays null until setInfo.
        this.label = "";
        this.info = null;
        this.id = id;
    }

    @Override
    public CachedItem clone() {
        try {
            // Object.clone copies fields shallowly, so the clone and the original share the same
            // info instance.
            CachedItem obj = (CachedItem) super.clone();
            obj.info = info;
            return obj;
        } catch (Exception e) {
            // 克隆失败时返回自身
            return this;
        }
    }

    public CachedItemInfo getInfo() {
        return info;
    }

    public void setInfo(CachedItemInfo info) {
        this.info = info;
    }

    public void setExtra(String extra) {
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }
}
