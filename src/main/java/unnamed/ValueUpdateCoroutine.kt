/*
 * Drives an elevation animatable toward threshold. It does nothing when the current target already
 * equals threshold, and it snaps through update when animated is false. When animating,
 * applyAnimated gets the event to animate away from. Variant 0 derives that event from the current
 * target amount and spec, while variant 1 takes the last event stored in target and afterwards
 * stores binder there.
 */
package unnamed

import androidx.compose.runtime.MutableState as StateHolder
import unnamed.ElevationAnimatable as ValueHolder
import unnamed.ElevationLevels as DisabledStatus

class ValueUpdateCoroutine private constructor(
    val holder: ValueHolder,
    val threshold: Float,
    val animated: Boolean,
    val variant: Int,
    val spec: DisabledStatus?,
    val binder: StateEvent,
    val target: StateHolder<StateEvent?>?,
) {

    constructor(
        holder: ValueHolder,
        threshold: Float,
        animated: Boolean,
        spec: DisabledStatus,
        event: StateEvent,
    ) : this(holder, threshold, animated, 0, spec, event, null)

    constructor(
        holder: ValueHolder,
        threshold: Float,
        animated: Boolean,
        event: StateEvent,
        lastEvent: StateHolder<StateEvent?>,
    ) : this(holder, threshold, animated, 1, null, event, lastEvent)

    suspend fun invokeSuspend() {
        if (variant == 0) runVariantZero() else runVariantOne()
    }

    private suspend fun runVariantZero() {
        val current = holder.targetState.value.amount
        if (ValueUtils.equal(current, threshold)) return
        if (!animated) {
            holder.update(ValueUtils(threshold))
            return
        }
        val cur = holder.targetState.value.amount
        // Derive the event to animate away from out of the value currently targeted
        val dir: StateEvent? = when {
            ValueUtils.equal(cur, 0.0f) -> StepZero(0L)
            // spec is non-null here because the constructor that sets variant 0 requires it.
            ValueUtils.equal(cur, spec!!.referenceLevel) -> StepOne()
            ValueUtils.equal(cur, 0.0f) -> StepTwo()
            else -> null
        }
        applyAnimated(holder, threshold, dir, binder)
    }

    private suspend fun runVariantOne() {
        if (ValueUtils.equal(holder.targetState.value.amount, threshold)) return
        if (!animated) {
            holder.update(ValueUtils(threshold))
        } else {
            val prev = target!!.value
            applyAnimated(holder, threshold, prev, binder)
        }
        // The event is recorded even after a snap, so the next animation starts from it.
        target!!.value = binder
    }
}
