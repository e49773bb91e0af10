/*
 * Immutable wrapper over a long that holds two ints: x in the high 32 bits and y in the low 32. It
 * has value equality, hashing and an "(x, y)" toString.
 */
package unnamed;

public final class PackedIntPair {
   public final long bits;

   public PackedIntPair(long bits) {
      this.bits = bits;
   }

   public static long pack(int x, int y) {
      // Masking y stops sign extension. pack(1, -1) gives 0x00000001FFFFFFFF, whereas an unmasked
      // -1 would set all 64 bits and wipe out x.
      return (long)x << (int)32 | (long)y & 4294967295L;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof PackedIntPair) {
         return this.bits == ((PackedIntPair)other).bits;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.bits);
   }

   @Override
   public final String toString() {
      long var1 = this.bits;
      return "(" + (int)(var1 >> 32) + ", " + (int)(var1 & 4294967295L) + ')';
   }
}
