/*
 * Value type that pairs a tag with a LinkInteractionListener and returns the listener through the
 * base accessor a. Equality and hashing use both fields, while toString shows only the tag.
 */
package unnamed;

import androidx.compose.ui.text.LinkInteractionListener;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableLinkAnnotation extends LinkAnnotationAdapter {

    public final String tag;

    public final LinkInteractionListener linkListener;

    @Override
    public final LinkInteractionListener a() {
        return this.linkListener;
    }

    public ClickableLinkAnnotation(String tag, LinkInteractionListener linkListener) {
        this.tag = tag;
        this.linkListener = linkListener;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClickableLinkAnnotation)) return false;
        ClickableLinkAnnotation that = (ClickableLinkAnnotation) other;
        String otherTag = that.tag;
        // Intrinsics.areEqual is null-safe, so two null tags or two null listeners count as equal
        // here.
        if (!Intrinsics.areEqual(this.tag, otherTag)) return false;
        if (!Intrinsics.areEqual(this.linkListener, that.linkListener)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null tag makes tag.hashCode() throw NullPointerException, while a null listener adds
        // 0. For example, tag hash 2 with a null listener gives (2 * 31 + 0) * 31 = 1922.
        int i = tag.hashCode() * 31;
        LinkInteractionListener listener = this.linkListener;
        return (i + (listener != null ? listener.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        return zs0.q("LinkAnnotation.Clickable(tag=", tag, ")");
    }
}
