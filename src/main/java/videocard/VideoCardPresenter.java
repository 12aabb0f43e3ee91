package videocard;

import com.cmcm.cmgame.card.video.VideoCardInfo;
import com.cmcm.cmgame.card.video.VideoListView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.utils.ListUtils;

import app.cache.CacheManager;
import app.log3.Log2;
import presenter.BasePresenter;

/**
 * Fills a video card from its description cached under the scene and card id: title, tile ratio
 * ("W:H") and videos. A card missing from the cache is left as it is.
 */
public class VideoCardPresenter extends BasePresenter<VideoListView> {

    public VideoCardPresenter(VideoListView view) {
        super(view);
    }

    @Override
    public void onBind(CubeLayoutInfo info, int position) {
        VideoCardInfo cardInfo = (VideoCardInfo) CacheManager.getInstance().get(getScene(), info.getId());
        if (cardInfo == null || ListUtils.isEmpty(cardInfo.getData())) {
            return;
        }
        getView().setTitle(cardInfo.getName());
        try {
            String[] split = cardInfo.getScale().split(":");
            getView().updateRatio(Integer.parseInt(split[0]), split.length >= 2 ? Integer.parseInt(split[1]) : 0);
        } catch (Exception e) {
            Log2.warn("VideoCardPresenter", "bad scale", e);
        }
        getView().setItems(cardInfo.getData());
    }
}
