/*
 * Lookahead measurement and placement state for one NodeWrapper. It stores the last MeasureResult,
 * a packed position and a copy of the result's alignment lines, and answers layout queries by
 * reading the wrapper or its layout node. place moves the node through setPosition and then,
 * unless skipChildPlacement is set, places the children through applyLayout. setMeasureResult must
 * run before getMeasureResult or applyLayout, and before setPosition on an unfrozen node, because
 * those throw until a result is stored.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadLayout extends LookaheadLayoutNode implements LookaheadMeasurable {
    public final LookaheadCoordinates lookaheadDelegate;
    public LinkedHashMap alignmentLines;
    public MeasureResult measureResult;
    public long measuredPosition;
    public final NodeWrapper wrapper;
    public final PlacementScope placementScope;

    public LookaheadLayout(NodeWrapper nodeWrapper) {
        this.wrapper = nodeWrapper;
        this.lookaheadDelegate = new LookaheadCoordinates(this);
        PlacementScope defaultScope = PlacementDefaults.DEFAULT;
        this.placementScope = new PlacementScope();
    }

    @Override
    public final Coordinates getConstraints() {
        return this.lookaheadDelegate;
    }

    @Override
    public final LayoutNodeHandle getLayoutNode() {
        return this.wrapper.layoutNode;
    }

    @Override
    public final LookaheadLayoutNode getLookaheadRoot() {
        NodeWrapper nodeWrapper = this.wrapper.child;
        if (nodeWrapper != null) {
            return nodeWrapper.getLookaheadNode();
        }
        return null;
    }

    @Override
    public final MeasureResult getMeasureResult() {
        MeasureResult measureResult = this.measureResult;
        if (measureResult != null) {
            return measureResult;
        }
        throw StringBuilderUtil.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.");
    }

    @Override
    public final LookaheadLayoutNode getParentLayoutNode() {
        NodeWrapper nodeWrapper = this.wrapper.parentWrapper;
        if (nodeWrapper != null) {
            return nodeWrapper.getLookaheadNode();
        }
        return null;
    }

    @Override
    public final long getMeasuredSize() {
        // Unlike getMeasureResult, an unmeasured node reports size 0 here instead of throwing.
        MeasureResult result = this.measureResult;
        if (result == null) {
            return 0L;
        }
        // Width goes into the high 32 bits and height into the low 32. Height is masked so a
        // negative value cannot spill into the width half. Example: width 3 and height 5 pack to
        // 0x0000000300000005.
        return (result.getHeight() & 4294967295L) | ((long) result.getWidth() << 32);
    }

    // Places this node again at its current position.
    @Override
    public final void replace() {
        place(this.measuredPosition, 0.0f, null);
    }

    @Override
    public final boolean hasLookaheadPass() {
        // True once a non-null result has been set, and false again after setMeasureResult(null).
        return this.measureResult != null;
    }

    @Override
    public final boolean isLookaheadPass() {
        return true;
    }

    public void applyLayout() {
        getMeasureResult().placeChildren();
    }

    public final void setPosition(long j) {
        // Only a real change of position invalidates the animator, when there is one, and requests
        // layout of the wrapper. The lookahead update below runs on every call unless the node is
        // frozen.
        if (!PositionUtils.equal(this.measuredPosition, j)) {
            this.measuredPosition = j;
            NodeWrapper nodeWrapper = this.wrapper;
            NodeAnimator nodeAnimator = nodeWrapper.layoutNode.layoutDelegate.animator;
            if (nodeAnimator != null) {
                nodeAnimator.invalidate();
            }
            LookaheadLayoutNode.requestLayoutOf(nodeWrapper);
        }
        if (!this.frozen) {
            updateLookahead(getMeasureResult());
        }
    }

    /**
     * Adds up measuredPosition from this node through each parent wrapper's lookahead node until
     * it reaches lookaheadLayout, without adding the target's own position. When z is true, nodes
     * with pendingPlacement add nothing. The target must be this node or one of its ancestors;
     * otherwise the walk reaches a null parent or lookahead node and getClass throws.
     */
    public final long distanceTo(LookaheadLayout lookaheadLayout, boolean z) {
        LookaheadLayout lookaheadLayout2 = this;
        long j = 0;
        while (!lookaheadLayout2.equals(lookaheadLayout)) {
            if (!lookaheadLayout2.pendingPlacement || !z) {
                j = PositionUtils.add(j, lookaheadLayout2.measuredPosition);
            }
            NodeWrapper nodeWrapper = lookaheadLayout2.wrapper.parentWrapper;
            nodeWrapper.getClass();
            lookaheadLayout2 = nodeWrapper.getLookaheadNode();
            lookaheadLayout2.getClass();
        }
        return j;
    }

    public final void setMeasureResult(MeasureResult measureResult) {
        // The measured size is updated first, with 0 for a null result, before the stored result
        // changes.
        if (measureResult != null) {
            int width = measureResult.getWidth();
            setMeasuredSize((measureResult.getHeight() & 4294967295L) | ((long) width << 32));
        } else {
            setMeasuredSize(0L);
        }
        // Alignment lines are compared only when a new non-null result differs from the stored
        // one. If the stored map and the new lines are both empty, nothing happens.
        if (!ObjectsUtil.equal(this.measureResult, measureResult) && measureResult != null) {
            LinkedHashMap linkedHashMap = this.alignmentLines;
            if ((linkedHashMap != null && !linkedHashMap.isEmpty() || !measureResult.getAlignmentLines().isEmpty()) && !ObjectsUtil.equal(measureResult.getAlignmentLines(), this.alignmentLines)) {
                // A change in the lines needs the layout node's animator to be present. Its
                // alignmentTracker is reset, and the new lines are copied into the reused map,
                // which is created the first time it is needed.
                NodeAnimator nodeAnimator = this.wrapper.layoutNode.layoutDelegate.animator;
                nodeAnimator.getClass();
                nodeAnimator.alignmentTracker.reset();
                LinkedHashMap linkedHashMap2 = this.alignmentLines;
                if (linkedHashMap2 == null) {
                    linkedHashMap2 = new LinkedHashMap();
                    this.alignmentLines = linkedHashMap2;
                }
                linkedHashMap2.clear();
                linkedHashMap2.putAll(measureResult.getAlignmentLines());
            }
        }
        // Stored last so that the comparisons above see the previous result.
        this.measureResult = measureResult;
    }

    @Override
    public final float getDensity() {
        return this.wrapper.getDensity();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.wrapper.layoutNode.layoutDirection;
    }

    @Override
    public final Object getParentData() {
        return this.wrapper.getParentData();
    }

    @Override
    public final void place(long j, float f, Mapper mapper) {
        setPosition(j);
        // When skipChildPlacement is set, only the position is updated and the children are not
        // placed.
        if (this.skipChildPlacement) {
            return;
        }
        applyLayout();
    }

    @Override
    public final float getFontScale() {
        return this.wrapper.getFontScale();
    }
}
