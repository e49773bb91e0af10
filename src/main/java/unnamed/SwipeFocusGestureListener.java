/*
 * Gesture listener that turns flings along the host's orientation into focus moves on the host's
 * target node, and reports every down, scroll, tap and fling as handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeFocusGestureListener implements GestureDetector.OnGestureListener {
   public final SwipeNavigation host;

   public SwipeFocusGestureListener(SwipeNavigation host) {
      this.host = host;
   }

   @Override
   public final boolean onDown(MotionEvent event) {
      return true;
   }

   @Override
   public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
      SwipeNavigation host = this.host;
      FocusNavigationNode node = (FocusNavigationNode) host.target;
      if (!host.disabled) {
         int orientation = host.orientation;
         // Orientation 1 reacts only to mostly horizontal flings and 2 only to mostly vertical
         // ones; e.g. with orientation 1, velocities (300, -100) move focus in direction 1, (-300,
         // 100) in direction 2, and (100, 300) move nothing.
         if (orientation == 1) {
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
               int direction = velocityX > 0.0F ? 1 : 2;
               ((FocusController) node.ownerView.getFocusOwner()).moveFocus(direction, false);
               return true;
            }
         } else if (orientation == 2 && Math.abs(velocityY) > Math.abs(velocityX)) {
            int direction = velocityY > 0.0F ? 1 : 2;
            ((FocusController) node.ownerView.getFocusOwner()).moveFocus(direction, false);
         }
      }

      // The fling counts as handled even when the host is disabled or no move happens.
      return true;
   }

   @Override
   public final void onLongPress(MotionEvent event) {
   }

   @Override
   public final boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
      return true;
   }

   @Override
   public final void onShowPress(MotionEvent event) {
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent event) {
      return true;
   }
}
