package cube.recent;

import android.view.View;

import adapter.BaseCubeAdapter;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import app.data.CachedItem;

public class RecentPlayAdapter extends BaseCubeAdapter<RecentPlayViewHolder> {

    public RecentPlayAdapter(CachedItem appCompatActivity) {
        super(appCompatActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_recent_play;
    }

    @Override
    public RecentPlayViewHolder createViewHolder(View v) {
        return new RecentPlayViewHolder(v);
    }

    @Override
    public boolean matches(CubeLayoutInfo layoutInfo, int realPosition) {
        return "card_recent_play".equals(layoutInfo.getView());
    }
}
