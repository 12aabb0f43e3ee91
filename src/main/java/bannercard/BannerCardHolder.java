/*
 * Binds a banner card row: the presenter created here pushes a filtered banner list and a
 * width-to-height ratio into the PromoteBannerView found in the item layout. An empty or null list
 * hides the view instead of showing an empty strip.
 */
package bannercard;

import android.view.View;

import androidx.annotation.NonNull;

import app.data.CachedItem;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.promotebanner.PromoteBannerView;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.ListUtils;

import java.util.List;

/**
 * Description: 继承BaseCubeViewHolder
 */
public class BannerCardHolder extends  BaseCubeViewHolder<BannerCardPresenter> implements BannerCardView {
    public PromoteBannerView bannerView;

    public BannerCardHolder(@NonNull  View itemView  ) {
        super(itemView);
        bannerView = itemView.findViewById(R.id.banner_view);
    }

    @Override
    public void showBanners(List<BannerDescInfo.Data> bannerInfoList) {
        if (ListUtils.isNotEmpty(bannerInfoList)) {
            bannerView.setVisibility(View.VISIBLE);
            // The presenter's CachedItem is passed to the banner view before the banner list is
            // set.
            CachedItem ctx=getPresenter().getCachedItem();
            bannerView.setCubeContext(ctx);
            bannerView.setBanners(bannerInfoList);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setScale(int w, int h) {
        // Multiplying by 1.0f forces float division, so a scale of 16:9 gives a ratio of about
        // 1.78 instead of the integer 1.
        bannerView.setRatio((w * 1.0f) / h);
    }

    @Override
    public BannerCardPresenter createPresenter() {
        return new BannerCardPresenter(this);
    }

}
