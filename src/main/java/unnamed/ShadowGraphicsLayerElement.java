/*
 * Modifier element holding shadow settings: elevation, shape, clip, and ambient and spot colours.
 * g creates a qs node carrying a vm1 block built from this element. h gives an existing node a
 * fresh block and passes it on when the node's e.r is set. equals and hashCode cover all five
 * fields, so elements with equal settings are treated as equal.
 */
package unnamed;

public final class ShadowGraphicsLayerElement extends ModifierNodeElementR8 {
	public final float elevation;
	public final ShapeAdapterRef shape;
	public final boolean clip;
	public final long ambientColor;
	public final long spotColor;

	public ShadowGraphicsLayerElement(float _elevation, ShapeAdapterRef _shape, boolean _clip, long ambientColor2, long spotColor2) {
		super();
		this.elevation = _elevation;
		shape = _shape;
		clip = _clip;
		this.ambientColor = ambientColor2;
		this.spotColor = spotColor2;
	}

	@Override
	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof ShadowGraphicsLayerElement) {
				ShadowGraphicsLayerElement shadow = (ShadowGraphicsLayerElement)o;
				// Elevation is compared through DpOps.b and shape through equals. The colours are
				// compared through ColorOps.equal only after these and clip match.
				if (DpOps.b(this.elevation, shadow.elevation) &&
						this.shape.equals(shadow.shape) &&
						this.clip == shadow.clip) {
					long value_color = shadow.ambientColor;
					int colorConstant = ColorAdapter.h;
					if (ColorOps.equal(this.ambientColor, value_color) && ColorOps.equal(this.spotColor, shadow.spotColor)) {
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final ModifierNodeR8 g() {
		// The block is built from this element, so the node always reflects the element it was
		// created or last updated from.
		return new qs(new vm1(this, (byte)22));
	}

	@Override
	public final void h(ModifierNodeR8 node) {
		qs layerNode = (qs)node;
		vm1 block = new vm1(this, (byte)22);
		// The block is always stored, even when it cannot be applied yet.
		layerNode.s = block;
		// an attached node pushes the new layer block to its coordinator right away
		if (layerNode.e.r) {
			NodeCoordinatorR8 layer = DelegatableNodeHelpers.g(layerNode, 2).z;
			// If no coordinator is found, the stored block is the only change.
			if (layer != null) {
				layer.z1(block, true);
			}
		}
	}

	@Override
	public final int hashCode() {
		// Fields are folded in the order elevation, shape, clip, ambient colour, spot colour, with
		// a multiply by 31 between steps. Any field added to equals must be added here too, or
		// equal elements could hash differently.
		int result = Float.hashCode(this.elevation) * 31;
		int withClip = y41.d((this.shape.hashCode() + result) * 31, 31, this.clip);
		int colorConstant = ColorAdapter.h;
		int withAmbient = y41.c(withClip, 31, this.ambientColor);
		return Long.hashCode(this.spotColor) + withAmbient;
	}

	@Override
	public final String toString() {
		// Elevation is formatted through DpOps.c and both colours through ColorAdapter.h, so the
		// output shows formatted values rather than raw float and long bits.
		String elevationDp = DpOps.c(this.elevation);
		String ambientColorColor = ColorAdapter.h(this.ambientColor);
		String spotColorColor = ColorAdapter.h(this.spotColor);
		return zs0.s(new StringBuilder("ShadowGraphicsLayerElement(elevation=").append(elevationDp).append(", shape=").append(this.shape)
				.append(", clip=").append(this.clip).append(", ambientColor=").append(ambientColorColor).append(", spotColor="), spotColorColor, ")");
	}
}
