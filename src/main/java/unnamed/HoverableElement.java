package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class HoverableElement extends l22 {
	public final h42 a;
	public HoverableElement(h42 a) {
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
	public final f22 g() {
		HoverableNode node = new HoverableNode();
		node.s = this.a;
		return node;
	}

	@Override
	public final void h(f22 f) {
		HoverableNode node = (HoverableNode)f;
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
