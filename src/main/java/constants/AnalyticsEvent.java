package constants;

/**
 * 市场服务器地址。地址是一个设置：系统属性 gamecenter.url，缺省为本机 http://localhost:8090/，
 * 运行和测试把它指向本机的服务器替身（stubs/market-server）。
 */
public class AnalyticsEvent {

    /** 市场接口（POST /，head + body） */
    public static final String GAMECENTER_URL = System.getProperty("gamecenter.url", "http://localhost:8090/");

    /** 市场框架接口所在的地址，上报获取框架失败时使用 */
    public static final String MARKET_FRAME = GAMECENTER_URL;

    /** 图片上传（/common/upload）所在的地址 */
    public static final String baseUrl = GAMECENTER_URL;
}
