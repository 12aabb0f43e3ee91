package app.ads;

/**
 * A loaded feed (banner) ad held by the app; the ads themselves reach the app through
 * BannerAdListener.onAdLoaded.
 */
public interface BannerAd {
}
