/*
 * A parameter whose base is built from "orientation" and the given name, plus an orientation
 * value.
 */
package ads;

public final class OrientationParam extends BaseParam {
    public final String orientation;

    public OrientationParam(String name, String orientation) {
        super("orientation", name);
        this.orientation = orientation;
    }
}
