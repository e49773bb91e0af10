/*
 * Presents bytes spread over several arrays as one ByteSequence without joining them.
 * SegmentSearch.segmentIndex finds the segment holding a position, and each reader subtracts that
 * segment's start offset and adds its in-array start. Comparisons, hashing and writing walk the
 * segments in order, while utf8, toAsciiLowercase and toString first flatten the bytes with
 * toByteArrayInternal.
 */
package unnamed;

public final class SegmentedByteString extends ByteSequence {
   public final transient byte[][] segments;
   // First half: cumulative end offset of each segment; second half: start position inside each segment's array.
   public final transient int[] directory;

   public SegmentedByteString(byte[][] segments, int[] directory) {
      // The inherited data array is the empty one; every method here reads from segments instead.
      super(ByteSequence.EMPTY.data);
      this.segments = segments;
      this.directory = directory;
   }

   @Override
   public final int size() {
      // The last cumulative end equals the total length: for segment sizes 3 and 5 the directory
      // starts 3, 8, so size is 8.
      return this.directory[this.segments.length - 1];
   }

   @Override
   public final String utf8() {
      return new ByteSequence(toByteArrayInternal()).utf8();
   }

   @Override
   public final byte[] toByteArray() {
      return toByteArrayInternal();
   }

   @Override
   public final byte getByte(int pos) {
      int lastSegment = this.segments.length - 1;
      int totalSize = this.directory[lastSegment];
      // pos is bounds-checked against the total size before the segment lookup.
      RangeChecks.checkOffsetAndCount(totalSize, pos, 1L);
      int segment = SegmentSearch.segmentIndex(this, pos);
      int segmentOffset;
      if (segment == 0) {
         segmentOffset = 0;
      } else {
         segmentOffset = this.directory[segment - 1];
      }

      // Example: directory {3, 8, 0, 2} and pos 5 select segment 1 with offset 3, so the byte is
      // segments[1][5 - 3 + 2], index 4.
      int segmentPos = this.directory[this.segments.length + segment];
      return this.segments[segment][pos - segmentOffset + segmentPos];
   }

   @Override
   public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
      // Negative or out-of-range offsets return false instead of throwing; an in-range byteCount
      // of 0 returns true.
      if (offset >= 0 && offset <= this.size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
         int limit = offset + byteCount;
         int segment = SegmentSearch.segmentIndex(this, offset);

         while (offset < limit) {
            int segmentOffset;
            if (segment == 0) {
               segmentOffset = 0;
            } else {
               segmentOffset = this.directory[segment - 1];
            }

            int segmentSize = this.directory[segment] - segmentOffset;
            byte[][] segments = this.segments;
            int segmentPos = this.directory[segments.length + segment];
            // The count is capped at the segment end. With ends 3 and 8, comparing offsets 2..6
            // takes 1 byte from segment 0 and 4 from segment 1.
            int byteCountInSegment = Math.min(limit, segmentSize + segmentOffset) - offset;
            int start = offset - segmentOffset + segmentPos;
            byte[] data = this.segments[segment];

            for (int index = 0; index < byteCountInSegment; ++index) {
               if (data[index + start] != other[index + otherOffset]) {
                  return false;
               }
            }

            otherOffset += byteCountInSegment;
            offset += byteCountInSegment;
            ++segment;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof ByteSequence) {
         ByteSequence sequence = (ByteSequence)other;
         // Equal sizes plus a full-length prefix match mean equal content, however either side is
         // segmented.
         if (sequence.size() == this.size() && this.startsWith(sequence, this.size())) {
            return true;
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final boolean startsWith(ByteSequence other, int size) {
      // A prefix longer than this sequence can never match.
      if (this.size() - size < 0) {
         return false;
      } else {
         int segment = SegmentSearch.segmentIndex(this, 0);
         int pos = 0;
         int otherPos = 0;

         while (pos < size) {
            int segmentOffset;
            if (segment == 0) {
               segmentOffset = 0;
            } else {
               segmentOffset = this.directory[segment - 1];
            }

            int segmentSize = this.directory[segment] - segmentOffset;
            byte[][] segments = this.segments;
            int segmentPos = this.directory[segments.length + segment];
            int byteCount = Math.min(size, segmentSize + segmentOffset) - pos;
            // Each slice of this sequence is handed to other.rangeEquals, so other's own layout
            // decides how the bytes are compared.
            if (!other.rangeEquals(otherPos, segments[segment], pos - segmentOffset + segmentPos, byteCount)) {
               return false;
            }

            otherPos += byteCount;
            pos += byteCount;
            ++segment;
         }

         return true;
      }
   }

   @Override
   public final ByteSequence toAsciiLowercase() {
      return new ByteSequence(toByteArrayInternal()).toAsciiLowercase();
   }

   @Override
   public final int hashCode() {
      // A cachedHashCode of 0 means not yet computed, so content whose hash is 0 is rehashed on
      // every call.
      int cached = this.cachedHashCode;
      if (cached != 0) {
         return cached;
      } else {
         byte[][] segments = this.segments;
         int segmentCount = segments.length;
         int segment = 0;
         int hash = 1;
         int previousEnd = 0;

         while (segment < segmentCount) {
            int segmentPos = this.directory[segmentCount + segment];
            int segmentEnd = this.directory[segment];
            byte[] data = segments[segment];

            for (int limit = segmentEnd - previousEnd + segmentPos; segmentPos < limit; ++segmentPos) {
               // Bytes are folded as hash * 31 + b, starting from 1 in logical order, so the
               // result depends on content and not on segmentation.
               hash = hash * 31 + data[segmentPos];
            }

            ++segment;
            previousEnd = segmentEnd;
         }

         this.cachedHashCode = hash;
         return hash;
      }
   }

   @Override
   public final void write(SegmentList buffer, int size) {
      int segment = SegmentSearch.segmentIndex(this, 0);

      for (int pos = 0; pos < size; ++segment) {
         int segmentOffset;
         if (segment == 0) {
            segmentOffset = 0;
         } else {
            segmentOffset = this.directory[segment - 1];
         }

         int segmentSize = this.directory[segment] - segmentOffset;
         byte[][] segments = this.segments;
         int segmentPos = this.directory[segments.length + segment];
         int byteCount = Math.min(size, segmentSize + segmentOffset) - pos;
         int start = pos - segmentOffset + segmentPos;
         // Each segment's backing array is passed with start and end bounds and the flag true. The
         // new segment goes at the tail of the buffer's circular list, or forms a one-element ring
         // when the list is empty.
         BufferSegment newSegment = new BufferSegment(this.segments[segment], start, start + byteCount, true);
         BufferSegment head = buffer.head;
         if (head == null) {
            newSegment.prev = newSegment;
            newSegment.next = newSegment;
            buffer.head = newSegment;
         } else {
            head.prev.push(newSegment);
         }

         pos += byteCount;
      }

      // The buffer size grows once by the full count, after all segments are linked.
      buffer.size += (long)size;
   }

   public final byte[] toByteArrayInternal() {
      // Each slice length is the difference between consecutive cumulative ends; slices are copied
      // in segment order.
      byte[] result = new byte[this.size()];
      byte[][] segments = this.segments;
      int segmentCount = segments.length;
      int segment = 0;
      int previousEnd = 0;
      int destOffset = 0;

      while (segment < segmentCount) {
         int segmentPos = this.directory[segmentCount + segment];
         int segmentEnd = this.directory[segment];
         int byteCount = segmentEnd - previousEnd;
         ArrayUtils.copyInto(segments[segment], result, destOffset, segmentPos, segmentPos + byteCount);
         destOffset += byteCount;
         ++segment;
         previousEnd = segmentEnd;
      }

      return result;
   }

   @Override
   public final String toString() {
      return new ByteSequence(toByteArrayInternal()).toString();
   }
}
