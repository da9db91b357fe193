/*
 * Keeps a set of longs in an open-addressed table: control packs one byte per slot, eight to a
 * long, and slots holds each value at the index of its byte. contains splits the element's hash
 * into a seven-bit tag and a start position. It then scans eight control bytes at a time, jumping
 * further each round, until the value is found or a group ends the search. The constructor calls
 * allocate, which sizes both arrays together and writes the end sentinel, and findEmptySlot walks
 * groups the same way. equals, hashCode and toString each visit occupied slots through the control
 * words.
 */
package unnamed;
import androidx.collection.LongSetKt;
import androidx.collection.ScatterMapKt;
import androidx.collection.internal.RuntimeHelpersKt;

import java.util.Arrays;

public final class LongHashSet {

   public int size;
   public int growthLeft;
   /**
    * Serves both as the probe mask and as the slot count; 0 for an empty table, otherwise at least
    * 7.
    */
   public int bucketMask;
   /**
    * Carries one spare word at the end, so a group read at any position can take its upper bytes
    * from control[word + 1].
    */
   public long[] control;
   public long[] slots;


   public LongHashSet(int capacity) {
      this.control = ScatterMapKt.EmptyGroup;
      this.slots = LongSetKt.getEmptyLongArray();
      if(capacity < 0) {
         // throwIllegalArgumentException does not return; the throw only ends the method for the compiler.
         RuntimeHelpersKt.throwIllegalArgumentException("Capacity must be a positive value.");
         throw null;
      }
      this.allocate(ScatterMapKt.unloadedCapacity(capacity));
   }

   public final boolean contains(long element) {
      int hash = Long.hashCode(element) * -862048943;
      int spread = hash ^ hash << 16;
      // The low seven bits form the tag compared with control bytes; the bits above them pick the
      // start position.
      int lowBits = spread & 0x7f;
      int mask = this.bucketMask;
      int probe = spread >>> 7 & mask;
      int step = 0;
      while(true) {
         // load the eight control bytes starting at the probe position
         long[] control = this.control;
         int word = probe >> 3;
         int shift = (probe & 7) << 3;
         long low = control[word] >>> shift;
         // Java masks long shift counts to six bits, so with shift 0 the next word would be OR'd
         // in whole; the sign-extended -(long)shift term zeroes that part when shift is 0 and
         // keeps it otherwise.
         long group = control[word + 1] << 64 - shift & -(long)shift >> 63 | low;
         long matches = lowBits * 72340172838076673L ^ group;
         long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
         while(true) {
            int index;
            if(candidates != 0L) {
               index = (Long.numberOfTrailingZeros(candidates) >> 3) + probe & mask;
               // A set bit only marks a byte that may hold the tag, so the stored value is
               // compared; on a mismatch the lowest bit is cleared and the next one is tried.
               if(this.slots[index] != element) {
                  candidates &= candidates - 1L;
                  continue;
               }
            } else {
               // With no candidate left, a group passing this test ends the search as absent;
               // otherwise the probe jumps 8, 16, 24 positions in turn, e.g. 3, 11, 27, 51 with
               // mask 63.
               if((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                  step += 8;
                  probe = probe + step & mask;
                  break;
               }
               index = -1;
            }
            return index >= 0;
         }
      }
   }

   /**
    * Masks hash directly as the start position, unlike contains, which shifts its hash right by
    * seven first; returns the first slot whose byte passes the availability test.
    */
   public final int findEmptySlot(int hash) {
      int mask = this.bucketMask;
      int probe = hash & mask;
      int step = 0;
      while(true) {
         long[] control = this.control;
         int word = probe >> 3;
         int shift = (probe & 7) << 3;
         long low = control[word] >>> shift;
         long group = control[word + 1] << 64 - shift & -(long)shift >> 63 | low;
         long available = group & ~group << 7 & 0x8080808080808080L;
         if(available != 0L) {
            // Trailing zeros divided by 8 give the byte within the group: 23 gives byte 2, so
            // probe 6 with mask 7 yields 8 & 7 = 0.
            return probe + (Long.numberOfTrailingZeros(available) >> 3) & mask;
         }
         step += 8;
         probe = probe + step & mask;
      }
   }

   public final void allocate(int capacity) {
      int newMask;
      if(capacity > 0) {
         newMask = Math.max(7, ScatterMapKt.normalizeCapacity(capacity));
      } else {
         newMask = 0;
      }

      this.bucketMask = newMask;
      long[] control;
      if(newMask == 0) {
         control = ScatterMapKt.EmptyGroup;
      } else {
         // Covers the slot bytes plus the sentinel byte, rounded up to whole words, plus one spare
         // word: mask 7 gives (22 & ~7) >> 3 = 2.
         int length = (newMask + 15 & ~7) >> 3;
         control = new long[length];
         Arrays.fill(control, 0, length, -9187201950435737472L);
      }

      this.control = control;
      // mark the end of the control bytes with a sentinel
      int index = newMask >> 3;
      long word = control[index];
      // Targets the byte at position newMask, just past the last slot; for mask 7 that is the top
      // byte of word 0.
      long sentinel = 255L << ((newMask & 7) << 3);
      control[index] = word & ~sentinel | sentinel;
      this.growthLeft = ScatterMapKt.loadedCapacity(this.bucketMask) - this.size;
      this.slots = new long[newMask];
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(!(other instanceof LongHashSet)) {
         return false;
      }
      LongHashSet otherSet = (LongHashSet)other;
      // With equal sizes, finding every element of this set in other is enough, so only this side
      // is walked.
      if(otherSet.size != this.size) {
         return false;
      }
      long[] slots = this.slots;
      long[] control = this.control;
      int last = control.length - 2;
      if(last >= 0) {
         int group = 0;
         while(true) {
            long word = control[group];
            if((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
               // The last word is scanned for 7 bytes and every earlier word for 8: mask 7 gives
               // last 0 and bytes 0 to 6.
               int count = 8 - (~(group - last) >>> 31);
               for(int offset = 0; offset < count; ++offset) {
                  // A control byte below 128 marks an occupied slot, whose value sits at group * 8
                  // + offset.
                  if((0xffL & word) < 128L && !otherSet.contains(slots[(group << 3) + offset])) {
                     return false;
                  }
                  word >>= 8;
               }
               if(count != 8) {
                  return true;
               }
            }
            if(group == last) {
               return true;
            }
            ++group;
         }
      }
      return true;
   }

   @Override
   public final int hashCode() {
      long[] slots = this.slots;
      long[] control = this.control;
      int last = control.length - 2;
      if(last >= 0) {
         int group = 0;
         int hash = 0;
         while(true) {
            long word = control[group];
            if((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
               int count = 8 - (~(group - last) >>> 31);
               for(int offset = 0; offset < count; ++offset) {
                  if((0xffL & word) < 128L) {
                     // A sum ignores slot order, so sets that are equal by equals hash alike.
                     hash = Long.hashCode(slots[(group << 3) + offset]) + hash;
                  }
                  word >>= 8;
               }
               if(count != 8) {
                  return hash;
               }
            }
            if(group == last) {
               return hash;
            }
            ++group;
         }
      }
      return 0;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append((CharSequence)"[");
      long[] slots = this.slots;
      long[] control = this.control;
      int last = control.length - 2;
      if(last >= 0) {
         int group = 0;
         int written = 0;
         while(true) {
            long word = control[group];
            if((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
               int count = 8 - (~(group - last) >>> 31);
               for(int offset = 0; offset < count; ++offset) {
                  if((0xffL & word) < 128L) {
                     long element = slots[(group << 3) + offset];
                     if(written == -1) {
                        builder.append((CharSequence)"...");
                        return builder.toString();
                     }
                     if(written != 0) {
                        builder.append((CharSequence)", ");
                     }
                     builder.append(element);
                     ++written;
                  }
                  word >>= 8;
               }
               if(count != 8) {
                  break;
               }
            }
            if(group == last) {
               break;
            }
            ++group;
         }
      }

      builder.append((CharSequence)"]");
      return builder.toString();
   }
}
