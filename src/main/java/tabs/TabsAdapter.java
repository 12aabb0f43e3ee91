/*
 * Cube delegate for layout entries whose view type is "tabs". It inflates the tabs item layout and
 * wraps it in a TabsViewHolder. The CachedItem passed in goes to the base delegate.
 */
package tabs;

import android.text.TextUtils;
import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.cube.delegate.CubeItemDelegate;
import app.data.CachedItem;

public class TabsAdapter extends CubeItemDelegate<TabsViewHolder> {
    public TabsAdapter(CachedItem cachedItem) {
        super(cachedItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_tabs;
    }

    @Override
    public TabsViewHolder createHolder(View view) {
        return new TabsViewHolder(view);
    }

    /**
     * TextUtils.equals is null-safe, so an entry with no view string does not match and throws
     * nothing; viewType is ignored.
     */
    @Override
    public boolean matches(CubeLayoutInfo brimeVex, int viewType) {
        return TextUtils.equals(brimeVex.getView(), "tabs");
    }

}
