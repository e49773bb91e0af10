/*
 * Maps a transition phase to a boxed Float for either alpha or scale, reading the optional spec
 * carried by the source or target transition data. The caller passes a TransitionPhase to select,
 * and the three collaborators fixed at construction are only read.
 */
package unnamed;

// Resolves a float for the given phase: phase 0 reads the source value,
// phase 1 is always 1.0, phase 2 reads the target value or the fallback.
// kind 0 reads the alpha specs, any other kind reads the scale specs.
public final class FloatSelectorFunction extends LambdaBase implements EventSink {
    /**
     * 0 selects the alpha branch; every other value takes the scale branch.
     */
    public final byte kind;
    public final SourceTransition sourceStyles;
    public final TargetTransition targetStyles;
    public final FallbackValues fallback;

    public FloatSelectorFunction(
        SourceTransition sourceStyles,
        TargetTransition targetStyles,
        FallbackValues fallback,
        byte kind
    ) {
        super(1);
        this.kind = kind;
        this.sourceStyles = sourceStyles;
        this.targetStyles = targetStyles;
        this.fallback = fallback;
    }

    @Override
    public final Object select(Object optArg) {
        byte kind = this.kind;
        SourceTransition sourceStyles = this.sourceStyles;
        Float result = null;
        FallbackValues fallback = this.fallback;
        TargetTransition targetStyles = this.targetStyles;
        float value;
        switch (kind) {
            // A missing source spec yields 1.0, but a missing target spec yields fallback.alpha,
            // so the two ends default differently; the scale branch follows the same pattern with
            // fallback.scale.
            case 0 -> {
                int ordinal = ((TransitionPhase) optArg).ordinal();
                switch (ordinal) {
                    case 0 -> {
                        AlphaSpec config = sourceStyles.data.alphaSpec;
                        value = config != null ? config.value : 1.0f;
                    }
                    case 1 -> {
                        value = 1.0f;
                    }
                    case 2 -> {
                        AlphaSpec config = targetStyles.data.alphaSpec;
                        value = config != null ? config.value : fallback.alpha;
                    }
                    // An ordinal beyond 2 reports the unmatched branch through
                    // WhenBranches.unmatched and returns null instead of a Float.
                    default -> {
                        WhenBranches.unmatched();
                        return null;
                    }
                }
                result = value;
            }
            default -> {
                int ordinal = ((TransitionPhase) optArg).ordinal();
                switch (ordinal) {
                    case 0 -> {
                        ScaleSpec style = sourceStyles.data.scaleSpec;
                        value = style != null ? style.value : 1.0f;
                    }
                    case 1 -> {
                        value = 1.0f;
                    }
                    case 2 -> {
                        ScaleSpec style = targetStyles.data.scaleSpec;
                        value = style != null ? style.value : fallback.scale;
                    }
                    default -> {
                        WhenBranches.unmatched();
                        return null;
                    }
                }
                result = value;
            }
        }
        return result;
    }
}
