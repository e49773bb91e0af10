// Stand-in: the jsoup node tree that the first commit's renamed jsoup copies (TextLeafNode,
// CommentNode, Attributes, NodeTextVisitor) extend and call. The app parses pages with the real
// jsoup (org.jsoup, in pom.xml), whose Node keeps its abstract members package-private, so these
// copies can't extend it from package unnamed; nothing drives them. The copies name one tree under
// several names: Node, HtmlNode and MarkupNode are jsoup's Node, LeafNode and HtmlLeafNode its
// LeafNode, Element and HtmlElement its Element, OutputSettings and HtmlOutputSettings its
// Document.OutputSettings; here each pair is one lineage. Escaping, tags, attribute keys and
// string helpers hand on to the real jsoup.
package unnamed

import java.io.IOException
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Document.OutputSettings.Syntax
import org.jsoup.nodes.Entities

/** jsoup's Node as a NodeVisitor (StatusListener) receives it. */
interface MarkupNode

/** jsoup's Node: its name, how it prints and how it is copied. */
abstract class Node : MarkupNode, Cloneable {
    abstract fun nodeName(): String

    @Throws(IOException::class)
    abstract fun outerHtmlHead(accum: Appendable, depth: Int, out: OutputSettings)

    @Throws(IOException::class)
    abstract fun outerHtmlTail(accum: Appendable, depth: Int, out: OutputSettings)

    fun nameIs(name: String): Boolean = nodeName() == name

    open fun cloneNode(): Node = super.clone() as Node

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun indent(accum: Appendable, depth: Int, out: HtmlOutputSettings) {
            accum.append('\n').append(StringUtil.padding(depth))
        }
    }
}

/** jsoup's Node as CommentNode names it: a node in its parent's children (every node of the tree). */
abstract class HtmlNode : Node() {
    @JvmField var parentNode: Element? = null
    @JvmField var siblingIndex: Int = 0

    fun nextSibling(): HtmlNode? = parentNode?.childNodes?.getOrNull(siblingIndex + 1)

    fun previousSibling(): HtmlNode? = parentNode?.childNodes?.getOrNull(siblingIndex - 1)

    /** This node and its children, printed with its document's settings. */
    fun outerHtml(): String {
        val accum = StringHelper.borrowBuilder()
        val root = generateSequence(this) { it.parentNode }.last()
        outerHtml(accum, 0, (root as? Document)?.outputSettings ?: Document().outputSettings)
        return StringHelper.releaseBuilder(accum)
    }

    private fun outerHtml(accum: Appendable, depth: Int, out: OutputSettings) {
        outerHtmlHead(accum, depth, out)
        (this as? Element)?.childNodes?.forEach { it.outerHtml(accum, depth + 1, out) }
        outerHtmlTail(accum, depth, out)
    }

    override fun cloneNode(): Node = (super.cloneNode() as HtmlNode).also {
        it.parentNode = null
        it.siblingIndex = 0
    }
}

/** jsoup's LeafNode: a node holding one string and no children; it prints nothing after itself. */
abstract class LeafNode(@JvmField var value: String) : HtmlNode() {
    fun coreValue(): String = value

    fun content(): String = value

    fun getText(): String = value

    @Throws(IOException::class)
    override fun outerHtmlTail(accum: Appendable, depth: Int, out: OutputSettings) {}
}

/** jsoup's LeafNode as CommentNode extends it, with the comment's node name that the copy lacks. */
abstract class HtmlLeafNode(value: String) : LeafNode(value) {
    override fun nodeName(): String = "#comment"

    @Throws(IOException::class)
    abstract fun outerHtmlHead(accum: Appendable, depth: Int, out: HtmlOutputSettings)

    @Throws(IOException::class)
    final override fun outerHtmlHead(accum: Appendable, depth: Int, out: OutputSettings) =
        outerHtmlHead(accum, depth, out as HtmlOutputSettings)
}

/** jsoup's DataNode: script or style data, printed as it is. */
class RawDataNode(data: String) : LeafNode(data) {
    override fun nodeName(): String = "#data"

    @Throws(IOException::class)
    override fun outerHtmlHead(accum: Appendable, depth: Int, out: OutputSettings) {
        accum.append(value)
    }
}

/** jsoup's Element: a tag with attributes and child nodes. */
abstract class Element(@JvmField val tag: HtmlTag) : HtmlNode() {
    @JvmField var childNodes: MutableList<HtmlNode> = ArrayList()
    @JvmField var attributes: Attributes = Attributes()

    fun hasAttribute(key: String): Boolean = attributes.indexOfKey(key) != -1

    fun attribute(key: String): String = attributes.get(key)

    fun siblingIndex(): Int = siblingIndex

    fun shouldIndent(out: OutputSettings): Boolean =
        out.prettyPrint && tag.formatAsBlock && !preserveWhitespace(parentNode)

    override fun cloneNode(): Node = (super.cloneNode() as Element).also { copy ->
        copy.attributes = attributes.clone()
        copy.childNodes = childNodes.mapTo(ArrayList()) { child ->
            (child.cloneNode() as HtmlNode).also { it.parentNode = copy; it.siblingIndex = child.siblingIndex }
        }
    }

    companion object {
        /** Whether the node sits in a tag that keeps its whitespace (pre, textarea, ...). */
        @JvmStatic
        fun preserveWhitespace(node: Node?): Boolean =
            generateSequence(node as? Element) { it.parentNode }.any { it.tag.preserveWhitespace }
    }
}

/** jsoup's Element as CommentNode names it. */
abstract class HtmlElement(tag: HtmlTag) : Element(tag)

/** jsoup's Document: the root element, holding the output settings; it prints its children only. */
class Document : Element(HtmlTag(org.jsoup.parser.Tag.valueOf("#root"))) {
    @JvmField val outputSettings = OutputSettings()

    override fun nodeName(): String = "#document"

    override fun outerHtmlHead(accum: Appendable, depth: Int, out: OutputSettings) {}

    override fun outerHtmlTail(accum: Appendable, depth: Int, out: OutputSettings) {}
}

/** jsoup's Tag as the copies read it: the real library's tag, its flags as fields. */
class HtmlTag(tag: org.jsoup.parser.Tag) {
    @JvmField val isBlock: Boolean = tag.isBlock
    @JvmField val formatAsBlock: Boolean = tag.formatAsBlock()
    @JvmField val preserveWhitespace: Boolean = tag.preserveWhitespace()
}

/** jsoup's Document.OutputSettings as CommentNode reads it. */
open class HtmlOutputSettings {
    @JvmField var prettyPrint: Boolean = true
}

/** jsoup's Document.OutputSettings. */
class OutputSettings : HtmlOutputSettings() {
    @JvmField var syntax: Syntax = Syntax.html
}

/** jsoup's ParseSettings, as Attributes.removeDuplicates reads it. */
class ParseSettings(@JvmField val preserveAttributeCase: Boolean)

/** jsoup's Attribute: one key and value of an Attributes, and how an attribute prints. */
class Attribute(@JvmField var key: String, @JvmField var `val`: Any?, @JvmField var parent: Attributes?) {
    companion object {
        /** The key made valid for the syntax, or null where it can't be. */
        @JvmStatic
        fun getValidKey(syntax: Syntax, key: String): String? = org.jsoup.nodes.Attribute.getValidKey(key, syntax)

        /** key="value", or the bare key of an empty boolean attribute in HTML. */
        @JvmStatic
        @Throws(IOException::class)
        fun htmlNoValidate(key: String, value: String?, accum: Appendable, out: OutputSettings) {
            accum.append(key)
            val collapse = out.syntax == Syntax.html && (value == null ||
                (value.isEmpty() || value.equals(key, ignoreCase = true)) && org.jsoup.nodes.Attribute.isBooleanAttribute(key))
            if (!collapse) accum.append("=\"").append(Entities.escape(value ?: "")).append('"')
        }
    }
}

/** Attributes' iterator: each attribute but the internal ones, bound to its Attributes. */
class AttributeIterator(private val attributes: Attributes) : Iterator<Attribute> {
    private var index = 0

    override fun hasNext(): Boolean {
        while (index < attributes.size && Attributes.isInternalKey(attributes.keys[index])) index++
        return index < attributes.size
    }

    override fun next(): Attribute {
        if (!hasNext()) throw NoSuchElementException()
        val attribute = Attribute(attributes.keys[index], attributes.values[index], attributes)
        index++
        return attribute
    }
}

/** jsoup's SerializationException: an IOException met while printing. */
class HtmlSerializationException(cause: Throwable) : RuntimeException(cause)

/** jsoup's StringUtil. */
object StringHelper {
    @JvmStatic fun isBlank(text: String?): Boolean = StringUtil.isBlank(text)

    @JvmStatic fun borrowBuilder(): StringBuilder = StringUtil.borrowBuilder()

    @JvmStatic fun releaseBuilder(builder: StringBuilder): String = StringUtil.releaseBuilder(builder)
}

/** jsoup's Entities.escape with its option bits: 4 normalises whitespace, 8 and 16 trim its ends. */
object EntityEscaper {
    @JvmStatic
    @Throws(IOException::class)
    fun escape(accum: Appendable, text: String, out: OutputSettings, options: Int) {
        var value = text
        if (options and 4 != 0) {
            val normalised = StringBuilder()
            StringUtil.appendNormalisedWhitespace(normalised, value, options and 8 != 0)
            value = if (options and 16 != 0) normalised.trimEnd().toString() else normalised.toString()
        }
        accum.append(Entities.escape(value, org.jsoup.nodes.Document.OutputSettings().syntax(out.syntax)))
    }
}

// --- compose runtime: NodeTextVisitor's other half --------------------------------------------

/** compose-runtime's snapshot apply observers, replaced as a whole under the snapshot lock. */
object SnapshotRegistry {
    @JvmField val LOCK: Any = Registry.LOCK

    @JvmField var observers: List<Any?> = emptyList()
}
