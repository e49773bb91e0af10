/*
 * Immutable value holding a text string and four integer edges. equals and hashCode both use all
 * five fields, so equal nodes hash alike.
 */
package unnamed;

public final class TextNode {

    public final String text;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public TextNode(String text, int left, int top, int right, int bottom) {
        this.text = text;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "TextNode(text=" + text + ", left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }

    /**
     * Starts from the text hash times 31, folds in left, top and right through combine, then adds
     * the hash of bottom.
     */
    @Override
    public int hashCode() {
        int hash = text.hashCode() * 31;
        hash = HashCodes.combine(left, hash, 31);
        hash = HashCodes.combine(top, hash, 31);
        hash = HashCodes.combine(right, hash, 31);
        return Integer.hashCode(bottom) + hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextNode)) {
            return false;
        }
        TextNode textNode = (TextNode) other;
        return text.equals(textNode.text) && left == textNode.left && top == textNode.top && right == textNode.right && bottom == textNode.bottom;
    }
}
