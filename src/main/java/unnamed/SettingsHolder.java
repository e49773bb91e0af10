/*
 * Holds a dispatch context and its own DataExport store, created with kind 3 for each instance.
 * One companion object is created when the class loads.
 */
package unnamed;

public final class SettingsHolder {
   public static final SettingsHolderCompanion Companion;
   public final DispatchContext context;
   public final DataExport store;

   static {
      Companion = new SettingsHolderCompanion();
   }

   public SettingsHolder(DispatchContext context) {
      this.context = context;
      this.store = new DataExport((byte)3);
   }
}
