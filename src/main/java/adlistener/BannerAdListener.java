package adlistener;

import java.util.List;

/** Result of a feed (banner) ad request: the ads loaded, or why there are none. */
public interface BannerAdListener {
    void onAdLoaded(List<Object> adList);

    void onAdFailed(String msg);
}
