/*
 * Entries for one owner are kept in singly linked chains through next: those for an index hang off
 * that index in the owner's queue map, others sit on the owner's track list. emitRect turns
 * incoming geometry into a RectUpdate and hands it to the sink, translating coordinates when the
 * host's render node is not the entry's node. detach unlinks this entry from whichever chain holds
 * it and, when the last entry for an index leaves the queue, clears bits in the host's rect
 * record.
 */
package unnamed;

public final class PendingRect {

    public final StreamState owner;
    public final int index;
    public final NodeEntry bucket;
    public final ActionDispatcher sink;
    public long lastStamp;
    public long lastX;
    public long lastY;
    /**
     * Next entry in the same chain, either under this index in the queue map or on the track list;
     * null at the end.
     */
    public PendingRect next;

    public PendingRect(StreamState streamState, int i, NodeEntry nodeEntry, ActionDispatcher activeSinkDispatcher) {
        this.owner = streamState;
        this.index = i;
        this.bucket = nodeEntry;
        this.sink = activeSinkDispatcher;
        this.lastStamp = Long.MIN_VALUE;
    }

    /**
     * Nothing is sent while the host is inactive. When the host's render node is the entry's node
     * the arguments pass through unchanged; otherwise base and offset are recomputed.
     */
    public final void emitRect(long base, long offset, long position, long size, float[] values) {
        RectUpdate update;
        long j = this.owner.dimensions;
        NodeEntry nodeEntry = this.bucket;
        CoordinatesNode nodeForCurrentDensity = NodeUtils.getNode(nodeEntry, 2);
        LayoutHost host = NodeUtils.getHost(nodeEntry);
        boolean active = host.isActive();
        RenderState renderState = host.renderState;
        if (!active) {
            update = null;
        } else if (renderState.node != nodeForCurrentDensity) {
            // Integer position converted to packed float coordinates
            long packedX = Float.floatToRawIntBits((int) (base >> 32));
            // Each 32-bit half of base is read as an int, widened to float and stored as raw float
            // bits, high half first.
            long jPack = Float.floatToRawIntBits((int) (base & 0xffffffffL)) & 0xffffffffL | packedX << 32;
            long coordinates = nodeForCurrentDensity.offset;
            CoordinatesNode rootNode = renderState.node;
            // The packed point is transformed by the render node against the entry's node, then
            // rounded back to integer halves.
            long rounded = Offsets.round(rootNode.transform(nodeForCurrentDensity, jPack));
            // Each half of the new offset is the matching half of rounded plus that of the node
            // offset, e.g. halves 10 and 20 with 3 and 4 give 13 and 24; the offset argument is
            // not used here.
            update = new RectUpdate(rounded,
                    0xffffffffL & (int) (rounded & 0xffffffffL) + (int) (coordinates & 0xffffffffL)
                    | (long) ((int) (rounded >> 32) + (int) (coordinates >> 32)) << 32, position, size, j, values, nodeEntry);
        } else {
            update = new RectUpdate(base, offset, position, size, j, values, nodeEntry);
        }
        if (update == null) {
            return;
        }
        this.sink.invoke(update);
    }

    /**
     * The queue map is tried first; when the chain at index is missing or does not hold this
     * entry, the owner's track list is searched instead, and an entry found nowhere changes
     * nothing.
     */
    public final void detach() {
        StreamState streamState = this.owner;
        IndexedMap queue = streamState.queue;
        int i = this.index;
        // remove takes the whole chain out of the map, so each path that keeps other entries must
        // store a head back.
        PendingRect head = (PendingRect) queue.remove(i);
        outer:
        {
            if (head != null) {
                if (head != this) {
                    // Put the removed chain back and unlink this entry from it
                    int slot = queue.slotOf(i);
                    Object[] objArr = queue.values;
                    Object obj = objArr[slot];
                    queue.keys[slot] = i;
                    objArr[slot] = head;
                    while (true) {
                        PendingRect pendingRect = head.next;
                        // End of chain without finding this entry: fall through to the track list.
                        if (pendingRect == null) {
                            break outer;
                        }
                        if (pendingRect == this) {
                            // The predecessor now skips this entry.
                            head.next = this.next;
                            this.next = null;
                            return;
                        }
                        head = pendingRect;
                    }
                }
                // This entry was the head, so its successor, if any, becomes the new head under
                // the same index.
                PendingRect next2 = this.next;
                this.next = null;
                if (next2 != null) {
                    int slot = queue.slotOf(i);
                    Object[] objArr = queue.values;
                    Object obj = objArr[slot];
                    queue.keys[slot] = i;
                    objArr[slot] = next2;
                    return;
                }
                // No entries remain for this index; the host's record changes only if the host is
                // registered and its status is not -4.
                LayoutHost hostOf = NodeUtils.getHost(this.bucket.node);
                if (hostOf.isRegistered()) {
                    RectManager rectManager = ((OwnerView) OwnerLookup.resolve(hostOf)).getRectManager();
                    rectManager.getClass();
                    if (hostOf.status != -4) {
                        RectStore rects = rectManager.rects;
                        // The mask 0x6fffffffffffffff clears bits 63 and 60 of the long two slots
                        // after the host's index, keeping every other bit.
                        int iIndexOf = rectManager.indexOf(hostOf);
                        ((long[]) rects.data)[iIndexOf + 2] &= 0x6fffffffffffffffL;
                        return;
                    }
                }
                return;
            }
        }
        // Track list: a matching head is advanced directly, otherwise the walk keeps previous one
        // step behind so it can unlink.
        PendingRect storedHeader = streamState.track;
        if (storedHeader == this) {
            streamState.track = storedHeader.next;
            this.next = null;
            return;
        }
        PendingRect candidate = storedHeader != null ? storedHeader.next : null;
        while (true) {
            PendingRect previous = storedHeader;
            storedHeader = candidate;
            if (storedHeader == null) {
                break;
            }
            if (storedHeader == this) {
                if (previous != null) {
                    previous.next = storedHeader.next;
                }
                this.next = null;
                return;
            }
            candidate = storedHeader.next;
        }
    }
}
