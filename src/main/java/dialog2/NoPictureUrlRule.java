/*
 * Blocks any popup whose picture URL is null or empty.
 */
package dialog2;

import android.text.TextUtils;

import app.log3.Log2;

import app.popup.pool.PopItemHolder;

public class NoPictureUrlRule implements InterceptRule {
    @Override
    public boolean shouldIntercept(PopItemHolder bean) {
        // Starts as true, so a null holder or a null item is also blocked.
        boolean flag = true;
        if (bean != null && bean.getItem() != null) {
            if (TextUtils.isEmpty(bean.getItem().getPicture_url())) {
                flag = true;
                Log2.info("IJaldaTorIntercept","picUrl null");
            }else {
                flag = false;
            }
        }
        return flag;
    }
}
