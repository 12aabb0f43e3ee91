/*
 * Blocks a popup once its stored show count reaches the item's frequency.
 */
package dialog2;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.CacheUtils;

import app.log3.Log2;

import app.popup.pool.PopItemHolder;

import dialog.DialogKeys;

/**
 * 单个弹窗出现频率
 */
public class ShowCountRule implements InterceptRule {
    @Override
    public boolean shouldIntercept(PopItemHolder bean1) {
        PopItemBean bean = bean1.getItem();
        String popupsId = bean.getPopups_id();
        int frequency = bean.getFrequency();
        int count = CacheUtils.getInt(DialogKeys.showCountKey(popupsId),0);
        // Example: frequency 3 with a count of 3 blocks the popup. A frequency of 0 blocks it even
        // when no count is stored, because the missing count reads as 0.
        if (count >= frequency) {
            Log2.info("IJaldaTorIntercept","dialog showCount: " + count);
            return true;
        }
        return false;
    }
}
