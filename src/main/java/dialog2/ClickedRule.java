/*
 * Blocks a popup that is flagged as clicked and whose clicked mark is stored in CacheUtils under a
 * key derived from its popup id.
 */
package dialog2;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.CacheUtils;

import app.log3.Log2;

import app.popup.pool.PopItemHolder;

import dialog.DialogKeys;

public class ClickedRule implements InterceptRule {
    @Override
    public boolean shouldIntercept(PopItemHolder bean1) {
        PopItemBean bean = bean1.getItem();

        // Both conditions are needed; a missing cache entry reads as false, so the popup is not
        // blocked.
        if (bean.isClicked() && CacheUtils.getBoolean(DialogKeys.clickedKey(bean.getPopups_id()),false)) {
            Log2.info("IJaldaTorIntercept","dialog clicked");
            return true;
        }
        return false;
    }
}
