package cube.recent;

import android.view.View;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import cube.CubeView;

public class RecentPlayViewHolder extends BaseCubeViewHolder<RecentPlayPresenter> implements CubeView {

    public RecentPlayViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public RecentPlayPresenter createPresenter() {
        // The holder passes itself as the presenter's CubeView, so each presenter serves one
        // holder.
        return new RecentPlayPresenter(this);
    }
}
