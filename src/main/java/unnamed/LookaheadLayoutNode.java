/*
 * Tracks which rulers a layout node provides and which other layout nodes read them, and asks
 * those readers to remeasure when a provided value or the node's placement changes.
 * updateLookahead is driven by each MeasureOutcome: it compares the outcome's ruler block, action
 * and placement with the cached ones and then clears everything, refreshes per-ruler TrackedState,
 * or calls measureLookahead. measureLookahead runs a MeasureObserverBlock under the snapshot
 * observer, compacts pendingEntries and sends remeasure requests, while attachAlignmentOwner
 * records readers in alignmentLinesMap. Each request picks lookahead or normal remeasure from
 * isLookaheadPass, which is false unless a subclass overrides it.
 */
package unnamed;

import java.util.Map;

// Base contract for layout nodes that support a lookahead measurement pass.
public abstract class LookaheadLayoutNode extends PlaceableBase implements LayoutMeasureScope, ObserverScope, RulerScopeOwner {
    /**
     * Tag passed together with the wrapper to observeReads in measureLookahead.
     */
    public static final JsonDescriber observerTag = new JsonDescriber((byte) 26);
    public static final JsonDescriber lookaheadTag = new JsonDescriber((byte) 27);
    public boolean needsRemeasure;
    /**
     * Created on first use by getLookaheadState; the reset path of updateLookahead clears its used
     * mark and offset.
     */
    public TrackedState lookaheadState;
    /**
     * Identity of the ruler block last measured; a different block forces measureLookahead.
     */
    public EventSink lastMeasurePolicy;
    /**
     * Action and placement last seen together; a change in either, compared by identity, clears
     * the cache.
     */
    public BiAction lastNodeKey;
    public EventSink lastPlacementPolicy;
    /**
     * Per-ruler TrackedState that the action path of updateLookahead uses to detect a moved or
     * resized node.
     */
    public OpenHashMap lookaheadStates;
    /**
     * When true, updateLookahead returns without doing anything.
     */
    public boolean frozen;
    /**
     * Maps each Ruler to the set of NodeReference readers recorded for it by attachAlignmentOwner.
     */
    public OpenHashMap alignmentLinesMap;
    /**
     * Parallel arrays of ruler keys, float values and state bytes; measureLookahead drops entries
     * in state 2 and then marks all survivors 2.
     */
    public RulerValueTable pendingEntries;
    public boolean pendingPlacement;
    public KeyedMap pendingChildren;
    /**
     * Reused across measurements so the same holder object is passed to observeReads each time.
     */
    public ResultHolder lookaheadWrapper;
    public final DelegatingDensityScope placementObserver = new DelegatingDensityScope(this, (byte) 0);

    @Override
    public boolean isValidOwnerScope() {
        return getLayoutNode().isAttached();
    }

    /**
     * When the request's parent shares its layout node, only that node's lookahead pass delegate
     * is told alignments changed, and nothing happens if it has none; otherwise the measure pass
     * delegate's alignment lines are told.
     */
    public static void requestLayoutOf(LayoutRequest request) {
        LayoutRequest parent = request.parent;
        LayoutTreeNode owner = request.layoutNode;

        LayoutTreeNode parentOwner = parent == null ? null : parent.layoutNode;
        if (NullSafeEquals.areEqual(parentOwner, owner)) {
            PassDelegate measure = owner.layoutDelegate.measurePassDelegate.lookaheadPassDelegate();
            if (measure == null) return;
            AlignmentLineTracker lines = ((LookaheadPassDelegate) measure).alignmentLines;
            if (lines != null) lines.onAlignmentsChanged();
            return;
        }

        AlignmentLineTracker lines = owner.layoutDelegate.measurePassDelegate.alignmentLines;
        lines.onAlignmentsChanged();
    }

    /**
     * Creates the state on first call and returns the same instance afterwards until the field is
     * replaced.
     */
    public final TrackedState getLookaheadState() {
        TrackedState state = this.lookaheadState;
        if (state == null) {
            state = new TrackedState(this);
            this.lookaheadState = state;
        }
        return state;
    }

    public abstract LayoutTreeNode getLayoutNode();
    public abstract MeasureOutcome getMeasureResult();

    // The hash containers are scanned group by group; a metadata byte below 0x80 marks a filled slot.
    public final void applyLookaheadFlags(OpenHashSet elements) {
        // Requests remeasure of every reachable node in the set, using lookahead remeasure during
        // a lookahead pass; references whose get() is null are skipped and the set itself is left
        // unchanged.
        Object[] items = elements.elements;
        long[] metadata = elements.metadata;
        int lastIndex = metadata.length - 2;
        // With fewer than two metadata words there are no groups to scan.
        if (lastIndex < 0) return;

        int group = 0;
        while (true) {
            long l = metadata[group];
            // The mask test fails, and the group is scanned, as soon as any of its eight bytes
            // marks a filled slot; groups without one are skipped whole.
            if ((((~l) << 7) & l & -9187201950435737472L) != -9187201950435737472L) {
                // Groups before the last have 8 slots and the last has 7: with lastIndex 2, groups
                // 0 and 1 give 8 - 0 and group 2 gives 8 - 1, and that short group ends the scan.
                int groupSize = 8 - ((~(group - lastIndex)) >>> 31);
                for (int i = 0; i < groupSize; i++) {
                    // The slot index is group * 8 plus the position in the group; l is shifted by
                    // 8 each step so its low byte always describes the current slot.
                    if ((l & 0xFF) < 128) {
                        LayoutTreeNode node = (LayoutTreeNode) ((NodeReference) items[(group << 3) + i]).get();
                        if (node != null) {
                            if (this.isLookaheadPass()) {
                                node.requestLookaheadRemeasure(false);
                            } else {
                                node.requestRemeasure(false);
                            }
                        }
                    }
                    l >>= 8;
                }
                if (groupSize != 8) break;
            }
            if (group == lastIndex) break;
            ++group;
        }
    }

    /**
     * Two stages: wipe pendingEntries in place, then notify every recorded reader of every ruler
     * before dropping all reader sets.
     */
    public final void clearLookaheadCache() {
        RulerValueTable sizeMap = this.pendingEntries;
        if (sizeMap != null) {
            int size = sizeMap.size;
            // Entries are blanked rather than reallocated: key null, value NaN, state 0, then size
            // 0, so the arrays are reused.
            for (int i = 0; i < size; i++) {
                ((Ruler[]) sizeMap.keys)[i] = null;
                ((float[]) sizeMap.values)[i] = Float.NaN;
                ((byte[]) sizeMap.states)[i] = (byte) 0;
            }
            sizeMap.size = 0;
        }

        OpenHashMap lines = this.alignmentLinesMap;
        if (lines == null) return;

        Object[] values = lines.values;
        long[] metadata = lines.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex < 0) {
            // The map is cleared even when there is nothing to scan.
            lines.clear();
            return;
        }

        int group = 0;
        while (true) {
            long l = metadata[group];
            if ((((~l) << 7) & l & -9187201950435737472L) != -9187201950435737472L) {
                int groupSize = 8 - ((~(group - lastIndex)) >>> 31);
                for (int i = 0; i < groupSize; i++) {
                    if ((l & 0xFF) < 128) {
                        OpenHashSet line = (OpenHashSet) values[(group << 3) + i];
                        applyLookaheadFlags(line);
                    }
                    l >>= 8;
                }
                if (groupSize != 8) break;
            }
            if (group == lastIndex) break;
            ++group;
        }

        lines.clear();
    }

    /**
     * Adds the node position to the line's offset: a VerticalLine uses the upper 32 bits of
     * position, any other line the lower 32 bits. With position (5 << 32) | 7 and offset 10 that
     * gives 15 for a vertical line and 17 otherwise; Integer.MIN_VALUE means no value, both when
     * the line has no offset and when there is no lookahead pass.
     */
    @Override
    public final int alignmentPosition(AlignmentLine alignmentLine) {
        if (this.hasLookaheadPass()) {
            int alignmentOffset = this.getAlignmentOffset(alignmentLine);
            if (alignmentOffset != Integer.MIN_VALUE) {
                long lookaheadAnchorPosition = this.position;
                int offset = (int) (alignmentLine instanceof VerticalLine ? lookaheadAnchorPosition >> 32 : 0xFFFFFFFFL & lookaheadAnchorPosition);
                return alignmentOffset + offset;
            }
            return Integer.MIN_VALUE;
        }
        return Integer.MIN_VALUE;
    }

    public abstract int getAlignmentOffset(AlignmentLine alignmentLine);

    public abstract long getMeasuredSize();

    public abstract boolean hasLookaheadPass();

    public abstract Coordinates getConstraints();

    public abstract LookaheadLayoutNode getParentLayoutNode();

    public abstract LookaheadLayoutNode getLookaheadRoot();

    @Override
    public boolean isLookaheadPass() {
        return false;
    }

    /**
     * Each dimension must fit in 24 bits; masking with ~0xFFFFFF also catches negatives, so
     * 16777216 or -1 hits Checks.fail while 16777215 passes. The outcome keeps this node along
     * with both placement blocks.
     */
    @Override
    public final MeasureOutcome layout(int width, int height, Map alignmentLines, EventSink placementBlock, EventSink lookaheadPlacementBlock) {
        if ((width & ~0xFFFFFF) != 0 || (~0xFFFFFF & height) != 0) {
            Checks.fail("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and " + 16777215 + '.');
        }
        return new SizedMeasureOutcome(width, height, alignmentLines, placementBlock, lookaheadPlacementBlock, this);
    }

    public abstract void refresh();

    /**
     * Three paths follow from the outcome: an action path when getRulerAction is non-null, a reset
     * path when action and ruler block are both null, and a measure path when only the ruler block
     * is set.
     */
    public final void updateLookahead(MeasureOutcome mResult) {
        if (this.frozen) return;

        EventSink lookaheadMeasurePolicy = mResult.getRulerBlock();
        BiAction nodeKey = mResult.getRulerAction();
        EventSink placementBlock = mResult.getRulerPlacement();

        if (nodeKey != null) {
            // Compared by identity, so an equal but new action or placement still counts as a
            // change; the cache is cleared and no TrackedState is checked on this call.
            if (nodeKey != this.lastNodeKey || placementBlock != this.lastPlacementPolicy) {
                this.lastNodeKey = nodeKey;
                this.lastPlacementPolicy = placementBlock;
                this.clearLookaheadCache();
                return;
            }

            // Finds a TrackedState marked used; if several are, the last one visited is kept, and
            // its offset and size stand for all of them in the quick check below.
            OpenHashMap map = this.lookaheadStates;
            TrackedState marked = null;
            if (map != null) {
                Object[] values = map.values;
                long[] metadata = map.metadata;
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    int group = 0;
                    while (true) {
                        long l = metadata[group];
                        if ((((~l) << 7) & l & -9187201950435737472L) != -9187201950435737472L) {
                            int groupSize = 8 - ((~(group - lastIndex)) >>> 31);
                            for (int slot = 0; slot < groupSize; ++slot) {
                                if ((l & 0xFF) < 128) {
                                    TrackedState state = (TrackedState) values[(group << 3) + slot];
                                    if (state.used) {
                                        marked = state;
                                    }
                                }
                                l >>= 8;
                            }
                            if (groupSize != 8) break;
                        }
                        if (group == lastIndex) break;
                        ++group;
                    }
                }
            }

            // No state was used since the last refresh, so nothing depends on placement and
            // nothing is done.
            if (marked == null) return;

            Coordinates constraints = this.getConstraints();
            // The offset is the node origin mapped to root coordinates and rounded; with the size
            // it is compared against what the used state recorded.
            long offset = Offsets.round(constraints.localToRoot(0L));
            long size = constraints.getSize();

            if (IntOffsets.equal(offset, marked.offset) && IntSizes.equal(size, marked.size)) return;

            OpenHashMap states = this.lookaheadStates;
            if (states == null) return;

            Object[] keys = states.keys;
            Object[] values = states.values;
            long[] metadata = states.metadata;
            int lastIndex = metadata.length - 2;
            if (lastIndex < 0) return;
            int group = 0;
            while (true) {
                long l = metadata[group];
                if ((((~l) << 7) & l & -9187201950435737472L) != -9187201950435737472L) {
                    int groupSize = 8 - ((~(group - lastIndex)) >>> 31);
                    for (int slot = 0; slot < groupSize; ++slot) {
                        if ((l & 0xFF) < 128) {
                            int idx = (group << 3) + slot;
                            Ruler line = (Ruler) keys[idx];
                            TrackedState state = (TrackedState) values[idx];
                            boolean changed = false;
                            // Only states that were used and now see a different size or offset
                            // trigger invalidation, but every state takes the new values and has
                            // used cleared.
                            if (state.used &&
                                (!IntSizes.equal(state.size, size) || !IntOffsets.equal(state.offset, offset))) {
                                changed = true;
                            }

                            state.size = size;
                            state.offset = offset;
                            state.used = false;
                            if (changed) {
                                // For a changed ruler the pending entry is invalidated and its
                                // readers are asked to remeasure; the reader set is then emptied,
                                // so a reader is notified again only after attachAlignmentOwner
                                // records it anew.
                                RulerValueTable entries = this.pendingEntries;
                                if (entries != null) entries.invalidate(line);

                                OpenHashMap alignLines = this.alignmentLinesMap;
                                OpenHashSet placeholder = alignLines == null ? null : (OpenHashSet) alignLines.get(line);
                                if (placeholder != null) {
                                    applyLookaheadFlags(placeholder);
                                    placeholder.clear();
                                }
                            }
                        }
                        l >>= 8;
                    }
                    if (groupSize != 8) break;
                }
                if (group == lastIndex) break;
                ++group;
            }
            return;
        }

        if (lookaheadMeasurePolicy == null) {
            // No action and no ruler block: drop the cache and all three cached policies, clear
            // the used mark and put the offset back to the same sentinel the measure path starts
            // from.
            this.clearLookaheadCache();
            this.lastMeasurePolicy = null;
            this.lastNodeKey = null;
            this.lastPlacementPolicy = null;
            TrackedState state = this.lookaheadState;
            if (state != null) {
                state.used = false;
            }
            if (state != null) {
                state.offset = 9223372034707292159L;
                return;
            }
        } else {
            // Starts from size 0 and the sentinel offset; these go to measureLookahead unchanged
            // when the ruler block itself is new.
            long size = 0L;
            long offset = 9223372034707292159L;
            this.lastNodeKey = null;
            this.lastPlacementPolicy = null;

            // A new ruler block, compared by identity, always measures; the same block measures
            // again only if the lookahead state (created here if absent) was used and the rounded
            // root offset or size has changed since.
            boolean needsMeasure = this.lastMeasurePolicy != lookaheadMeasurePolicy;
            if (!needsMeasure && this.getLookaheadState().used) {
                Coordinates cons = this.getConstraints();
                offset = Offsets.round(cons.localToRoot(0L));
                size = cons.getSize();
                needsMeasure = !IntOffsets.equal(offset, this.getLookaheadState().offset) ||
                    !IntSizes.equal(size, this.getLookaheadState().size);
            }

            if (needsMeasure) {
                // The holder is given the new outcome, or created once and stored for later calls.
                ResultHolder pass = this.lookaheadWrapper;
                if (pass != null) {
                    pass.result = mResult;
                } else {
                    pass = new ResultHolder(mResult, this, null);
                    this.lookaheadWrapper = pass;
                }

                measureLookahead(pass, offset, size);
                this.lastMeasurePolicy = mResult.getRulerBlock();
            }
        }
    }

    /**
     * Runs the observed block, then turns pending entry states into remeasure requests: readers of
     * state 3 rulers are found by walking up from the parent, and other non-zero states notify
     * this node's own readers.
     */
    public final void measureLookahead(ResultHolder measureWrapper, long offset, long size) {
        OpenHashMap lines = this.alignmentLinesMap;
        RulerValueTable entries = this.pendingEntries;
        if (entries == null) {
            entries = new RulerValueTable();
            this.pendingEntries = entries;
        }

        // Without an owner or snapshot observer the block is not run, but the entry processing
        // below still happens.
        NodeOwner owner = this.getLayoutNode().owner;
        if (owner != null) {
            SnapshotObserver snapshotObserver = ((OwnerView) owner).getSnapshotObserver();
            if (snapshotObserver != null) {
                MeasureObserverBlock scope = new MeasureObserverBlock(this, offset, size, measureWrapper);
                snapshotObserver.observer.observeReads(measureWrapper, LookaheadLayoutNode.observerTag, scope);
            }
        }

        boolean isLookaheadPass = this.isLookaheadPass();

        OpenHashSet toParentLines = (OpenHashSet) entries.affectedOwners;
        OpenHashSet toDeps = (OpenHashSet) entries.changedKeys;
        // State 3 queues the ruler for the upward lookup, state 0 is ignored, and any other state
        // moves the ruler's reader set out of alignmentLinesMap into the table's affectedOwners
        // set.
        for (int index = 0, j = entries.size; index < j; ++index) {
            byte state = ((byte[]) entries.states)[index];
            if (state == 3) {
                Ruler line = ((Ruler[]) entries.keys)[index];
                toDeps.add(line);
                continue;
            }
            if (state == (byte) 0) continue;
            if (lines == null) continue;

            Ruler line = ((Ruler[]) entries.keys)[index];
            OpenHashSet depSet = (OpenHashSet) lines.remove(line);
            if (depSet == null) continue;

            toParentLines.addAll(depSet);
        }

        // Compacts in one pass: state 2 entries are counted and skipped, later keys and values
        // shift down by that count, and every slot's state is set to 2. With states [2,1,2,3] and
        // keys A B C D, B and D move to slots 0 and 1, size drops from 4 to 2 and slots 2 and 3
        // get null keys; an entry survives the next call only if its state leaves 2 in between.
        int numRemoved = 0;
        for (int index2 = 0, j = entries.size; index2 < j; ++index2) {
            byte[] states = (byte[]) entries.states;
            if (states[index2] == 2) {
                ++numRemoved;
            } else if (numRemoved > 0) {
                Ruler[] keys = (Ruler[]) entries.keys;
                keys[index2 - numRemoved] = keys[index2];
                float[] values = (float[]) entries.values;
                values[index2 - numRemoved] = values[index2];
            }
            states[index2] = 2;
        }
        int limit = entries.size;
        int i = limit - numRemoved;
        if (i < limit) {
            do {
                ((Ruler[]) entries.keys)[i] = null;
            } while (++i < limit);
        }
        entries.size -= numRemoved;

        // Read once for all state 3 rulers; with no parent the lookup starts at this node.
        LookaheadLayoutNode parent = this.getParentLayoutNode();

        Object[] depKeys = toDeps.elements;
        long[] depMetadata = toDeps.metadata;
        int depLastIndex = depMetadata.length - 2;
        if (depLastIndex >= 0) {
            int group = 0;
            while (true) {
                long l3 = depMetadata[group];
                if ((((~l3) << 7) & l3 & -9187201950435737472L) != -9187201950435737472L) {
                    int groupSize = 8 - ((~(group - depLastIndex)) >>> 31);
                    for (int slot = 0; slot < groupSize; ++slot) {
                        if ((l3 & 0xFF) < 128) {
                            Ruler line = (Ruler) depKeys[(group << 3) + slot];
                            LookaheadLayoutNode start = parent != null ? parent : this;
                            // Walk up to the node that currently provides this ruler.
                            LookaheadLayoutNode inLookaheadPass = start;
                            while (true) {
                                RulerValueTable pending = inLookaheadPass.pendingEntries;
                                if (pending != null && ArrayUtils.indexOf((Ruler[]) pending.keys, line) >= 0) break;
                                LookaheadLayoutNode next = inLookaheadPass.getParentLayoutNode();
                                if (next == null) break;
                                inLookaheadPass = next;
                            }

                            // The node reached is the first ancestor whose pending keys contain
                            // the ruler, or the topmost node if none does; its reader set for that
                            // ruler is removed and the readers are notified with start's pass
                            // kind.
                            OpenHashMap amap = inLookaheadPass.alignmentLinesMap;
                            OpenHashSet depSet = amap == null ? null : (OpenHashSet) amap.remove(line);
                            if (depSet != null) {
                                start.applyLookaheadFlags(depSet);
                            }
                        }
                        l3 >>= 8;
                    }
                    if (groupSize != 8) break;
                }
                if (group == depLastIndex) break;
                ++group;
            }
        }
        // Both working sets belong to the entry table and are emptied after use so the next call
        // finds them empty.
        toDeps.clear();

        Object[] ownerKeys = toParentLines.elements;
        long[] ownerMetadata = toParentLines.metadata;
        int ownerLastIndex = ownerMetadata.length - 2;
        if (ownerLastIndex >= 0) {
            int group = 0;
            while (true) {
                long l = ownerMetadata[group];
                if ((((~l) << 7) & l & -9187201950435737472L) != -9187201950435737472L) {
                    int groupSize = 8 - ((~(group - ownerLastIndex)) >>> 31);
                    for (int id = 0; id < groupSize; ++id) {
                        if ((l & 0xFF) < 128) {
                            Object value = ownerKeys[(group << 3) + id];
                            LayoutTreeNode node = (LayoutTreeNode) ((NodeReference) value).get();
                            if (node != null) {
                                // Uses the pass kind captured before the loops.
                                if (isLookaheadPass) {
                                    node.requestLookaheadRemeasure(false);
                                } else {
                                    node.requestRemeasure(false);
                                }
                            }
                        }
                        l >>= 8;
                    }
                    if (groupSize != 8) break;
                }
                if (group == ownerLastIndex) break;
                ++group;
            }
        }

        toParentLines.clear();
    }

    /**
     * A node sharing its layout node with its parent always takes the flag; otherwise the flag is
     * set only while the parent layout is laying out or lookahead laying out, and with no parent
     * or any other state it is left as it was.
     */
    @Override
    public final void updatePendingPlacement(boolean lookaheadRoot) {
        LookaheadLayoutNode parent = this.getParentLayoutNode();
        LayoutTreeNode parentLayout = (!(parent == null)) ? parent.getLayoutNode() : null;
        LayoutTreeNode layout = this.getLayoutNode();
        if (NullSafeEquals.areEqual(parentLayout, layout)) {
            this.pendingPlacement = lookaheadRoot;
            return;
        }
        LayoutState parentState = (parentLayout == null) ? null : parentLayout.layoutDelegate.layoutState;
        if (parentState == LayoutState.LayingOut || parentState == LayoutState.LookaheadLayingOut) {
            this.pendingPlacement = lookaheadRoot;
        }
    }

    /**
     * Prunes before adding: references that yield null or point to detached nodes are removed from
     * every reader set, rulers left with an empty set are dropped, and then owner is added under
     * line.
     */
    public final void attachAlignmentOwner(LayoutTreeNode owner, Ruler line) {
        OpenHashMap lineOwners = this.alignmentLinesMap;
        if (lineOwners != null) {
            Object[] values = lineOwners.values;
            long[] metadata = lineOwners.metadata;
            int lastIndex = metadata.length - 2;
            if (lastIndex >= 0) {
                int group = 0;
                while (true) {
                    long l = metadata[group];
                    if ((((~l) << 7) & l & -9187201950435737472L) != -9187201950435737472L) {
                        int groupSize = 8 - ((~(group - lastIndex)) >>> 31);
                        for (int slot = 0; slot < groupSize; ++slot) {
                            if ((l & 0xFF) < 128) {
                                OpenHashSet usages = (OpenHashSet) values[(group << 3) + slot];
                                Object[] usageKeys = usages.elements;
                                long[] usageMetadata = usages.metadata;
                                int usageLastIndex = usageMetadata.length - 2;
                                if (usageLastIndex >= 0) {
                                    int usageGroup = 0;
                                    while (true) {
                                        long l2 = usageMetadata[usageGroup];
                                        if ((((~l2) << 7) & l2 & -9187201950435737472L) != -9187201950435737472L) {
                                            int usageGroupSize = 8 - ((~(usageGroup - usageLastIndex)) >>> 31);
                                            for (int i = 0; i < usageGroupSize; ++i) {
                                                if ((l2 & 0xFF) < 128) {
                                                    int index = (usageGroup << 3) + i;
                                                    LayoutTreeNode node = (LayoutTreeNode) ((NodeReference) usageKeys[index]).get();
                                                    // Drop owners that are gone or detached.
                                                    if (node == null || !node.isAttached()) {
                                                        usages.removeElementAt(index);
                                                    }
                                                }
                                                l2 >>= 8;
                                            }
                                            if (usageGroupSize != 8) break;
                                        }
                                        if (usageGroup == usageLastIndex) break;
                                        ++usageGroup;
                                    }
                                }
                            }
                            l >>= 8;
                        }
                        if (groupSize != 8) break;
                    }
                    if (group == lastIndex) break;
                    ++group;
                }
            }
        }

        OpenHashMap remainingOwners = this.alignmentLinesMap;
        if (remainingOwners != null) {
            long[] metadata = remainingOwners.metadata;
            int lastIndex = metadata.length - 2;
            if (lastIndex >= 0) {
                int group = 0;
                while (true) {
                    long l = metadata[group];
                    if ((((~l) << 7) & l & -9187201950435737472L) != -9187201950435737472L) {
                        int groupSize = 8 - ((~(group - lastIndex)) >>> 31);
                        for (int i = 0; i < groupSize; ++i) {
                            if ((l & 0xFF) < 128) {
                                int index = (group << 3) + i;
                                Object key = remainingOwners.keys[index];
                                OpenHashSet owners = (OpenHashSet) remainingOwners.values[index];
                                Ruler ownedLine = (Ruler) key;
                                if (owners.isEmpty()) {
                                    remainingOwners.removeValueAt(index);
                                }
                            }
                            l >>= 8;
                        }
                        if (groupSize != 8) break;
                    }
                    if (group == lastIndex) break;
                    ++group;
                }
            }
        }

        // Re-read after pruning and created on first use, so the set for line can always be
        // stored.
        OpenHashMap ownerMap = this.alignmentLinesMap;
        if (ownerMap == null) {
            ownerMap = new OpenHashMap();
            this.alignmentLinesMap = ownerMap;
        }

        Object owners = ownerMap.get(line);
        if (owners == null) {
            owners = new OpenHashSet();
            ownerMap.set(line, owners);
        }

        ((OpenHashSet) owners).add(new NodeReference(owner));
    }
}
