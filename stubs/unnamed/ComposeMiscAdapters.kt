// Adapters: the R8 names with which ComposableWrapper (four Box slot wrappers of material3: an
// AlertDialog's title and text boxes, a dropdown menu item's leading and trailing icon boxes)
// builds its modifiers, handing on to the real foundation-layout and material3 (GUIDE.md, step 2):
//   kk1  ColumnScope.weight(weight, fill) (LayoutWeightElement; FloatFlagNode is the first
//        commit's own copy of that element, final, so kk1 can't be joined to it)
//   x61  ColumnScope.align(horizontal) (HorizontalAlignElement)
//   z6   AlertDialog's paddings: b below the title, c below the text (o45.d applies one)
//   m35  material3's list tokens: i the leading, k the trailing icon size in dp (v93.b: defaultMinSize)
@file:Suppress("ClassName")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier

/** ColumnScope.weight's element. */
class kk1(weight: Float, fill: Boolean) : g22, Modifier by ComposeMiscCalls.columnWeight(weight, fill)

/** ColumnScope.align's element for a horizontal alignment. */
class x61(alignment: hs) : g22, Modifier by ComposeMiscCalls.columnAlign(alignment.real)

/** AlertDialog's paddings. */
object z6 {
    @JvmField val b: PaddingValues = ComposeMiscCalls.dialogTitlePadding()
    @JvmField val c: PaddingValues = ComposeMiscCalls.dialogTextPadding()
}

/** material3's list icon sizes (dp). */
object m35 {
    @JvmField val i: Float = ComposeMiscCalls.listIconSize("ItemLeadingIconSize")
    @JvmField val k: Float = ComposeMiscCalls.listIconSize("ItemTrailingIconSize")
}
