/*
 * Converts between Java strings and UTF-8 bytes held in a range of an array, rejecting input that
 * is not well formed. decodeUtf8 reads size bytes from index and throws DecodeException on
 * truncated or invalid sequences; encodeUtf8 writes into the range starting at offset and returns
 * the position just past the last byte written, throwing UnpairedSurrogateException for a lone
 * surrogate and ArrayIndexOutOfBoundsException when the range is too small.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Mode 0 uses hand-written UTF-8 loops over the given array range. Any other mode goes through the
 * JDK String and Charset calls in decode and through UnsafeBytes.j writes in encode.
 */
public final class Utf8Codec {
   public static final TaskVisitor Companion = new TaskVisitor((byte)0);
   public final byte mode;

   public Utf8Codec(byte mode) {
      this.mode = mode;
   }

   /**
    * Calls gv3.d with 2 and the block, then invokes the block with the composer and the Integer 1,
    * dropping its result.
    */
   public static final void writeTo(ComposerAdapter composer, TwoArgFunction block) {
      gv3.d(2, block);
      block.invoke(composer, 1);
   }

   public final String decodeUtf8(byte[] bytes, int index, int size) throws DecodeException {
      switch (this.mode) {
         case 0: {
            // OR-ing the three values is negative exactly when one of them is, which covers a
            // negative index, a negative size and a range past the end; a 10-byte array with index
            // 8 and size 4 gives 10 - 8 - 4 = -2 and throws.
            if ((index | size | bytes.length - index - size) < 0) {
               throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                     Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
            }
            int limit = index + size;
            // size chars always suffice: every byte yields at most one char, and a four-byte
            // sequence yields only two.
            char[] chars = new char[size];
            int charCount = 0;
            // Leading ASCII bytes
            while (index < limit) {
               byte topByte = bytes[index];
               if (topByte < 0) {
                  break;
               }
               index++;
               chars[charCount] = (char)topByte;
               charCount++;
            }

            while (index < limit) {
               int next = index + 1;
               byte firstByte = bytes[index];
               if (firstByte >= 0) {
                  int out = charCount + 1;
                  chars[charCount] = (char)firstByte;
                  while (next < limit) {
                     byte following = bytes[next];
                     if (following < 0) {
                        break;
                     }
                     next++;
                     chars[out] = (char)following;
                     out++;
                  }
                  charCount = out;
                  index = next;
                  continue;
               }

               // Signed values below -32 are unsigned 0x80 to 0xDF, covering both two-byte leads
               // and stray continuation bytes.
               if (firstByte < -32) {
                  // Two-byte sequence
                  if (next >= limit) {
                     throw DecodeException.create();
                  }
                  index += 2;
                  byte secondByte = bytes[next];
                  int out = charCount + 1;
                  // -62 is 0xC2, so stray continuation bytes and the overlong leads 0xC0 and 0xC1
                  // fail here, as does any second byte for which mt.b returns true.
                  if (firstByte < -62 || mt.b(secondByte)) {
                     throw DecodeException.create();
                  }
                  // For C3 A9 this gives 0x29 | 3 << 6 = 0xE9, which is é.
                  chars[charCount] = (char)(secondByte & 0x3f | (firstByte & 0x1f) << 6);
                  charCount = out;
                  continue;
               }

               // Leads 0xE0 to 0xEF; next >= limit - 1 means fewer than two bytes follow the lead.
               if (firstByte < -16) {
                  // Three-byte sequence
                  if (next >= limit - 1) {
                     throw DecodeException.create();
                  }
                  int byte3 = index + 2;
                  byte secondByte = bytes[next];
                  index += 3;
                  byte thirdByte = bytes[byte3];
                  int out = charCount + 1;
                  // After lead 0xE0 the second byte must be at least 0xA0 (-96) to rule out
                  // overlong forms, and after 0xED it must be below 0xA0 so the surrogates U+D800
                  // to U+DFFF are rejected.
                  if (mt.b(secondByte) || firstByte == -32 && secondByte < -96 || firstByte == -19 && secondByte >= -96 || mt.b(thirdByte)) {
                     throw DecodeException.create();
                  }
                  // E2 82 AC yields 2 << 6 | 2 << 12 | 0x2C = 0x20AC, the euro sign.
                  chars[charCount] = (char)((secondByte & 0x3f) << 6 | (firstByte & 0xf) << 12 | thirdByte & 0x3f);
                  charCount = out;
                  continue;
               }

               // Four-byte sequence, decoded into a surrogate pair
               if (next >= limit - 2) {
                  // Leads 0xF0 and above need three more bytes; next >= limit - 2 means fewer
                  // remain.
                  throw DecodeException.create();
               }
               byte secondByte = bytes[next];
               int byte4 = index + 3;
               byte thirdByte = bytes[index + 2];
               index += 4;
               byte fourthByte = bytes[byte4];
               int lowIndex = charCount + 1;
               // The shift test keeps code points between U+10000 and U+10FFFF: F0 needs a second
               // byte of at least 0x90, F4 at most 0x8F, and leads F5 and above always fail; for
               // F0 8F the sum is -113 + 112 + 0 = -1, which shifts to -1, so it throws.
               if (mt.b(secondByte) || secondByte + 112 + (firstByte << 28) >> 30 != 0 || mt.b(thirdByte) || mt.b(fourthByte)) {
                  throw DecodeException.create();
               }
               int codePoint = (secondByte & 0x3f) << 12 | (firstByte & 7) << 18 | (thirdByte & 0x3f) << 6 | fourthByte & 0x3f;
               // 55232 is 0xD800 - 0x40, which folds the subtraction of 0x10000 into the high
               // surrogate; U+1F600 gives 0x7D + 0xD7C0 = 0xD83D and 0x200 + 0xDC00 = 0xDE00.
               chars[charCount] = (char)((codePoint >>> 10) + 55232);
               chars[lowIndex] = (char)((codePoint & 0x3ff) + 56320);
               charCount += 2;
            }
            return new String(chars, 0, charCount);
         }
         default: {
            Charset charset = ProtobufInternal.a;
            // The String constructor replaces malformed input instead of throwing, so a U+FFFD in
            // the result may be a substitution.
            String decoded = new String(bytes, index, size, charset);
            // Only when U+FFFD appears is the text re-encoded; if it no longer matches the
            // original bytes the replacement came from malformed input and decoding fails, while a
            // genuinely encoded U+FFFD round-trips and passes.
            if (decoded.indexOf('\ufffd') >= 0 && !Arrays.equals(decoded.getBytes(charset), Arrays.copyOfRange(bytes, index, size + index))) {
               throw DecodeException.create();
            }

            return decoded;
         }
      }
   }

   public final int encodeUtf8(String value, byte[] bytes, int offset, int size) {
      switch (this.mode) {
         case 0: {
            int length = value.length();
            int index = offset;
            // availBytes is the exclusive end of the range and k is an absolute position, so
            // offset 5 and "abc" return 8.
            int availBytes = size + index;
            int i = 0;
            // Encode ASCII bytes
            while (i < length && i + index < availBytes && value.charAt(i) < 128) {
               bytes[i + index] = (byte)value.charAt(i);
               ++i;
            }
            int k;
            // If the fast loop stopped because the range filled up, the next loop throws
            // ArrayIndexOutOfBoundsException on the first char that does not fit.
            if (i == length) {
               k = index + length;
            } else {
               k = index + i;
               // Encode UTF-8 bytes
               for (; i < length; i++) {
                  char current = value.charAt(i);
                  if (current < 128 && k < availBytes) {
                     bytes[k] = (byte)current;
                     ++k;
                  } else if (current < 2048 && k <= availBytes - 2) {
                     // Two-byte UTF-16 to two-byte UTF-8
                     int next = k + 1;
                     // 960 is 0x3C0, and after the byte cast only 0xC0 | current >>> 6 remains, so
                     // é (0xE9) becomes C3 A9.
                     bytes[k] = (byte)(current >>> 6 | 960);
                     k += 2;
                     bytes[next] = (byte)(current & 63 | 128);
                  } else {
                     // Entered for any surrogate, or for a char of 2048 or more with fewer than
                     // three bytes left; the pair branch needs four free bytes, which a
                     // non-surrogate never reaches here because k > availBytes - 3 rules it out.
                     if (current >= '\ud800' && '\udfff' >= current || k > availBytes - 3) {
                        if (k <= availBytes - 4) {
                           int next = i + 1;
                           if (next != value.length()) {
                              char low = value.charAt(next);
                              // A lone low surrogate, or a high surrogate not followed by a low
                              // one, fails this test and ends in UnpairedSurrogateException.
                              if (Character.isSurrogatePair(current, low)) {
                                 // Four-byte UTF-16 to four-byte UTF-8
                                 int codePoint = Character.toCodePoint(current, low);
                                 // 240 is 0xF0; U+1F600 encodes as F0 9F 98 80.
                                 bytes[k] = (byte)(codePoint >>> 18 | 240);
                                 bytes[k + 1] = (byte)(codePoint >>> 12 & 63 | 128);
                                 int last = k + 3;
                                 bytes[k + 2] = (byte)(codePoint >>> 6 & 63 | 128);
                                 k += 4;
                                 bytes[last] = (byte)(codePoint & 63 | 128);
                                 i = next;
                                 continue;
                              }
                              i = next;
                           }
                           throw new UnpairedSurrogateException(--i, length);
                        }

                        // With too little room, an unpaired surrogate is still reported as UnpairedSurrogateException
                        // rather than as a buffer overflow.
                        if ('\ud800' <= current && current <= '\udfff') {
                           int next = i + 1;
                           if (next == value.length() || !Character.isSurrogatePair(current, value.charAt(next))) {
                              throw new UnpairedSurrogateException(i, length);
                           }
                        }

                        throw new ArrayIndexOutOfBoundsException("Failed writing " + current + " at index " + k);
                     }
                     // Three-byte UTF-16 to three-byte UTF-8
                     bytes[k] = (byte)(current >>> 12 | 480);
                     // The lead byte just written keeps 0xE0 | current >>> 12 after the cast, as
                     // 480 is 0x1E0; the euro sign 0x20AC becomes E2 82 AC.
                     int last = k + 2;
                     bytes[k + 1] = (byte)(current >>> 6 & 63 | 128);
                     k += 3;
                     bytes[last] = (byte)(current & 63 | 128);
                  }
               }
            }

            return k;
         }
         default: {
            long current = offset;
            long limit = size + current;
            int length = value.length();
            // Throws up front when the string has more chars than the range has bytes, since each
            // char needs at least one byte, or when offset + size runs past the array; this is
            // what lets the ASCII loop below skip the limit test.
            if (length > size || bytes.length - size < offset) {
               throw new ArrayIndexOutOfBoundsException("Failed writing " + value.charAt(--length) + " at index " + (offset + size));
            }
            int i = 0;
            // First loop: optimize for writing ASCII text
            while (i < length) {
               char c = value.charAt(i);
               if (c >= 128) {
                  break;
               }
               // No bound check is needed here: i < length <= size keeps current below offset +
               // size.
               UnsafeBytes.j(bytes, current, (byte)c);
               ++i;
               current += 1L;
            }

            if (i != length) {
               // Second loop: UTF-16 -> UTF-8
               for (; i < length; i++) {
                  char c = value.charAt(i);
                  if (c < 128 && current < limit) {
                     UnsafeBytes.j(bytes, current, (byte)c);
                     current += 1L;
                  } else if (c < 2048 && current <= limit - 2L) {
                     // Two-byte UTF-16 to two-byte UTF-8
                     long next = current + 1L;
                     UnsafeBytes.j(bytes, current, (byte)(c >>> 6 | 960));
                     current += 2L;
                     UnsafeBytes.j(bytes, next, (byte)(c & 63 | 128));
                  } else {
                     if (c >= '\ud800' && '\udfff' >= c || current > limit - 3L) {
                        int start = i;
                        if (current <= limit - 4L) {
                           i = start + 1;
                           if (i != length) {
                              char low = value.charAt(i);
                              if (Character.isSurrogatePair(c, low)) {
                                 // Four-byte UTF-16 to four-byte UTF-8
                                 int codePoint = Character.toCodePoint(c, low);
                                 UnsafeBytes.j(bytes, current, (byte)(codePoint >>> 18 | 240));
                                 UnsafeBytes.j(bytes, current + 1L, (byte)(codePoint >>> 12 & 63 | 128));
                                 long last = current + 3L;
                                 UnsafeBytes.j(bytes, current + 2L, (byte)(codePoint >>> 6 & 63 | 128));
                                 current += 4L;
                                 UnsafeBytes.j(bytes, last, (byte)(codePoint & 63 | 128));
                                 continue;
                              }
                           } else {
                              i = start;
                           }
                           throw new UnpairedSurrogateException(--i, length);
                        }

                        if ('\ud800' <= c && c <= '\udfff') {
                           int next = start + 1;
                           if (next == length || !Character.isSurrogatePair(c, value.charAt(next))) {
                              throw new UnpairedSurrogateException(start, length);
                           }
                        }

                        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + current);
                     }

                     // Three-byte UTF-16 to three-byte UTF-8
                     UnsafeBytes.j(bytes, current, (byte)(c >>> 12 | 480));
                     long position = current + 2L;
                     UnsafeBytes.j(bytes, current + 1L, (byte)(c >>> 6 & 63 | 128));
                     current += 3L;
                     UnsafeBytes.j(bytes, position, (byte)(c & 63 | 128));
                  }
               }
            }

            return (int)current;
         }
      }
   }
}
