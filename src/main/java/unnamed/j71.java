package unnamed;

final class j71 extends ModifierNodeElementR8 {
	public final MutableInteractionSourceAdapter a;
	public j71(MutableInteractionSourceAdapter a) {
		super();
		this.a = a;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof j71)) {
			return false;
		} else if (!ze1.c(((j71)obj).a, this.a)) {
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
		if (!ze1.c(node.s, this.a)) {
			node.T0();
			node.s = this.a;
		}
	}

	@Override
	public final int hashCode() {
		return this.a.hashCode() * 31;
	}
}
