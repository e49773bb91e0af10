/*
 * Repeats a duration-based animation without end. It folds an ever-growing play time back into a
 * single cycle before asking the base animation for a value or velocity. In any mode other than
 * Restart, every odd-numbered cycle runs backwards, so the motion swings back and forth. The
 * reported duration is unbounded and isLooping always answers true.
 */
package unnamed;

public final class LoopingTimeline implements TimedAnimation {
    public final DurationSource base;
    // length of one cycle in nanoseconds
    public final long cycleMs;
    public final long delayMs;
    public final LoopMode mode;

    public LoopingTimeline(DurationSource baseWrappingDurationBasedAnimation, LoopMode repeatMode) {
        this.base = baseWrappingDurationBasedAnimation;
        this.mode = repeatMode;
        int startDelay = baseWrappingDurationBasedAnimation.getStartDelay();
        // For example, a repeat count of 300 and a start delay of 0 give a cycle of 300,000,000.
        this.cycleMs = (baseWrappingDurationBasedAnimation.getRepeatCount() + startDelay) * 1000000L;
        this.delayMs = 0L;
    }

    @Override
    public final long getDurationNanos(AnimationValue initialValue, AnimationValue targetValue, AnimationValue initialVelocity) {
        // Long.MAX_VALUE stands for a run that never finishes.
        return Long.MAX_VALUE;
    }

    @Override
    public final boolean isLooping() {
        return true;
    }

    @Override
    public final AnimationValue valueAt(long timeNanos, AnimationValue initialValue, AnimationValue targetValue, AnimationValue initialVelocity) {
        return this.base.valueAt(wrapTime(timeNanos), initialValue, targetValue, reflectTarget(timeNanos, initialValue, initialVelocity, targetValue));
    }

    @Override
    public final AnimationValue velocityAt(long timeNanos, AnimationValue initialValue, AnimationValue targetValue, AnimationValue initialVelocity) {
        return this.base.velocityAt(wrapTime(timeNanos), initialValue, targetValue, reflectTarget(timeNanos, initialValue, initialVelocity, targetValue));
    }

    // maps the play time into one cycle, running odd cycles backwards unless restarting
    public final long wrapTime(long j) {
        long j2;
        // A time at or before zero clamps to the start of the first cycle.
        if (this.delayMs + j <= 0) {
            return 0L;
        }
        // With a cycle of 100, time 250 gives index 2, which is even, so the result is 50. Time
        // 150 gives index 1, which is odd, so outside Restart mode it maps to 200 - 150 = 50 and
        // counts down.
        long j3 = (this.delayMs + j) / this.cycleMs;
        if (this.mode != LoopMode.Restart && j3 % 2 != 0) {
            j2 = ((j3 + 1) * this.cycleMs) - (this.delayMs + j);
        } else {
            j2 = (this.delayMs + j) - (j3 * this.cycleMs);
        }
        return j2;
    }

    public final AnimationValue reflectTarget(long j, AnimationValue animationValue, AnimationValue animationValue2, AnimationValue animationValue3) {
        // Within the first cycle the passed velocity is used unchanged. After it, the base's
        // velocity at the end of a cycle replaces it.
        if (this.delayMs + j > this.cycleMs) {
            return this.base.velocityAt(this.cycleMs - this.delayMs, animationValue, animationValue3, animationValue2);
        }
        return animationValue2;
    }
}
