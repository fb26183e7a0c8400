/*
 * Abstract ad spec that adds a fixed width and height to the type and banner id passed to
 * BaseAdSpec.
 */
package ads;

public abstract class SizedAdFormat extends BaseAdSpec {
    public final int width;
    public final int height;

    public SizedAdFormat(String type, String bannerId, int width, int height) {
        super(type, bannerId);
        this.width = width;
        this.height = height;
    }
}
