/*
 * Wraps a Compose MutableState, either given directly or created by mutableStateOf with the given
 * snapshot mutation policy, and exposes its current value for reading.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class StateHolder {
   public final MutableState state;

   public StateHolder(MutableState state) {
      this.state = state;
   }

   public StateHolder(Object value, androidx.compose.runtime.SnapshotMutationPolicy policy) {
      this(androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, policy));
   }

   public Object getValue() {
      return this.state.getValue();
   }
}
