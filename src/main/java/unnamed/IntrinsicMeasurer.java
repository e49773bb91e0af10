/*
 * Lookahead measure node that answers measurement questions for its coordinator's layout node
 * during the lookahead pass. The four intrinsic queries read the node's intrinsics policy pair and
 * pass the owner's outer coordinator and lookahead children to its rules. measure stores the
 * constraints, marks every child's lookahead delegate as not used by the parent, and then runs the
 * node's measure policy. Alignment queries record where they happened, lay out the children with
 * placingForAlignment switched on for a moment, and cache the answer.
 */
package unnamed;

public final class IntrinsicMeasurer extends LookaheadMeasureNode {
   @Override
   public final void applyLayout() {
      LookaheadPassDelegate node = this.coordinator.layoutNode.layoutDelegate.lookaheadPass;
      // getClass throws NullPointerException when the node has no lookahead delegate, before
      // replace can run.
      node.getClass();
      node.replace();
   }

   @Override
   public final int minIntrinsicWidth(int size) {
      SlotPair intrinsics = this.coordinator.layoutNode.intrinsicsPolicy();
      MeasureRules rules = intrinsics.policy();
      // The pair's primary slot is cast to the owner node, whose outer coordinator and lookahead
      // children feed the rules. Each intrinsic method repeats this pattern.
      LayoutTreeNode owner = (LayoutTreeNode)intrinsics.primary;
      return rules.minIntrinsicWidth(owner.nodes.outerCoordinator, owner.lookaheadChildren(), size);
   }

   @Override
   public final int minIntrinsicHeight(int size) {
      SlotPair intrinsics = this.coordinator.layoutNode.intrinsicsPolicy();
      MeasureRules rules = intrinsics.policy();
      LayoutTreeNode owner = (LayoutTreeNode)intrinsics.primary;
      return rules.minIntrinsicHeight(owner.nodes.outerCoordinator, owner.lookaheadChildren(), size);
   }

   @Override
   public final int maxIntrinsicWidth(int size) {
      SlotPair intrinsics = this.coordinator.layoutNode.intrinsicsPolicy();
      MeasureRules rules = intrinsics.policy();
      LayoutTreeNode owner = (LayoutTreeNode)intrinsics.primary;
      return rules.maxIntrinsicWidth(owner.nodes.outerCoordinator, owner.lookaheadChildren(), size);
   }

   @Override
   public final PlacedItem measure(long constraints) {
      this.setConstraints(constraints);
      CoordinatorNode coordinator = this.coordinator;
      NodeList children = coordinator.layoutNode.children();
      Object[] items = children.content;
      int count = children.size;
      // Every child is reset to NotUsed before the policy runs, so a flag left from an earlier
      // pass does not carry over.
      for(int i = 0; i < count; ++i) {
         LookaheadPassDelegate child = ((LayoutTreeNode)items[i]).layoutDelegate.lookaheadPass;
         child.getClass();
         child.measuredByParent = ParentUsage.NotUsed;
      }

      LayoutTreeNode layoutNode = coordinator.layoutNode;
      // After the policy's result is applied, this node itself is returned as the placed result.
      this.applyMeasureResult(layoutNode.measurePolicy.measure(this, layoutNode.lookaheadChildren(), constraints));
      return this;
   }

   @Override
   public final int maxIntrinsicHeight(int size) {
      SlotPair intrinsics = this.coordinator.layoutNode.intrinsicsPolicy();
      MeasureRules rules = intrinsics.policy();
      LayoutTreeNode owner = (LayoutTreeNode)intrinsics.primary;
      return rules.maxIntrinsicHeight(owner.nodes.outerCoordinator, owner.lookaheadChildren(), size);
   }

   @Override
   public final int computeAlignmentLine(AlignmentKey alignmentLine) {
      LookaheadPassDelegate node = this.coordinator.layoutNode.layoutDelegate.lookaheadPass;
      node.getClass();
      AlignmentTracker alignmentLines = node.alignmentLines;
      // Usage flags change only when inAlignmentQuery is false. During lookahead measuring, a
      // dirty tracker also marks a lookahead layout as pending, and as pending for alignment.
      if (!node.inAlignmentQuery) {
         LayoutDelegateState delegateState = node.delegateState;
         if (delegateState.layoutState == LayoutState.LookaheadMeasuring) {
            alignmentLines.usedDuringMeasure = true;
            if (alignmentLines.dirty) {
               delegateState.lookaheadLayoutPending = true;
               delegateState.lookaheadLayoutPendingForAlignment = true;
            }
         } else {
            alignmentLines.usedDuringLayout = true;
         }
      }

      AlignmentPlacement placement = node.innerCoordinator().lookaheadDelegate;
      // The old flag is saved so the temporary true below can be undone. Each read goes through
      // innerCoordinator again, so a delegate that is null before layout but present after it ends
      // up set to false.
      Boolean previous;
      if (placement != null) {
         previous = placement.placingForAlignment;
      } else {
         previous = null;
      }

      AlignmentPlacement placing = node.innerCoordinator().lookaheadDelegate;
      if (placing != null) {
         placing.placingForAlignment = true;
      }

      node.layoutChildren();
      AlignmentPlacement restored = node.innerCoordinator().lookaheadDelegate;
      if (restored != null) {
         restored.placingForAlignment = previous != null ? previous.booleanValue() : false;
      }

      // A line the children did not report yields Integer.MIN_VALUE, and that value is cached as
      // well.
      Integer position = (Integer)alignmentLines.lineValues.get(alignmentLine);
      int value;
      if (position != null) {
         value = position;
      } else {
         value = Integer.MIN_VALUE;
      }

      this.cachedAlignments.put(value, alignmentLine);
      return value;
   }

   public IntrinsicMeasurer(CoordinatorNode coordinator) {
      super(coordinator);
   }
}
