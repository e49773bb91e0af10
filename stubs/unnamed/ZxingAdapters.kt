// Adapters (stubs/): zxing core's BitMatrix and AlignmentPattern under the names of the first commit's
// renamed AlignmentPatternFinder (AlignmentScanner). The grid hands on to a real BitMatrix; the
// pattern is a real ResultPoint (AlignmentPattern's constructor is package-private) with its module
// size. The app decodes no barcodes: nothing drives these.
package unnamed

import com.google.zxing.ResultPoint
import com.google.zxing.common.BitMatrix

/** BitMatrix: its height and its bits. */
class BitGrid(@JvmField val matrix: BitMatrix) {
    @JvmField val height: Int = matrix.height

    fun get(x: Int, y: Int): Boolean = matrix.get(x, y)
}

/** AlignmentPattern: a centre and the module size estimated there. */
class AlignmentMark(@JvmField val x: Float, @JvmField val y: Float, @JvmField val estimatedModuleSize: Float) : ResultPoint(x, y)
