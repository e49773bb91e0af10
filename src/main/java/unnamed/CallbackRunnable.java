/*
 * Bundles the teardown actions of many different owners into one Disposer. kind selects which
 * cleanup dispose runs, and target is cast to the type that branch expects, so pairing a kind with
 * an object of another type fails with ClassCastException only when dispose runs. Most branches
 * cancel, close, dismiss or clear references on the target. Kind 0 unregisters an activity-result
 * launcher key from its registry and drops any results still waiting for it.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ActionMode;

import com.garveno.baic2.R;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRunnable implements Disposer {
   /**
    * Selects the branch taken in dispose and is fixed at construction.
    */
   public final byte kind;
   public final Object target;

   public CallbackRunnable(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void dispose() {
      Object target = this.target;
      switch (this.kind) {
         case 0: {
            Object result = null;
            RegisteredLauncher launcher = ((LauncherHolder) target).launcher;
            if (launcher != null) {
               ResultRegistry registry = launcher.registry;
               String key = launcher.key;
               Bundle pendingResults = registry.pendingResults;
               LinkedHashMap parsedResults = registry.parsedResults;
               // Keys still in launchedKeys keep their request-code mapping. For any other key,
               // both the key-to-code and code-to-key entries are removed.
               if (!registry.launchedKeys.contains(key)) {
                  Integer requestCode = (Integer) registry.keyToCode.remove(key);
                  if (requestCode != null) {
                     registry.codeToKey.remove(requestCode);
                  }
               }
               registry.keyToCallback.remove(key);
               // Parsed results and results still parcelled in pendingResults are both discarded,
               // with a warning logged for each, because the callback for the key has just been
               // removed.
               if (parsedResults.containsKey(key)) {
                  Log.w("ActivityResultRegistry",
                        StringBuilderUtil.builder("Dropping pending result for request ", key, ": ").append(parsedResults.get(key)).toString());
                  parsedResults.remove(key);
               }
               if (pendingResults.containsKey(key)) {
                  // From API 34 the typed lookup goes through ParcelableCompat. Below that,
                  // getParcelable is filtered with isInstance, so a value of another class is
                  // logged as null but still removed.
                  if (Build.VERSION.SDK_INT >= 34) {
                     result = ParcelableCompat.getResult(key, pendingResults);
                  } else {
                     Class<ResultData> resultType = ResultData.class;
                     Parcelable parcelable = pendingResults.getParcelable(key);
                     if (resultType.isInstance(parcelable)) {
                        result = parcelable;
                     }
                  }
                  Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + (ResultData) result);
                  pendingResults.remove(key);
               }
               // If a container is still registered for the key, ErrorLog.abort runs and the
               // method returns before result is set to UnitValue.
               if (registry.keyToContainer.get(key) != null) {
                  ErrorLog.abort();
                  return;
               }
               result = UnitValue.INSTANCE;
            }
            // result is still null here only when launcher was null, which is reported as an
            // uninitialized launcher.
            if (result == null) {
               ErrorLog.fail("Launcher has not been initialized");
            }
            return;
         }
         case 1: {
            ComposeDialog dialog = (ComposeDialog) target;
            // The dialog is dismissed before its composition is disposed; kind 11 does the same
            // for SheetDialog.
            dialog.dismiss();
            dialog.layout.disposeComposition();
            return;
         }
         case 2: {
            PopupLayout popup = (PopupLayout) target;
            // The composition is disposed and the lifecycle-owner tag cleared before the view
            // leaves the window manager; removeViewImmediate detaches it synchronously.
            popup.disposeComposition();
            popup.setTag(R.id.view_tree_lifecycle_owner, null);
            popup.windowManager.removeViewImmediate(popup);
            return;
         }
         case 3: {
            TextToolbar toolbar = (TextToolbar) target;
            ToolbarMenuState menuState = toolbar.menuState;
            // Any pending toolbar action is cancelled before the menu state is reset. The action
            // mode, if shown, is finished and dropped so that a later show starts fresh.
            ToolbarAction pendingAction = menuState.pendingAction;
            if (pendingAction != null) {
               pendingAction.cancel();
            }
            menuState.reset();
            ActionMode actionMode = toolbar.actionMode;
            if (actionMode != null) {
               actionMode.finish();
            }
            toolbar.actionMode = null;
            return;
         }
         case 4:
            // Iterating a CopyOnWriteArrayList walks a snapshot, so tasks that remove themselves
            // while cancelling do not disturb the loop; kind 12 does the same for TaskList.
            for (Cancellable task : (CopyOnWriteArrayList<Cancellable>) ((TaskGroup) target).tasks) {
               task.cancel();
            }
            return;
         case 5: {
            // The resource value is read once; if it is null, nothing was opened and nothing is
            // closed.
            ClosableResource value = (ClosableResource) ((ClosableResourceHolder) target).resource.getValue();
            if (value != null) {
               value.close();
            }
            return;
         }
         case 6: {
            CancellableJob job = ((JobOwner) target).job;
            if (job != null) {
               job.cancel(null);
            }
            return;
         }
         case 7:
            ((ReleasableState) target).release();
            return;
         case 8:
            ((NodeHolder) target).current = null;
            return;
         case 9: {
            ActiveHolder holder = (ActiveHolder) target;
            ActiveFlag active = holder.active;
            if (active != null) {
               active.enabled = false;
            }
            holder.active = null;
            return;
         }
         case 10: {
            ListenerNode node = (ListenerNode) target;
            // The node is flagged disposed and its count zeroed before it leaves owner.nodes. Then
            // its linked node is detached and the link is cleared.
            node.disposed = true;
            node.count = 0;
            node.owner.nodes.remove(node);
            ListenerNode linked = node.linked;
            if (linked != null) {
               linked.detach();
            }
            node.linked = null;
            return;
         }
         case 11: {
            SheetDialog dialog = (SheetDialog) target;
            dialog.dismiss();
            dialog.layout.disposeComposition();
            return;
         }
         case 12:
            for (Cancellable task : (CopyOnWriteArrayList<Cancellable>) ((TaskList) target).tasks) {
               task.cancel();
            }
            return;
         case 13: {
            VisibilityState state = (VisibilityState) target;
            // The state is stopped before visible is set to false.
            state.stop();
            state.visible.setValue(Boolean.FALSE);
            return;
         }
         // Covers kind 14 and every other value, including negative bytes.
         default:
            ((ScopeJob) (CancelScope) target).cancelWith(null);
            return;
      }
   }
}
