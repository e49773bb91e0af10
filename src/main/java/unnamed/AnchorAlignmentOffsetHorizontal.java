/*
 * Computes the left x coordinate of a menu placed next to an anchor. It adds up the anchor's left
 * edge, the anchor alignment's value for 0 and the result of d(), minus the menu alignment's value
 * for 0 and the menu width, plus an offset whose sign flips in right-to-left layouts. The window
 * size is passed in but never read. Equality, hashing and toString cover the two alignments and
 * the offset.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class AnchorAlignmentOffsetHorizontal implements MenuPositionHorizontal {
	public final HorizontalAlignmentRef menuAlignment;
	public final HorizontalAlignmentRef anchorAlignment;
	public final int offset;
	public AnchorAlignmentOffsetHorizontal(HorizontalAlignmentRef menuAlignment, HorizontalAlignmentRef anchorAlignment, int offset) {
		this.menuAlignment = menuAlignment;
		this.anchorAlignment = anchorAlignment;
		this.offset = offset;
	}

	@Override
	public final int a(IntBounds anchorBounds, long _windowSize, int menuWidth, LayoutDirection layoutDirection) {
		int anchorWidth = anchorBounds.d();
		int value_anchor = this.anchorAlignment.a(0, anchorWidth, layoutDirection);
		int value_menu = -this.menuAlignment.a(0, menuWidth, layoutDirection);
		LayoutDirection ltr = LayoutDirection.Ltr;
		// the offset is mirrored for right-to-left layouts
		int offset = layoutDirection != ltr ? -this.offset : this.offset;
		int anchorLeft = anchorBounds.a;
		// Worked example: left 100, anchor value 40, menu value 20, offset 8. Left-to-right gives
		// 100 + 40 - 20 + 8 = 128; right-to-left turns the offset into -8 and gives 112.
		int offsetValue = anchorLeft + value_anchor + value_menu + offset;
		return offsetValue;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AnchorAlignmentOffsetHorizontal)) {
			return false;
		}
		AnchorAlignmentOffsetHorizontal that = (AnchorAlignmentOffsetHorizontal)o;
		if (!this.menuAlignment.equals(that.menuAlignment) || !this.anchorAlignment.equals(that.anchorAlignment) || this.offset != that.offset) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int result = Float.hashCode(this.menuAlignment.a) * 31;
		int combined = zs0.g(this.anchorAlignment.a, result, 31);
		return Integer.hashCode(this.offset) + combined;
	}

	@Override
	public final String toString() {
		String t = "Horizontal(menuAlignment=" + this.menuAlignment + ", anchorAlignment=" + this.anchorAlignment + ", offset=" + this.offset + ")";
		return t;
	}
}
