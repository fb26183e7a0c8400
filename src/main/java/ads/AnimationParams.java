/*
 * Holds three public mutable floats that start at 1.0, 0.5 and 0.0.
 */
package ads;

public final class AnimationParams {
    public float scale = 1.0f;
    public float pivot = 0.5f;
    public float offset = 0.0f;
}
