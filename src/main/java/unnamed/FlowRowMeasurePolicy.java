/*
 * Measure policy for a horizontal flow layout: children fill rows, width is the main axis and
 * height the cross axis. makeConstraints, mainSize and crossSize serve per-child measuring.
 * arrangeMainAxis positions the items of one row, and placeChildren wraps a FlowPlacement into the
 * layout result. Items per row and row count are unbounded, which toString and hashCode show as
 * Integer.MAX_VALUE. measureFlow is a separate pass: it breaks measurables into lines through a
 * FlowLineHelper and returns one half of a packed size.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class FlowRowMeasurePolicy implements LineMeasurePolicy {
    public final RowArrangement horizontalArrangement;
    public final ModifierKey verticalArrangement;
    public final float mainAxisSpacing;
    public final CrossAlignment crossAxisAlignment;
    public final float crossAxisSpacing;
    public final FlowOverflow overflow;

    public FlowRowMeasurePolicy(RowArrangement horizontalArrangement, ModifierKey verticalArrangement, float mainAxisSpacing, CrossAlignment crossAxisAlignment, float crossAxisSpacing, FlowOverflow overflow) {
        this.horizontalArrangement = horizontalArrangement;
        this.verticalArrangement = verticalArrangement;
        this.mainAxisSpacing = mainAxisSpacing;
        this.crossAxisAlignment = crossAxisAlignment;
        this.crossAxisSpacing = crossAxisSpacing;
        this.overflow = overflow;
    }

    @Override
    public final void arrangeMainAxis(int mainAxisLayoutSize, int[] childSizes, int[] positions, MeasureContext scope) {
        // The horizontal arrangement writes each child's main-axis offset into positions, using
        // the scope's layout direction.
        this.horizontalArrangement.arrange(scope, mainAxisLayoutSize, childSizes, scope.getLayoutDirection(), positions);
    }

    @Override
    public final long makeConstraints(int mainMin, int mainMax, int crossMax, boolean prioritize) {
        LayoutMode mode = LayoutModes.defaultMode;
        // Both branches build constraints with a cross minimum of 0 and the given cross maximum;
        // prioritize only picks ConstraintHelper.create over ConstraintBuilder.build.
        if (!prioritize) {
            return ConstraintBuilder.build(mainMin, mainMax, 0, crossMax);
        }
        return ConstraintHelper.create(mainMin, mainMax, 0, crossMax);
    }

    @Override
    public final int mainSize(PlacedItem placeable) {
        // Rows run horizontally, so the main size is the measured width and the cross size below
        // is the measured height.
        return placeable.measuredWidth();
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FlowRowMeasurePolicy) {
                FlowRowMeasurePolicy flowRowMeasurePolicy = (FlowRowMeasurePolicy) obj;
                // Spacings are compared through ComparisonUtils.dpEquals; arrangements and
                // alignment are compared with their own equals, so they must not be null.
                if (this.horizontalArrangement.equals(flowRowMeasurePolicy.horizontalArrangement) && this.verticalArrangement.equals(flowRowMeasurePolicy.verticalArrangement) && ComparisonUtils.dpEquals(this.mainAxisSpacing, flowRowMeasurePolicy.mainAxisSpacing) && this.crossAxisAlignment.equals(flowRowMeasurePolicy.crossAxisAlignment) && ComparisonUtils.dpEquals(this.crossAxisSpacing, flowRowMeasurePolicy.crossAxisSpacing) && ObjectsUtil.areEqual(this.overflow, flowRowMeasurePolicy.overflow)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int crossSize(PlacedItem placeable) {
        return placeable.measuredHeight();
    }

    public final int hashCode() {
        // Folds the fields in the same order as equals. It starts from Boolean.hashCode(true) for
        // the fixed horizontal flag and adds two Integer.MAX_VALUE terms for the unbounded item
        // and line limits.
        return this.overflow.hashCode() + HashMixer.combine(Integer.MAX_VALUE, HashMixer.combine(Integer.MAX_VALUE, StringBuilderUtil.hashFloat(this.crossAxisSpacing, (this.crossAxisAlignment.hashCode() + StringBuilderUtil.hashFloat(this.mainAxisSpacing, (this.verticalArrangement.hashCode() + ((this.horizontalArrangement.hashCode() + (Boolean.hashCode(true) * 31)) * 31)) * 31, 31)) * 31, 31), 31), 31);
    }

    public final String toString() {
        String mainSpacingText = ComparisonUtils.dpToString(this.mainAxisSpacing);
        String crossSpacingText = ComparisonUtils.dpToString(this.crossAxisSpacing);
        // isHorizontal, maxItemsInMainAxis and maxLines are printed as constants because this
        // policy has no fields for them.
        return "FlowMeasurePolicy(isHorizontal=true, horizontalArrangement=" + this.horizontalArrangement + ", verticalArrangement=" + this.verticalArrangement
                + ", mainAxisSpacing=" + mainSpacingText + ", crossAxisAlignment=" + this.crossAxisAlignment + ", crossAxisArrangementSpacing=" + crossSpacingText
                + ", maxItemsInMainAxis=2147483647, maxLines=2147483647, overflow=" + this.overflow + ")";
    }

    @Override
    public final MeasureOutcome placeChildren(PlacedItem[] placeables, MeasureContext scope, int[] positions, int width, int height, int[] crossOffsets, int lineIndex, int startIndex, int endIndex) {
        // Placement always receives LayoutDirection.Ltr, while arrangeMainAxis takes the direction from the
        // scope.
        FlowPlacement placement = new FlowPlacement(crossOffsets, lineIndex, startIndex, endIndex, placeables, this, height, LayoutDirection.Ltr, positions);
        // The layout takes the given width and height with an empty alignment-line map;
        // FlowPlacement receives everything needed to place items startIndex to endIndex of this
        // line.
        return scope.layout(width, height, EmptyLineMap.instance, placement);
    }

    /** Breaks the items into lines for the given width and returns the upper half of the packed result size. */
    public static int measureFlow(List measurables, int maxWidth, int mainAxisSpacing, int crossAxisSpacing, FlowOverflow overflow) {
        // Stays zero for an empty list, so the method then returns 0.
        long size = PackedIntPair.pack(0, 0);
        if (!measurables.isEmpty()) {
            // Each line may use up to maxWidth and has unbounded height.
            long constraints = ConstraintBuilder.build(0, maxWidth, 0, Integer.MAX_VALUE);
            FlowLineHelper helper = new FlowLineHelper(overflow, constraints, mainAxisSpacing, crossAxisSpacing);
            MeasurableR8 first = (MeasurableR8) CollectionsKt.getOrNull(measurables, 0);
            int crossSize;
            if (first != null) {
                // First item's sizes come from first.b0 with the full width and first.P with that
                // result; a null first item gives 0 for both.
                crossSize = first.b0(maxWidth);
            } else {
                crossSize = 0;
            }
            int mainSize;
            if (first != null) {
                mainSize = first.P(crossSize);
            } else {
                mainSize = 0;
            }
            boolean hasMore = measurables.size() > 1;
            long remaining = PackedIntPair.pack(maxWidth, Integer.MAX_VALUE);
            PackedIntPair firstSize = first == null ? null : new PackedIntPair(PackedIntPair.pack(mainSize, crossSize));
            int crossOffset = 0;
            // If the helper stops before the first item, no line is measured and the size stays
            // zero.
            if (!helper.checkLine(hasMore, 0, remaining, firstSize, 0, 0, 0, false, false).stops) {
                int count = measurables.size();
                int remainingMain = maxWidth;
                int lineIndex = 0;
                int lineCrossSize = 0;
                int index = 0;
                int lastIndex = 0;
                int lineStart = 0;
                while (index < count) {
                    // Uses up the current item's main size; for items after the first this already
                    // includes mainAxisSpacing.
                    remainingMain -= mainSize;
                    int nextIndex = index + 1;
                    lineCrossSize = Math.max(lineCrossSize, crossSize);
                    MeasurableR8 next = (MeasurableR8) CollectionsKt.getOrNull(measurables, nextIndex);
                    crossSize = next != null ? next.b0(maxWidth) : 0;
                    // The next item's main size includes the gap in front of it, so checkLine sees
                    // whether item and gap together still fit in remainingMain.
                    mainSize = next != null ? next.P(crossSize) + mainAxisSpacing : 0;
                    boolean moreAfterNext = index + 2 < measurables.size();
                    index = nextIndex;
                    int itemsInLine = index - lineStart;
                    long lineRemaining = PackedIntPair.pack(remainingMain, Integer.MAX_VALUE);
                    PackedIntPair nextSize = next == null ? null : new PackedIntPair(PackedIntPair.pack(mainSize, crossSize));
                    LineCheck check = helper.checkLine(moreAfterNext, itemsInLine, lineRemaining, nextSize, lineIndex, crossOffset, lineCrossSize, false, false);
                    if (check.endsLine) {
                        // Cross offset grows by the finished line's tallest item plus the spacing:
                        // lines of 20 and 30 with spacing 8 give 28, then 66.
                        crossOffset = lineCrossSize + crossAxisSpacing + crossOffset;
                        helper.commitLine(check, next != null, lineIndex, crossOffset, remainingMain, itemsInLine);
                        // A new line starts without a leading gap, so the spacing added to the
                        // next item is taken back out.
                        mainSize -= mainAxisSpacing;
                        lineIndex++;
                        if (check.stops) {
                            lastIndex = index;
                            break;
                        }
                        // Resets the per-line tracking for the line that begins at the next item.
                        remainingMain = maxWidth;
                        lineStart = index;
                        lineCrossSize = 0;
                    }
                    lastIndex = index;
                }
                // Removes the spacing added after the last line; in the example above the result
                // is 66 - 8 = 58.
                size = PackedIntPair.pack(crossOffset - crossAxisSpacing, lastIndex);
            } else {
                // On an immediate stop, overflow is only null-checked and the size stays zero.
                overflow.getClass();
            }
        }
        return (int) (size >> 32);
    }
}
