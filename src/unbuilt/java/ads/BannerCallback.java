/*
 * Single hook that receives the interstitial banner once it is available.
 */
package ads;

public interface BannerCallback {
    void setBanner(InterstitialBanner interstitialBanner);
}
