/*
 * Keeps a market frame response in memory. While the field is null, each request loads it from
 * CacheUtils under the key marketframe, so a null result is looked up again on the next call.
 */
package app.settings;

import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp;
import com.obtezo.gamecenter.utils.CacheUtils;

public class MarketFrameCache {
    public GetCMSMarketFrameResp marketFrame;

    public MarketFrameCache(GetCMSMarketFrameResp resp) {
        marketFrame = resp;
    }

    public GetCMSMarketFrameResp getMarketFrame() {
        if (marketFrame == null) {
            marketFrame = (GetCMSMarketFrameResp) CacheUtils.loadCache("marketframe");
        }
        return marketFrame;
    }
}
