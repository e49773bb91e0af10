/*
 * Represents an HTML comment as a leaf node. Both clone forms go through the parent's cloneNode
 * and cast back, and output writes the content between comment delimiters, indented first only in
 * certain pretty-print cases.
 */
package unnamed;

import java.io.IOException;

/**
 A comment node.
 */
public final class CommentNode extends HtmlLeafNode {

    @Override
    public final Object clone() {
        return (CommentNode) super.cloneNode();
    }

    @Override
    public final HtmlNode cloneNode() {
        return (CommentNode) super.cloneNode();
    }

    // output: <!--comment-->
    @Override
    public final void outerHtmlHead(Appendable accum, int depth, HtmlOutputSettings out) throws IOException {
        // Indentation is considered only when pretty printing and the node is either first among
        // its siblings or second behind a whitespace-only text node; in every other case the
        // comment is written inline.
        if (out.prettyPrint) {
            int index = this.siblingIndex;
            if (index != 0) {
                if (index != 1) {
                    accum.append("<!--").append(content()).append("-->");
                    return;
                }
                // only indent after a blank leading text node
                HtmlNode previous = previousSibling();
                if (!(previous instanceof TextLeafNode) || !StringHelper.isBlank(((TextLeafNode) previous).content())) {
                    accum.append("<!--").append(content()).append("-->");
                    return;
                }
            }
            HtmlNode parent = this.parentNode;
            // Indents only under an element whose tag is formatted as a block; any other parent
            // leaves the comment on the current line.
            if (parent instanceof HtmlElement && ((HtmlElement) parent).tag.formatAsBlock) {
                HtmlNode.indent(accum, depth, out);
            }
        }
        accum.append("<!--").append(content()).append("-->");
    }

    public CommentNode(String data) {
        super(data);
    }
}
