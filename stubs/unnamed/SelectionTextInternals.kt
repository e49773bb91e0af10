// Stand-ins: Compose foundation's text-selection internals under the R8 names that
// SelectionStaticTextNode (foundation's SelectableTextAnnotatedStringNode, copied) uses; the real
// library keeps them private. Nothing drives them (the app's text runs the real foundation); each
// has exactly the members that file calls, and none is a working copy of the library.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

/** FontFamily.Resolver. */
interface nz0

/** TextLayoutResult. */
interface nl1

/** A pointer event as a node receives it. */
interface bj1

/** GlobalPositionAwareModifierNode: y = onGloballyPositioned. */
interface h41 {
    fun y(coordinates: m82)
}

/** ObserverModifierNode: P = onObservedReadsChanged. */
interface wa2 {
    fun P()
}

/** A node told of pointer events: s = the event. */
interface zi1 {
    fun s(event: bj1)
}

/** A node told when it is attached (J0), reset (K0) and detached (E0). */
interface xx3 {
    fun J0()
    fun K0()
    fun E0()
}

/** observeReads(node, block): runs block (the stand-in observes nothing). */
object g85 {
    @JvmStatic
    fun a(node: wa2, block: Function0Adapter) {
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
class fk3(
    text: sh, style: TextStyleAdapter, resolver: nz0, onLayout: Function1Adapter?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    placeholders: List<*>?, onPlaceholderLayout: Function1Adapter?, controller: a33?, color: Any?,
) : f22(), lj1, wo0 {
    @JvmField var layout: nl1? = null
    override fun e(scope: aw1, measurable: tv1, constraints: Long): zv1 = throw UnsupportedOperationException("Compose internal")
    override fun T(scope: wj1) {}
}

/** SelectionRegistrar: a = whether a selection update is pending, e = the listener of position changes. */
class a43 {
    @JvmField var a: Boolean = false
    @JvmField var e: w23? = null
}

/** The registrar's listener: i(selectableId) = a selectable's position changed. */
interface w23 {
    fun i(selectableId: Long)
}

/** SelectionController: a = selectable id, b = registrar, d = its params; a()/b() = remembered/forgotten. */
class a33(@JvmField val a: Long, @JvmField val b: a43, @JvmField var d: jj) {
    fun a() {}
    fun b() {}
}
