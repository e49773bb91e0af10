/*
 * Placement scope that answers font scale, layout direction, density and size queries from a
 * delegate whose type depends on kind: kind 0 holds a LookaheadLayoutNode and any other kind an
 * OwnerView. For kind 0, readAlignmentLine uses the line's own calculation when it has one.
 * Otherwise it searches the node and then its ancestors for a stored ruler value, records read
 * tracking along the way, and converts a found value into the delegate's coordinates. Other kinds
 * defer to the superclass for alignment lines.
 */
package unnamed;

public final class DelegatingDensityScope extends AbstractPlacementScope {
    /**
     * Decides how delegate is cast. Only 0 is handled specially; every other value takes the
     * OwnerView branch.
     */
    public final byte kind;
    public final Object delegate;

    public DelegatingDensityScope(Object delegate, byte kind) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public float readAlignmentLine(AlignmentRuler line) {
        switch (this.kind) {
            case 0:
                TwoArgFunction action = line.calculation;

                // NaN is both the argument passed to a calculation and the result when no node
                // holds a value.
                float fallback = Float.NaN;

                if (action != null) {
                    // A line with its own calculation is computed from this scope, and no ancestor
                    // search is done.
                    fallback = ((Number) action.apply2(this, fallback)).floatValue();
                } else {
                    LookaheadLayoutNode delegateNode = (LookaheadLayoutNode) this.delegate;
                    // With rulers disabled, the search is skipped and NaN is returned.
                    if (!delegateNode.rulersDisabled) {
                        // The current node is kept in a JobRef so the BoundAction built below
                        // receives the same cursor.
                        JobRef cursor = new JobRef();
                        cursor.value = delegateNode;

                        // Walks up the parent chain until some node provides a value for the ruler.
                        float f;
                        while (true) {
                            ArrayPair pair = ((LookaheadLayoutNode) cursor.value).rulerValues;
                            int index;
                            // Looks up the line in the node's parallel key and value arrays.
                            // Missing arrays or an index of -1 mean this node holds no value.
                            if (pair != null && (index = ArrayUtils.indexOf((AlignmentRuler[]) pair.keys, line)) >= 0) {
                                f = ((float[]) pair.values)[index];
                            } else {
                                f = Float.NaN;
                            }

                            if (!Float.isNaN(f)) {
                                ((LookaheadLayoutNode) cursor.value).trackRulerRead(delegateNode.getLayoutNode(), line);
                                return line.transform(f, ((LookaheadLayoutNode) cursor.value).getCoordinates(), delegateNode.getCoordinates());
                            } else {
                                LookaheadLayoutNode current = ((LookaheadLayoutNode) cursor.value);
                                BiAction nodeKey = current.lastNodeKey;
                                EventSink policy;
                                // A node with a key and a policy that accepts the line gets a
                                // tracker and observed reads, and its arrays are checked a second
                                // time.
                                if (nodeKey != null && (policy = current.lastPlacementPolicy) != null && (Boolean) policy.invoke(line)) {
                                    LookaheadLayoutNode target = ((LookaheadLayoutNode) cursor.value);
                                    KeyedMap readers = target.pendingChildren;
                                    // The pending map is created on first use and kept on the
                                    // node.
                                    if (readers == null) {
                                        long[] emptyMetadata = MapConstants.EMPTY_METADATA;
                                        readers = new KeyedMap();
                                        target.pendingChildren = readers;
                                    }

                                    Object reader = readers.get(line);
                                    // A node keeps one tracker per line. An existing tracker is
                                    // reused, and its node is refreshed below.
                                    if (reader == null) {
                                        reader = new RulerReadTracker(target.getCurrentNode(), target, line);
                                        readers.put(line, reader);
                                    }

                                    RulerReadTracker tracker = (RulerReadTracker) reader;
                                    tracker.node = target.getCurrentNode();
                                    NodeOwner owner = delegateNode.getLayoutNode().owner;
                                    // Reads are observed only when the layout node has an owner
                                    // with a snapshot observer. The second lookup runs either way.
                                    if (owner != null) {
                                        NodeSnapshotObserver snapshotObserver = ((OwnerView) owner).getSnapshotObserver();
                                        if (snapshotObserver != null) {
                                            BoundAction onChange = new BoundAction(nodeKey, cursor, line, (byte) 10);
                                            snapshotObserver.observer.observeReads(tracker, LookaheadLayoutNode.lookaheadTag, onChange);
                                        }
                                    }

                                    ((LookaheadLayoutNode) cursor.value).trackRulerRead(delegateNode.getLayoutNode(), line);
                                    ArrayPair updatedPair = ((LookaheadLayoutNode) cursor.value).rulerValues;
                                    // Second lookup after tracking, in case the value is now
                                    // present.
                                    if (updatedPair != null && (index = ArrayUtils.indexOf((AlignmentRuler[]) updatedPair.keys, line)) >= 0) {
                                        f = ((float[]) updatedPair.values)[index];
                                    } else {
                                        f = Float.NaN;
                                    }

                                    if (!Float.isNaN(f)) {
                                        return line.transform(f, ((LookaheadLayoutNode) cursor.value).getCoordinates(), delegateNode.getCoordinates());
                                    }
                                }

                                LookaheadLayoutNode parent = ((LookaheadLayoutNode) cursor.value).getParent();
                                // At the root with no value, the read is still recorded on the
                                // root and NaN is returned.
                                if (parent == null) {
                                    ((LookaheadLayoutNode) cursor.value).trackRulerRead(delegateNode.getLayoutNode(), line);
                                    return fallback;
                                }

                                cursor.value = parent;
                            }
                        }
                    } else {
                        return fallback;
                    }
                }

                // Reached from the calculation branch and returns its result.
                return fallback;
            default:
                return super.readAlignmentLine(line);
        }
    }

    @Override
    public final float getFontScale() {
        byte kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                return ((LookaheadLayoutNode) delegate).getFontScale();
            default:
                return ((OwnerView) delegate).getDensity().getFontScale();
        }
    }

    @Override
    public final androidx.compose.ui.unit.LayoutDirection getParentLayoutDirection() {
        byte kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                return ((LookaheadLayoutNode) delegate).getLayoutDirection();
            default:
                return ((OwnerView) delegate).getLayoutDirectionKind();
        }
    }

    @Override
    public final int getNodeCount() {
        byte kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                // Kind 0 returns the node's measured width; other kinds return the root's
                // measure-pass width.
                return ((LookaheadLayoutNode) delegate).getMeasuredWidth();
            default:
                return ((OwnerView) delegate).getRoot().layoutDelegate.measurePass.width;
        }
    }

    @Override
    public final float getDensityFactor() {
        byte kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                return ((LookaheadLayoutNode) delegate).getDensityFactor();
            default:
                return ((OwnerView) delegate).getDensity().getDensityFactor();
        }
    }
}
