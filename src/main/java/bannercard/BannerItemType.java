/*
 * Plugs banner cards into the cube list. This delegate claims layout entries whose view string is
 * exactly "banner" and inflates the banner item layout into a BannerCardHolder for them.
 */
package bannercard;

import android.view.View;

import app.data.CachedItem;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import app.cube.delegate.CubeItemDelegate;

public class BannerItemType extends CubeItemDelegate<BannerCardHolder> {

    public BannerItemType(CachedItem context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_banner ;
    }

    @Override
    public BannerCardHolder createHolder(View view) {
        return new BannerCardHolder(view);
    }


    @Override
    public boolean matches(CubeLayoutInfo brimeVexInfo, int position) {
        // The literal is the receiver, so a null view string yields false instead of throwing.
        if ("banner".equals(brimeVexInfo.getView()))
            return true;
        return false;
    }

}
