/*
 * Follows one pointer gesture inside a Compose pointer-input scope and updates shared Ref holders
 * that the caller reads afterwards. selectedRef gets the tracked change in each event, primaryRef
 * may be switched to another pressed pointer, and flagState is set when a Release event arrives.
 * Each pass of the loop reads one Main-pass event and then one Final-pass event. Any of several
 * conditions ends the loop once that pass finishes.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import kotlin.jvm.internal.Ref

internal class CollectSelectionJob(
    private val flagState: Ref.BooleanRef,
    private val primaryRef: Ref.ObjectRef<PointerInputChange>,
    private val selectedRef: Ref.ObjectRef<PointerInputChange?>
) {

    suspend fun AwaitPointerEventScope.collect() {
        var h = false
        // Keep following the pointer until it is lifted, consumed or cancelled.
        while (!h) {
            val first = awaitPointerEvent(PointerEventPass.Main)
            h = first.changes.all { it.changedToUp() }
            val iterator = first.changes.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    val change = iterator.next()
                    // A change that is consumed, or lies outside the bounds plus the extended
                    // touch padding, ends the gesture.
                    if (change.isConsumed || change.isOutOfBounds(size, extendedTouchPadding)) {
                        h = true
                        break
                    }
                } else break
            }
            if (first.type == PointerEventType.Release) {
                flagState.element = true
                h = true
            }
            // Consumption seen in the Final pass also ends the loop.
            val final = awaitPointerEvent(PointerEventPass.Final)
            val it2 = final.changes.iterator()
            while (true) {
                if (it2.hasNext()) {
                    if (it2.next().isConsumed) { h = true; break }
                } else break
            }
            // When this check is true, tracking moves to the first change still pressed; if no
            // change is pressed, the loop ends without touching the refs.
            val isMatchLost = PointerUpCheck.f(first, primaryRef.element.id)
            if (isMatchLost) {
                val selected = first.changes.firstOrNull { it.pressed }
                if (selected == null) {
                    h = true
                    continue
                }
                primaryRef.element = selected
                selectedRef.element = selected
            } else {
                // Otherwise selectedRef becomes the change with the primary pointer's id, or null
                // if that pointer is absent from this event.
                selectedRef.element = first.changes.firstOrNull {
                    it.id == primaryRef.element.id
                }
            }
        }
    }
}
