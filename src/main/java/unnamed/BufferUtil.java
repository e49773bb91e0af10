/*
 * Helpers that read one text line from a BufferSource and match buffered bytes against
 * SelectOptions, plus a table of lowercase hex digits. readLine removes the line ending at a known
 * index. select walks the flat int trie in SelectOptions one byte at a time across a ring of byte
 * segments that starts at the source's head, and it remembers the most recent prefix match as its
 * fallback answer.
 */
package unnamed;

public abstract class BufferUtil {
    /**
     * The sixteen digit bytes, indexed by nibble value, so HEX_DIGITS[10] is 'a'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(CharsetConstants.UTF_8);
        // Throws NullPointerException if getBytes returned null and otherwise has no effect.
        bytes.getClass();
        HEX_DIGITS = bytes;
    }

    // Reads up to the newline at the given index, dropping a preceding '\r' as well.
    public static final String readLine(long newlineIndex, BufferSource bufferSource) {
        // If the index is 0, or the byte before it is not 13 ('\r'), the line ends in a bare
        // newline: read newlineIndex bytes and skip one terminator byte. For "ab\r\n" with the
        // newline at 3, byte 2 is 13, so two bytes are read and two are skipped.
        if (newlineIndex <= 0 || bufferSource.getByte(newlineIndex - 1) != 13) {
            String line = bufferSource.readString(newlineIndex, CharsetConstants.UTF_8);
            bufferSource.skip(1);
            return line;
        }
        String line = bufferSource.readString(newlineIndex - 1, CharsetConstants.UTF_8);
        bufferSource.skip(2);
        return line;
    }

    // Walks the options trie over the buffered segments; returns the matched index,
    // -1 when nothing matches, or -2 when the data ran out and truncation was asked for.
    public static final int select(BufferSource bufferSource, SelectOptions options, boolean selectTruncated) {
        ByteSegment head = bufferSource.head;
        if (head != null) {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            int[] trie = options.trie;
            ByteSegment segment = head;
            // The answer to fall back on is the last prefix index met along the path, and stays -1
            // until one is found.
            int prefixIndex = -1;
            int triePos = 0;
            loop0:
            while (true) {
                // Every node starts with two ints: a size code and a prefix index, where -1 means
                // none.
                int scanOrSelect = trie[triePos];
                int possiblePrefixIndex = trie[triePos + 1];
                triePos += 2;
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }
                // A null segment means the data ran out before this node, which leads to the
                // truncation result below.
                if (segment == null) {
                    break;
                }
                int nextPos;
                int nextStep;
                // A negative code marks a scan node: -code bytes must all match in order, and one
                // next-step int follows them. With -3, trieLimit is three past triePos and the
                // step is read at trieLimit.
                if (scanOrSelect < 0) {
                    int trieLimit = scanOrSelect * -1 + triePos;
                    while (true) {
                        nextPos = pos + 1;
                        int currentByte = data[pos] & 255;
                        int nextTriePos = triePos + 1;
                        // Bytes are compared unsigned through & 255, and any mismatch returns the
                        // best prefix found so far.
                        if (currentByte != trie[triePos]) {
                            return prefixIndex;
                        }
                        boolean scanComplete = nextTriePos == trieLimit;
                        // Stepping past the last segment wraps back to head, which marks the end
                        // of the data. Running out in the middle of a scan counts as truncation.
                        if (nextPos == limit) {
                            segment = segment.next;
                            segment.getClass();
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                if (!scanComplete) {
                                    break loop0;
                                }
                                segment = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = trie[nextTriePos];
                            break;
                        }
                        pos = nextPos;
                        triePos = nextTriePos;
                    }
                } else {
                    // A positive code marks a select node: code candidate bytes, then code
                    // next-step ints in the same order. With code 2, candidates 'a' and 'b', and
                    // input 'b', the step is trie[triePos + 1 + 2].
                    nextPos = pos + 1;
                    int currentByte = data[pos] & 255;
                    int selectLimit = triePos + scanOrSelect;
                    while (true) {
                        if (triePos == selectLimit) {
                            return prefixIndex;
                        }
                        if (currentByte == trie[triePos]) {
                            nextStep = trie[triePos + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                segment.getClass();
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        triePos++;
                    }
                }
                // A step of 0 or more is a final option index; a negative step is minus the trie
                // position of the next node.
                if (nextStep >= 0) {
                    return nextStep;
                }
                triePos = -nextStep;
                pos = nextPos;
            }
            // Returns -2 when the caller asked to be told that the data ran out.
            if (selectTruncated) {
                return -2;
            }
            return prefixIndex;
        }
        // An empty buffer matches nothing.
        if (!selectTruncated) {
            return -1;
        }
        return -2;
    }
}
