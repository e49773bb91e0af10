package unnamed

class AnimatedValueCollector(
    val state: i83,
    val velocity: Float,
    val animationSpec: cw0,
) {

    suspend operator fun invoke(scope: w7, anchors: nt1, target: j83) {
        val targetOffset = anchors.d(target)
        // A NaN offset for the target skips the animation entirely.
        if (!targetOffset.isNaN()) {
            val previous = rr2()
            // Starts from 0 while the current offset is not yet known
            previous.e = if (state.d.i.g().isNaN()) 0.0f else state.d.i.g()
            zh5.b(previous.e, targetOffset, velocity, animationSpec, m7(scope, previous, 1))
        }
    }
}
