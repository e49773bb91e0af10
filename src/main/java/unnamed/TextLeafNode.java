/*
 * Represents a text node in a node tree. On serialisation its text goes through EntityEscaper.
 * When pretty-printing outside a whitespace-preserving parent, it drops blank text beside indented
 * or block neighbours and indents text that opens a block-formatted parent. Both cloning methods
 * return the TextLeafNode type.
 */
package unnamed;

import java.io.IOException;

public class TextLeafNode extends LeafNode {

    /**
     * Create a new text node.
     *
     * @param text {@link #coreValue() text} */
    public TextLeafNode(String text) {
        super(text);
    }
    @Override public String nodeName() {
        return "#text";
    }
    /**
     * clone and cloneNode both route here, so every copy comes back typed as TextLeafNode.
     */
    public TextLeafNode cloneText() {
        return (TextLeafNode) super.cloneNode();
    }

    @Override public void outerHtmlHead(Appendable accum, int depth, OutputSettings out)
            throws IOException {
        boolean prettyPrint = out.prettyPrint;
        // option bits for the escaper, extended when the text sits at block edges
        int escapeOptions = 1;
        if (prettyPrint && !Element.preserveWhitespace(this.parentNode)) {
            Node parentNode = this.parentNode;
            Element parent;
            if (parentNode instanceof Element) {
                parent = (Element) parentNode;
            } else {
                parent = null;
            }

            boolean trimLikeBlock = parent != null && (parent.tag.isBlock || parent.tag.formatAsBlock);

            int blockOptions;
            // Text that opens a block-like parent, or sits directly under a Document, gets 13
            // instead of 5. Text that also closes a block-like parent adds 0x10, so the only child
            // of a block gets 29.
            if (trimLikeBlock && this.siblingIndex == 0 || parentNode instanceof Document) {
                blockOptions = 13;
            } else {
                blockOptions = 5;
            }
            escapeOptions = trimLikeBlock && this.nextSibling() == null ? blockOptions | 0x10 : blockOptions;

            Node next = this.nextSibling();
            Node prev = this.previousSibling();
            boolean isBlank = StringHelper.isBlank(coreValue());
            // Whitespace-only text is left out entirely next to an indenting element, another
            // blank text, a block element or a node with an empty name.
            if ((next instanceof Element && ((Element) next).shouldIndent(out)
                    || next instanceof TextLeafNode && StringHelper.isBlank(((TextLeafNode) next).coreValue())
                    || prev instanceof Element && (((Element) prev).tag.isBlock || prev.nameIs(""))) && isBlank) {
                return;
            }

            // Indentation goes before non-blank text that starts a block-formatted parent, or
            // after a node with an empty name.
            if (prev == null && parent != null && parent.tag.formatAsBlock && !isBlank || prev != null && prev.nameIs("")) {
                Node.indent(accum, depth, out);
            }
        }

        EntityEscaper.escape(accum, this.coreValue(), out, escapeOptions);
    }

    /**
     * Text has no closing part, so nothing is written after it.
     */
    @Override
    public void outerHtmlTail(Appendable accum, int depth, OutputSettings out) throws IOException {
    }

    @Override
    public final String toString() {
        return outerHtml();
    }

    public static boolean endsWithSpace(StringBuilder sb) {
        // An empty builder gives false.
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }

    @Override
    public Object clone() {
        return cloneText();
    }

    @Override
    public Node cloneNode() {
        return cloneText();
    }
}
