/*
 * Base ad whose render mode is EXTENDED, adding an image, a fraction and auto-play and closable
 * flags that start true.
 */
package ads;

import images.ImageSource;

public abstract class ExtendedAd extends Ad {
    public boolean autoPlay = true;
    public ImageSource image;
    public float fraction;
    public boolean closable = true;

    public ExtendedAd() {
        this.renderMode = RenderMode.EXTENDED;
    }
}
