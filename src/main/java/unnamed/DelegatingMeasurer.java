/*
 * Lookahead measuring delegate that routes each intrinsic, baseline and measure request to the
 * LayoutModifier of its ModifierNodeCoordinator. Each request passes this object together with the
 * lookahead delegate of the coordinator's wrapped node, so the modifier measures against the
 * lookahead pass of the content it wraps. measure stores the modifier's result on this object and
 * returns this object as the Placeable.
 */
package unnamed;

public final class DelegatingMeasurer extends LookaheadDelegate {
    public final ModifierNodeCoordinator delegate;

    /**
     * The computed alignment is also recorded in the placement scope before it is returned.
     */
    @Override
    public final int getAlignmentOffset( AlignmentLine alignmentLine ) {
        int calculateAlignment = AlignmentCalculator.calculateAlignment( this, alignmentLine );
        super.placementScope.placeAligned( calculateAlignment, alignmentLine );
        return calculateAlignment;
    }

    @Override
    public final int measureAlignment( int i ) {
        ModifierNodeCoordinator coordinator = this.delegate;
        LayoutModifier modifier = coordinator.modifier;
        NodeCoordinator node = coordinator.node;
        // These getClass calls act as null checks: a missing node or node lookahead delegate
        // throws NullPointerException before the modifier runs; the other requests below repeat
        // the same lookup.
        node.getClass();
        LookaheadDelegate lookaheadDelegate = node.getLookaheadDelegate();
        lookaheadDelegate.getClass();
        return modifier.measureAlignment( this, lookaheadDelegate, i );
    }

    @Override
    public final int measureBaseline( int i ) {
        ModifierNodeCoordinator coordinator = this.delegate;
        LayoutModifier modifier = coordinator.modifier;
        NodeCoordinator node = coordinator.node;
        node.getClass();
        LookaheadDelegate lookaheadDelegate = node.getLookaheadDelegate();
        lookaheadDelegate.getClass();
        return modifier.measureBaseline( this, lookaheadDelegate, i );
    }

    @Override
    public final int measureMax( int i ) {
        ModifierNodeCoordinator coordinator = this.delegate;
        LayoutModifier modifier = coordinator.modifier;
        NodeCoordinator node = coordinator.node;
        node.getClass();
        LookaheadDelegate lookaheadDelegate = node.getLookaheadDelegate();
        lookaheadDelegate.getClass();
        return modifier.measureMax( this, lookaheadDelegate, i );
    }

    @Override
    public final int measureMin( int i ) {
        ModifierNodeCoordinator coordinator = this.delegate;
        LayoutModifier modifier = coordinator.modifier;
        NodeCoordinator node = coordinator.node;
        node.getClass();
        LookaheadDelegate lookaheadDelegate = node.getLookaheadDelegate();
        lookaheadDelegate.getClass();
        return modifier.measureMin( this, lookaheadDelegate, i );
    }

    @Override
    public final Placeable measure( long j ) {
        // Constraints are recorded before the modifier measures, and its result is then stored
        // through setMeasureResult.
        updateConstraints( j );
        new Constraints( j );
        ModifierNodeCoordinator coordinator = this.delegate;
        LayoutModifier modifier = coordinator.modifier;
        NodeCoordinator node = coordinator.node;
        node.getClass();
        LookaheadDelegate lookaheadDelegate = node.getLookaheadDelegate();
        lookaheadDelegate.getClass();
        super.setMeasureResult( modifier.measure( this, lookaheadDelegate, j ) );
        return this;
    }

    /**
     * The coordinator goes to the parent and is also kept as delegate for routing requests.
     */
    public DelegatingMeasurer( ModifierNodeCoordinator context ) {
        super( context );
        this.delegate = context;
    }
}
