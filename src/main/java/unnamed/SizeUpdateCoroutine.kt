package unnamed

import kotlinx.coroutines.CoroutineScope

internal class SizeUpdateCoroutine(private val owner: SizeOwner, private val x: Float, private val y: Float) {
    suspend fun apply2(scope: CoroutineScope) {
        // Packs both float bit patterns into one long: x in the high 32 bits, y in the low 32 bits.
        val size = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
        ElapsedTimer.scrollBy(owner.target, size)
    }
}
