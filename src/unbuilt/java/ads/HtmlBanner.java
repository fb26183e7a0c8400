package ads;

/**
 * Banner of type "html", with public mutable fields and no checks.
 */
public final class HtmlBanner extends ExtendedAd {

    /**
     * Until assigned, these fields hold false, 0.0 and null.
     */
    public boolean forceWebMediaPlayback;
    public float timeToReward;
    public String source;
}
