/*
 * Immutable fade setting that pairs a target alpha with the animation spec driving it; equals and
 * hashCode combine both fields, so configs with equal alpha and spec compare and hash alike.
 */
package unnamed;

public final class FadeConfig {

    public final float alpha;
    public final AnimSpec animationSpec;

    public FadeConfig(float alpha, AnimSpec animationSpec) {
        this.alpha = alpha;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FadeConfig)) return false;
        FadeConfig o = (FadeConfig) other;
        // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, unlike ==.
        if (Float.compare(this.alpha, o.alpha) != 0) return false;
        if (!ObjectsUtil.areEqual(this.animationSpec, o.animationSpec)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int h = Float.hashCode(alpha);
        h = h * 31 + animationSpec.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Fade(alpha=" + alpha + ", animationSpec=" + animationSpec + ")";
    }
}
