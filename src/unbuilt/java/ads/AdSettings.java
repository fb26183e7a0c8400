package ads;

/**
 * Plain settings holder with public mutable fields and no checks.
 */
public final class AdSettings extends ExtendedAd {

    public boolean enabled;
    public float scale;
    public String caption;
}
