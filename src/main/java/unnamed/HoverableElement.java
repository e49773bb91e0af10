/*
 * An element built around the field a. Equality and the hash depend on a alone. g creates a
 * HoverableNode that carries a, and h brings an existing node up to date.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class HoverableElement extends ModifierNodeElementR8 {
	public final MutableInteractionSourceAdapter a;
	public HoverableElement(MutableInteractionSourceAdapter a) {
		super();
		this.a = a;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof HoverableElement)) {
			return false;
		} else if (!Intrinsics.areEqual(((HoverableElement)obj).a, this.a)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public final ModifierNodeR8 g() {
		HoverableNode node = new HoverableNode();
		node.s = this.a;
		return node;
	}

	@Override
	public final void h(ModifierNodeR8 f) {
		HoverableNode node = (HoverableNode)f;
		// Only a different source changes the node: T0 runs on it first, then the new source is
		// stored. An equal source leaves the node untouched.
		if (!Intrinsics.areEqual(node.s, this.a)) {
			node.T0();
			node.s = this.a;
		}
	}

	@Override
	public final int hashCode() {
		return this.a.hashCode() * 31;
	}
}
