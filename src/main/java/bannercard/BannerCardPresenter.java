/*
 * When a layout item is bound, looks up the cached banner info for the current scene and the
 * item's id. Entries whose target the jump router cannot handle are removed. The presenter then
 * sends the aspect ratio to the view, followed by the remaining banners. The bannerInfo field
 * keeps the last filtered result, and both refreshScale and showBanner read it.
 */
package bannercard;

import app.jump.JumpRouter;
import app.log3.Log2;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.utils.ListUtils;
import app.cache.CacheManager;
import presenter.BasePresenter;

import java.util.Iterator;
import java.util.List;

/**
 * Description: Banner 卡片的 Presenter 层逻辑
 */
public class BannerCardPresenter extends BasePresenter<BannerCardView> {
    public BannerDescInfo bannerInfo;

    public BannerCardPresenter(BannerCardView view) {
        super(view);
    }

    @Override
    public void onBind(CubeLayoutInfo item, int position) {
        loadBanner(item);
    }

    /**
     * Filters in place and returns the same object it was given, so the cached instance itself
     * loses the dropped entries; null input returns null.
     */
    public final BannerDescInfo filterData(BannerDescInfo bannerInfo){
         if (bannerInfo==null)
             return null;

         List<BannerDescInfo.Data> data = bannerInfo.getData();
         if (ListUtils.isNotEmpty(data)){
             // Removal goes through the iterator because removing from the list inside a for-each
             // loop would throw ConcurrentModificationException.
             Iterator<BannerDescInfo.Data> iterator = data.iterator();
             while (iterator.hasNext()){
                 BannerDescInfo.Data d = iterator.next();
                 if (!JumpRouter.canHandleUrl(d.getTarget()))
                     iterator.remove();
             }
         }

         return bannerInfo;
    }

    public final void loadBanner(CubeLayoutInfo item) {
        String id=item.getId();
        BannerDescInfo cachedInfo = (BannerDescInfo) CacheManager.getInstance().get(getScene() ,id);
        // On a cache miss neither the view nor the bannerInfo field is touched, so both keep
        // whatever the previous bind left.
        if(cachedInfo==null)
            return;
        bannerInfo=filterData(cachedInfo);
        refreshScale();
        showBanner();
    }

    public final void showBanner() {
        BannerDescInfo bannerInfo = this.bannerInfo;
        if (bannerInfo != null) {
            List<BannerDescInfo.Data> data = bannerInfo.getData();
            // If filtering removed every entry, showBanners is not called at all, so the view is
            // neither refreshed nor hidden by this path.
            if (ListUtils.isNotEmpty(data)) {
                getView().showBanners(data);
            }
        }
    }
    public final void refreshScale(){
        BannerDescInfo bannerInfo=this.bannerInfo;

        if (bannerInfo != null) {
            try {
                // "16:9" yields width 16 and height 9, and "16" alone yields height 0. A
                // non-numeric part or a null scale throws, which the catch below logs instead of
                // calling setScale.
                String[] split = bannerInfo.getScale().split(":");
                String widthStr = split[0];
                String heightStr = split.length >= 2 ? split[1] : "0";
                int width = Integer.parseInt(widthStr);
                int height = Integer.parseInt(heightStr);
                getView().setScale(width, height);
            } catch (Exception e) {
                Log2.warn("BannerCardItemPresenter", "BannerCardItemPresenter#refreshScale", e);
            }
        }
    }

}
