/*
 * Contract the banner presenter drives: the banner list to display and the card's width and
 * height.
 */
package bannercard;

import cube.CubeView;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;

import java.util.List;

public interface BannerCardView extends CubeView {
    void showBanners(List<BannerDescInfo.Data> dataList);
    void setScale(int w,int h);
}
