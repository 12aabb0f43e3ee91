/*
 * Cube delegate for layout entries whose view string is card_half: it supplies the group item
 * layout and wraps each inflated view in a cmfor holder.
 */
package app.cube.adapter;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cmnew.cmfor.cmfor;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import app.cube.delegate.CubeItemDelegate;
import app.data.CachedItem;

public class GroupLayoutAdapter extends CubeItemDelegate<cmfor> {

	public GroupLayoutAdapter(CachedItem item) {
		super(item);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cmgame_sdk_item_view_group;
	}

	@Override
	public boolean matches(CubeLayoutInfo info, int pos) {
		// Only an exact, case-sensitive match selects this delegate, and pos plays no part.
		// Calling equals on the literal means a null view gives false rather than an exception.
		return "card_half".equals(info.getView());
	}

	@Override
	public cmfor createHolder(View view) {
		return new cmfor(view);
	}

}
