/*
 * Keeps a map of tracked objects and three status flags, of which clearTracked touches only the
 * map: it scans the map's metadata group by group, visiting each filled value, and then empties
 * the map.
 */
package unnamed;

public final class TrackedObjectSet implements StateTracker {
    public boolean active = true;
    public boolean wasAdded;
    public boolean wasRemoved;
    public final OpenHashMap trackedObjects = new OpenHashMap();

    public final void clearTracked() {
        OpenHashMap map = this.trackedObjects;
        Object[] values = map.values;
        long[] metadata = map.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // A metadata byte below 0x80 marks a filled slot.
                if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
                    // Every group holds 8 slots except the last, which holds 7: with lastIndex 1,
                    // group 0 gives 8 - 0 and group 1 gives 8 - 1, after which the loop stops.
                    int groupSize = 8 - (~(group - lastIndex) >>> 31);
                    for (int slot = 0; slot < groupSize; ++slot) {
                        if ((word & 255) < 128) {
                            Object value = values[(group << 3) + slot];
                            if (value instanceof CompactList) {
                                CompactList list = (CompactList) value;
                                Object[] items = list.content;
                                int size = list.size;
                                for (int i = 0; i < size; ++i) {
                                    Object item = items[i];
                                }
                            }
                        }
                        word >>= 8;
                    }
                    if (groupSize != 8) {
                        break;
                    }
                }
                if (group == lastIndex) {
                    break;
                }
                ++group;
            }
        }
        // Runs even when the metadata array is too short to scan, so the map always ends empty.
        map.clear();
    }
}
