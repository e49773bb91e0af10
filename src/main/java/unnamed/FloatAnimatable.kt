package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/**
 * Animates a float value back to zero, one frame at a time.
 *
 * @param scopeFactory Factory for the animation state held by this instance.
 */
class FloatAnimatable(scopeFactory: CoroutineScopeFactory) {
    
    /**
     * Long.MIN_VALUE marks that no frame has been timed yet.
     */
    private var lastFrameTime = Long.MIN_VALUE
    private val scope = scopeFactory.create(ScopeContext.immediate)

    var value: Float = 0f
        private set

    private var velocity: FloatValue = ZERO
    private var isRunning = false

    /**
     * Animates the value to zero.
     * Frames are stepped until the value is within 0.01 of zero; with an
     * animation scale of zero only a single step is taken. If the value is
     * still not exactly zero, one more frame finishes the animation.
     */
    suspend fun animateToZero(
        onUpdate: ValueConsumer,
        afterFrame: FrameCallback
    ) {
        if (isRunning) {
            reportInvalidState("animateToZero called while previous animation is running")
        }
        // Without an animation scale in the context, a scale of 1.0 is used.
        val scale = (coroutineContext[ContextKeys.animationScale] as AnimationScale?)?.scaleFactor ?: 1.0f
        isRunning = true
        try {
            while (abs(value) >= 0.01f) {
                frameClock(coroutineContext).withFrame(AnimationStep(this, scale, onUpdate))
                afterFrame()
                // A zero scale would never move the value, so only one step is taken.
                if (scale == 0f) {
                    break
                }
            }

            // Picks up any remainder under 0.01 left after the loop, such as 0.005.
            if (abs(value) != 0f) {
                frameClock(coroutineContext).withFrame(FinishAnimationAction(this, onUpdate))
                afterFrame()
            }
        } finally {
            // Runs on cancellation or failure too, so the next call starts from a clean state.
            lastFrameTime = Long.MIN_VALUE
            velocity = ZERO
            isRunning = false
        }
    }


    companion object {
        private val ZERO = FloatValue(0f)
    }
}
