/*
 * Lays out one child that may be larger than its given space along one axis, chosen by the
 * vertical flag, and reports the excess through a shared SizeState. In e the child is measured
 * with that axis unbounded, the node's own size is cut to the incoming constraints, and the
 * difference becomes the overflow written into the state before placement is handed to a
 * SizeUpdateAction. The intrinsic-size methods forward to the child, swapping in Integer.MAX_VALUE
 * in one orientation, and applySemantics publishes a range object under the key for the current
 * orientation.
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class AdaptiveLayoutNode extends ModifierNode implements LayoutModifierNodeR8, FrameListener {
   /**
    * Receives the overflow, visible size and content size on every pass of e, so it must be set
    * before the node is measured.
    */
   public SizeState state;
   public boolean vertical;

   @Override
   public final int G(IntrinsicMeasureScopeR8 scope, MeasurableR8 measurable, int height) {
       // In horizontal mode the given height is ignored and the child is asked with
       // Integer.MAX_VALUE instead.
       if (!this.vertical) {
           height = Integer.MAX_VALUE;
       }
       return measurable.b0(height);
   }

   @Override
   public final int Z(IntrinsicMeasureScopeR8 scope, MeasurableR8 measurable, int width) {
      return measurable.P(this.vertical ? Integer.MAX_VALUE : width);
   }

   @Override
   public final MeasureResultR8 e(MeasureScopeR8 measureScope, MeasurableR8 measurable, long constraints) {
      ConstraintsUtil.checkOrientation(constraints, this.vertical ? Orientation2.Vertical : Orientation2.Horizontal);

      int childVisibleSpace = this.vertical ? Integer.MAX_VALUE : SizeConstraints.maxWidth(constraints);
      PlaceableR8 placeable = measurable.e(SizeConstraints.create(constraints, 0, this.vertical ? SizeConstraints.maxHeight(constraints) : Integer.MAX_VALUE, 0, childVisibleSpace, 5));
      int width = placeable.e;
      int widthLimit = SizeConstraints.maxHeight(constraints);
      if (width > widthLimit) {
         width = widthLimit;
      }
      int height = placeable.f;
      int heightLimit = SizeConstraints.maxWidth(constraints);
      if (height > heightLimit) {
         height = heightLimit;
      }
      // Overflow is how far the child exceeds its clamped size on the active axis; for example, in
      // vertical mode a placeable.f of 900 cut to 600 gives 300, and a child within its limit
      // gives 0.
      int overflow = placeable.f - height;
      int widthOverflow = placeable.e - width;
      if (!this.vertical) {
         overflow = widthOverflow;
      }

      SizeState sizeState = this.state;
      hg2 widthState = sizeState.width;
      hg2 heightState = sizeState.height;
      // The width holder always takes the new overflow, while the height holder below is only
      // lowered to it, never raised.
      widthState.h(overflow);
      SnapshotHandle previous = SnapshotObservation.currentThreadSnapshot();
      EventSink previousObserver;
      if (previous != null) {
         previousObserver = previous.getReadObserver();
      } else {
         previousObserver = null;
      }

      // The read and possible write of heightState run in a snapshot made non-observable, so the
      // g() read is not reported to the previous read observer; the finally restores the previous
      // snapshot and observer even if the update throws.
      SnapshotHandle snapshot = SnapshotObservation.makeCurrentNonObservable(previous);

      try {
         if (heightState.g() > overflow) {
            heightState.h(overflow);
         }
      } finally {
         SnapshotObservation.restoreNonObservable(previous, snapshot, previousObserver);
      }

      // min gets the clamped size and max the child's full size on the active axis, so max minus
      // min always equals the overflow.
      int visibleSize = this.vertical ? height : width;
      this.state.min.h(visibleSize);
      int contentSize = this.vertical ? placeable.f : placeable.e;
      this.state.max.h(contentSize);
      this.state.indicator.setValue(Boolean.FALSE);
      // Placement is left to the SizeUpdateAction, which receives this node, the overflow and the
      // placeable; the node itself reports the clamped width and height with an empty map.
      SizeUpdateAction placementBlock = new SizeUpdateAction(this, overflow, placeable, (byte)2);
      return measureScope.l0(width, height, kotlin.collections.MapsKt.emptyMap(), placementBlock);
   }

   @Override
   public final int g(IntrinsicMeasureScopeR8 scope, MeasurableR8 measurable, int height) {
       return measurable.Z(this.vertical ? Integer.MAX_VALUE : height);
   }

   @Override
   public final void applySemantics(FrameEvent receiver) {
      FrameSemantics.check(receiver);
      // Both handlers wrap this node and differ only by the tag bytes 0 and 1; the pair is stored
      // under verticalRange or horizontalRange, never both.
      ToggleListener range = new ToggleListener(new ToggleHandler(this, (byte)0), new ToggleHandler(this,
               (byte)1
      ));
      if (this.vertical) {
         AccessibilityKey key = FrameKeys.verticalRange;
         KProperty property = FrameSemantics.properties[13];
         receiver.set(key, range);
      } else {
         AccessibilityKey key = FrameKeys.horizontalRange;
         KProperty property = FrameSemantics.properties[12];
         receiver.set(key, range);
      }
   }

   @Override
   public final int r(IntrinsicMeasureScopeR8 scope, MeasurableR8 measurable, int width) {
       if (!this.vertical) {
           width = Integer.MAX_VALUE;
       }
       return measurable.g(width);
   }
}
