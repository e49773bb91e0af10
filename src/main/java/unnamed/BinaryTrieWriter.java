/*
 * Serializes a sorted list of byte keys into a compact trie of ints, with each key mapped to an
 * int value. encodeRange writes one node for the keys in a range and recurses for each child.
 * Children go into a side buffer that is appended after the node, so child positions can be
 * computed before they are written. Positions count ints from the start of the whole encoding, and
 * offset says where this buffer begins.
 */
package unnamed;

import java.util.ArrayList;

public abstract class BinaryTrieWriter {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    // Encodes the sorted keys in [start, end) as trie nodes into the buffer, starting at the given byte depth
    public static void encodeRange(long offset, Buffer buffer, int depth, ArrayList keys, int start, int end, ArrayList valueList) {
        // Requires a non-empty range whose keys all have at least depth bytes; a violation is
        // reported through ErrorLog.require and nothing is written.
        if (start >= end) {
            ErrorLog.require("Failed requirement.");
            return;
        }
        for (int count = start; count < end; count++) {
            if (((TrieKey) keys.get(count)).size() < depth) {
                ErrorLog.require("Failed requirement.");
                return;
            }
        }
        TrieKey first = (TrieKey) keys.get(start);
        TrieKey last = (TrieKey) keys.get(end - 1);
        int intValue;
        // A key ending exactly at depth is the node's own value; sorting puts it first, so it is
        // consumed here. Otherwise the node value is -1.
        if (depth == first.size()) {
            intValue = ((Number) valueList.get(start)).intValue();
            start++;
            first = (TrieKey) keys.get(start);
        } else {
            intValue = -1;
        }
        // Keys that differ at depth get a select node; keys that share that byte get a scan node.
        if (first.byteAt(depth) != last.byteAt(depth)) {
            // Select node: one entry per distinct byte at this depth
            int count = 1;
            for (int j = start + 1; j < end; j++) {
                if (((TrieKey) keys.get(j - 1)).byteAt(depth) != ((TrieKey) keys.get(j)).byteAt(depth)) {
                    count++;
                }
            }
            // Children start after the 2 header ints, count key bytes and count child slots: keys
            // "a","b" at depth 0 in an empty buffer with offset 0 give count 2 and newOffset 6.
            long newOffset = (buffer.size / 4) + offset + 2 + count * 2;
            buffer.writeInt(count);
            buffer.writeInt(intValue);
            for (int j = start; j < end; j++) {
                byte keyByte = ((TrieKey) keys.get(j)).byteAt(depth);
                if (j == start || keyByte != ((TrieKey) keys.get(j - 1)).byteAt(depth)) {
                    // Masking stores each byte as 0 to 255 rather than as a negative int.
                    buffer.writeInt(keyByte & 0xff);
                }
            }
            Buffer subBuffer = new Buffer();
            int j;
            for (; start < end; start = j) {
                byte keyByte = ((TrieKey) keys.get(start)).byteAt(depth);
                int runStart = j = start + 1;
                while (true) {
                    if (j >= end) {
                        j = end;
                        break;
                    }
                    if (keyByte != ((TrieKey) keys.get(j)).byteAt(depth)) {
                        break;
                    }
                    j++;
                }
                // A run of one key that ends right after this byte stores its value inline. Any
                // other run gets a negated child position, and its node is written into subBuffer.
                if (runStart == j && depth + 1 == ((TrieKey) keys.get(start)).size()) {
                    buffer.writeInt(((Number) valueList.get(start)).intValue());
                } else {
                    // The child position is computed before recursion, while subBuffer holds only
                    // earlier siblings, so it points at the start of this run's node.
                    buffer.writeInt((int) ((subBuffer.size / 4) + newOffset) * -1);
                    encodeRange(newOffset, subBuffer, depth + 1, keys, start, j, valueList);
                }
            }
            buffer.writeAll(subBuffer);
            return;
        }
        // Scan node: all keys share a common prefix from this depth
        int min = Math.min(first.size(), last.size());
        int count = 0;
        // Counts the shared bytes from depth: "ab" and "ac" at depth 0 share one byte, so count is
        // 1.
        for (int j = depth; j < min && first.byteAt(j) == last.byteAt(j); j++) {
            count++;
        }
        // Children follow the 2 header ints, count prefix bytes and one child slot.
        long newOffset = (buffer.size / 4) + offset + 2 + count + 1;
        // The count is stored negated, so scan nodes differ in sign from select nodes, whose count
        // is positive.
        buffer.writeInt(-count);
        buffer.writeInt(intValue);
        int j = depth + count;
        for (; depth < j; depth++) {
            buffer.writeInt(first.byteAt(depth) & 0xff);
        }
        // A single remaining key must end exactly after the prefix; its value then takes the place
        // of the child slot.
        if (start + 1 == end) {
            if (j == ((TrieKey) keys.get(start)).size()) {
                buffer.writeInt(((Number) valueList.get(start)).intValue());
                return;
            }
            ErrorLog.check("Check failed.");
            return;
        }
        Buffer subBuffer = new Buffer();
        // With subBuffer still empty this writes -newOffset, the position of the one child node,
        // which is encoded next from depth j.
        buffer.writeInt((int) ((subBuffer.size / 4) + newOffset) * -1);
        encodeRange(newOffset, subBuffer, j, keys, start, end, valueList);
        buffer.writeAll(subBuffer);
    }
}
