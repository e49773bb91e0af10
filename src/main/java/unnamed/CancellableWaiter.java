/*
 * A child waiter that keeps its owner acquired from construction until it either cancels or
 * completes, and releases the owner once through the released flag. On complete, if the owner is
 * neither applied nor disposed, it merges its modified handle, id, invalid set, pin handle and
 * previous ids into the owner while holding Registry.LOCK, then marks itself applied. Otherwise it
 * returns a CancelledResult and changes nothing.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class CancellableWaiter extends WaiterBase {
   public boolean released;
   public final WaiterBase owner;

   public CancellableWaiter(long id, BitSetOwner invalid, EventSink readObserver, EventSink writeObserver, WaiterBase owner) {
      super(id, invalid, readObserver, writeObserver);
      this.owner = owner;
      // Balanced by a single release in cancel or complete; the released flag stops a cancel after
      // complete from releasing a second time.
      owner.acquire();
   }

   @Override
   public final void cancel() {
      if (!this.disposed) {
         super.cancel();
         if (!this.released) {
            this.released = true;
            this.owner.release();
         }
      }
   }

   @Override
   public final WaitResult complete() {
      WaiterBase owner = this.owner;
      if (!owner.applied && !owner.disposed) {
         Handle modified = this.modified;
         long id = this.id;
         // Merge candidates are gathered before the lock is taken, and only when there is a
         // modified handle.
         HashMap merges = modified != null ? Registry.collectMerges(owner.currentId(), this, this.owner.currentInvalid()) : null;
         Object lock = Registry.LOCK;
         synchronized (lock) {
            Registry.checkOpen(this);
            if (modified != null && modified.size != 0) {
               WaitResult result = this.mergeChanges(this.owner.currentId(), modified, merges, this.owner.currentInvalid());
               // A failed merge returns before any owner state is touched, and the owner stays
               // acquired.
               if (!result.equals(Results.SUCCESS)) {
                  return result;
               }

               Handle ownerModified = this.owner.currentModified();
               if (ownerModified != null) {
                  ownerModified.addAll(modified);
               } else {
                  // When the owner has no handle, this one is handed over whole and cleared here,
                  // so the child no longer refers to it.
                  this.owner.setModified(modified);
                  this.modified = null;
               }
            } else {
               this.closeSelf();
            }

            if (ObjectsUtil.compare(this.owner.currentId(), id) < 0) {
               this.owner.advance();
            }

            SlotOwner slotOwner = this.owner;
            // The child's id is cleared from the owner's invalid set before the child's own
            // invalid set is added in.
            slotOwner.setInvalid(slotOwner.currentInvalid().clear(id).or(this.invalid));
            this.owner.setId(id);
            WaiterBase pinTarget = this.owner;
            int pinHandle = this.pinHandle;
            // Reset before the append, so this method cannot hand the same pin handle to the owner
            // twice.
            this.pinHandle = -1;
            if (pinHandle >= 0) {
               int[] ids = pinTarget.previousIds;
               int length = ids.length;
               int[] grown = Arrays.copyOf(ids, length + 1);
               grown[length] = pinHandle;
               pinTarget.previousIds = grown;
            }

            WaiterBase invalidTarget = this.owner;
            BitSetOwner invalid = this.invalid;
            synchronized (lock) {
               invalidTarget.invalid = invalidTarget.invalid.merge(invalid);
            }

            WaiterBase idsTarget = this.owner;
            int[] ids = this.previousIds;
            if (ids.length != 0) {
               int[] existing = idsTarget.previousIds;
               // When the owner has no ids yet, the child's array is assigned as it is rather than
               // copied.
               if (existing.length != 0) {
                  int existingLength = existing.length;
                  int addedLength = ids.length;
                  int[] combined = Arrays.copyOf(existing, existingLength + addedLength);
                  System.arraycopy(ids, 0, combined, existingLength, addedLength);
                  ids = combined;
               }

               idsTarget.previousIds = ids;
            }
         }

         this.applied = true;
         if (!this.released) {
            this.released = true;
            this.owner.release();
         }

         return Results.SUCCESS;
      }
      return new CancelledResult(this);
   }
}
