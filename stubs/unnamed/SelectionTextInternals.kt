// Stand-ins: Compose foundation's text-selection internals under the R8 names that
// SelectionStaticTextNode (foundation's SelectableTextAnnotatedStringNode, copied) uses; the real
// library keeps them private. Nothing drives them (the app's text runs the real foundation); each
// has exactly the members that file calls, and none is a working copy of the library.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

/** FontFamily.Resolver. */
interface FontFamilyResolver

/** TextLayoutResult. */
interface TextLayoutResultStandIn

/** A pointer event as a node receives it. */
interface NodePointerEvent

/** GlobalPositionAwareModifierNode: y = onGloballyPositioned. */
interface GlobalPositionAwareNode {
    fun y(coordinates: NodeCoordinatorR8)
}

/** ObserverModifierNode: P = onObservedReadsChanged. */
interface ObserverNode {
    fun P()
}

/** A node told of pointer events: s = the event. */
interface PointerEventNode {
    fun s(event: NodePointerEvent)
}

/** A node told when it is attached (J0), reset (K0) and detached (E0). */
interface AttachStateNode {
    fun J0()
    fun K0()
    fun E0()
}

/** observeReads(node, block): runs block (the stand-in observes nothing). */
object ObserveReads {
    @JvmStatic
    fun a(node: ObserverNode, block: Function0Adapter) {
        block.a()
    }
}

/** The text layout read inside observeReads (kind 6): result.e = the node's last text layout. */
class e62(private val result: ObjectRefAdapter<Any?>, private val node: SelectionStaticTextNode, private val kind: Byte) : Function0Adapter {
    override fun a(): Any? {
        result.e = node.delegate.layout
        return sx3.a
    }
}

/**
 * TextAnnotatedStringNode: measures and draws the text for the selectable node. The stand-in
 * never lays out (layout stays null) and can't measure.
 */
class TextAnnotatedStringNode(
    text: sh, style: TextStyleAdapter, resolver: FontFamilyResolver, onLayout: Function1Adapter?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    placeholders: List<*>?, onPlaceholderLayout: Function1Adapter?, controller: TextSelectionController?, color: Any?,
) : ModifierNodeR8(), LayoutModifierNodeR8, DrawModifierNodeR8 {
    @JvmField var layout: TextLayoutResultStandIn? = null
    override fun e(scope: MeasureScopeR8, measurable: MeasurableR8, constraints: Long): MeasureResultR8 = throw UnsupportedOperationException("Compose internal")
    override fun T(scope: ContentDrawScopeR8) {}
}

/** SelectionRegistrar: a = whether a selection update is pending, e = the listener of position changes. */
class SelectionRegistrar {
    @JvmField var a: Boolean = false
    @JvmField var e: SelectionPositionListener? = null
}

/** The registrar's listener: i(selectableId) = a selectable's position changed. */
interface SelectionPositionListener {
    fun i(selectableId: Long)
}

/** SelectionController: a = selectable id, b = registrar, d = its params; a()/b() = remembered/forgotten. */
class TextSelectionController(@JvmField val a: Long, @JvmField val b: SelectionRegistrar, @JvmField var d: jj) {
    fun a() {}
    fun b() {}
}
