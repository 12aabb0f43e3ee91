/*
 * Callbacks CubeViewPresenter uses to deliver layout items: an initial batch, an appended batch,
 * and the failed and finished signals.
 */
package app.brimevex;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

public interface LayoutView {
    void appendItems(List<CubeLayoutInfo> list);

    void onLoadFailed();

    void onLoadFinished();

    void setupLayout(List<CubeLayoutInfo> list);
}
