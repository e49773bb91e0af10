/*
 * Routes back events to registered BackCallback objects, with later entries in the list taking
 * priority. onBackPressed and onBackCancelled deliver to activeCallback if one is set, otherwise
 * to the last enabled entry; a press with no target runs the fallback Runnable. On API 33 and
 * later a platform OnBackInvokedCallback is built up front, and updateEnabledCallbacks registers
 * or unregisters it with backDispatcher whenever the any-enabled state flips. addCallback attaches
 * lifecycle handling and a hook so enabled changes re-run that check.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Iterator;
import java.util.ListIterator;

public final class OnBackPressedDispatcher {
   public final ArrayDequeList callbacks;
   public final Runnable onBackFallback;
   /**
    * When non-null, takes the next press or cancel ahead of the list search; both handlers clear
    * it before dispatching.
    */
   public BackCallback activeCallback;
   /**
    * Result of the last updateEnabledCallbacks run, kept to detect when it changes.
    */
   public boolean hasEnabledCallbacks;
   public OnBackInvokedDispatcher backDispatcher;
   public OnBackInvokedCallback backCallback;
   /**
    * True while backCallback is registered with backDispatcher, so register and unregister each
    * happen once per transition.
    */
   public boolean registered;

   public OnBackPressedDispatcher(Runnable onBackFallback) {
      this.onBackFallback = onBackFallback;
      this.callbacks = new ArrayDequeList();
      // Below API 33 backCallback stays null, which makes updateDispatcherRegistration do nothing.
      if (Build.VERSION.SDK_INT >= 33) {
         OnBackInvokedCallback callback;
         if (Build.VERSION.SDK_INT >= 34) {
            BackEventHandler startHandler = new BackEventHandler(this, (byte)0);
            BackEventHandler progressHandler = new BackEventHandler(this, (byte)1);
            BackActionHandler invokeHandler = new BackActionHandler(this, (byte)0);
            BackActionHandler cancelHandler = new BackActionHandler(this, (byte)1);
            callback = new AnimatedBackCallback(startHandler, progressHandler, invokeHandler, cancelHandler);
         } else {
            BackActionHandler invokeHandler = new BackActionHandler(this, (byte)2);
            callback = new BackInvokedAdapter(invokeHandler, (byte)1);
         }

         this.backCallback = callback;
      }

   }

   public final void addCallback(LifecycleProvider owner, BackCallback onBackPressedCallback) {
      LifecycleTracker lifecycle = owner.getLifecycle();
      // An owner already destroyed gets nothing attached and the callback is left untouched.
      if (lifecycle.state != LifecycleState.DESTROYED) {
         LifecycleCancellable cancellable = new LifecycleCancellable(this, lifecycle, onBackPressedCallback);
         onBackPressedCallback.cancellables.add(cancellable);
         this.updateEnabledCallbacks();
         // Lets the callback call back into updateEnabledCallbacks() when its enabled state changes.
         onBackPressedCallback.enabledChangedCallback = new FunctionRef(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, (byte)14);
      }

   }

   /**
    * Example: callbacks [A disabled, B enabled] gives true; if the previous value was false on API
    * 33 or later, the platform callback is registered.
    */
   public final void updateEnabledCallbacks() {
      boolean previousState = this.hasEnabledCallbacks;
      ArrayDequeList current = this.callbacks;
      boolean anyEnabled;
      if (current != null && current.isEmpty()) {
         anyEnabled = false;
      } else {
         Iterator iterator = current.iterator();

         while(true) {
            if (iterator.hasNext()) {
               BackCallback callback = (BackCallback)iterator.next();
               if (!callback.enabled) {
                  continue;
               }

               anyEnabled = true;
               break;
            }

            anyEnabled = false;
            break;
         }
      }

      this.hasEnabledCallbacks = anyEnabled;
      if (anyEnabled != previousState && Build.VERSION.SDK_INT >= 33) {
         this.updateDispatcherRegistration(this.hasEnabledCallbacks);
      }

   }

   public final void updateDispatcherRegistration(boolean enabled) {
      OnBackInvokedDispatcher dispatcher = this.backDispatcher;
      // Nothing happens until backDispatcher is set, and then only on a real change of state.
      if (dispatcher != null) {
         OnBackInvokedCallback callback = this.backCallback;
         if (callback != null) {
            if (enabled && !this.registered) {
               DispatcherCompat.register(dispatcher, callback);
               this.registered = true;
            } else if (!enabled && this.registered) {
               DispatcherCompat.unregister(dispatcher, callback);
               this.registered = false;
            }

         }
      }
   }

   public final void onBackCancelled() {
      BackCallback lastCallback = this.activeCallback;
      BackCallback target;
      if (lastCallback == null) {
         ArrayDequeList current = this.callbacks;
         ListIterator iterator = current.listIterator(current.size());

         Object element;
         BackCallback candidate;
         // Walks from the end toward the front; if no entry is enabled the loop leaves element
         // null and nothing is notified.
         do {
            if (!iterator.hasPrevious()) {
               element = null;
               break;
            }

            element = iterator.previous();
            candidate = (BackCallback)element;
         } while(!candidate.enabled);

         target = (BackCallback)element;
      } else {
         target = lastCallback;
      }

      this.activeCallback = null;
      if (target != null) {
         target.handleOnBackCancelled();
      }

   }

   /**
    * Example: with [A enabled, B disabled] and no active callback, A handles the press; with no
    * enabled entry the fallback runs instead.
    */
   public final void onBackPressed() {
      BackCallback lastCallback = this.activeCallback;
      BackCallback target;
      if (lastCallback == null) {
         ArrayDequeList current = this.callbacks;
         ListIterator iterator = current.listIterator(current.getSize());

         while(true) {
            if (iterator.hasPrevious()) {
               Object element = iterator.previous();
               BackCallback candidate = (BackCallback)element;
               if (!candidate.enabled) {
                  continue;
               }

               target = candidate;
               break;
            }

            target = null;
            break;
         }
      } else {
         target = lastCallback;
      }

      // Cleared before the handler runs, so the next event searches the list again unless
      // activeCallback is set anew.
      this.activeCallback = null;
      if (target != null) {
         target.handleOnBackPressed();
      } else {
         this.onBackFallback.run();
      }
   }
}
