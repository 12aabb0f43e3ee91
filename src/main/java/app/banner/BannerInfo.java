/*
 * Abstract base whose getXBannerTitle returns null unless a subclass overrides it.
 */
package app.banner;

public abstract class BannerInfo {

    public BannerInfo() {
        super();
    }
    public String getXBannerTitle() {
        return null;
    }
}
