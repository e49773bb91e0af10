/*
 * Runs one of two animations on an animated value. Mode 0 snaps above 1 and springs back to 1, and
 * any other mode snaps to 0 and tweens up to 1, taking longer when expanded.
 */
package unnamed

private class PulseAnimation(
    private val mode: Byte,
    private val animator: AnimatedValue,
    private val expanded: Boolean,
) {
    suspend fun run() {
        if (mode.toInt() == 0) {
            val target = if (expanded) 1.30f else 1.22f
            // Snapping first makes each run start from the same value, wherever an earlier run
            // stopped.
            animator.snapTo(target)
            animator.animateTo(
                targetValue = 1f,
                animationSpec = AnimationSpecs.spring(
                    dampingRatio = 0.45F,
                    stiffness = 700F,
                ),
            )
        } else {
            animator.snapTo(0f)
            animator.animateTo(
                targetValue = 1f,
                animationSpec = AnimationSpecs.tween(
                    durationMillis = if (expanded) {
                        1250
                    } else {
                        900
                    },
                    easing = Easings.standard,
                ),
            )
        }
    }
}
