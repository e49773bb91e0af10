/*
 * Change processor that links the restart scope on top of the frame to the manager's current value
 * set. It does nothing when that set is null and creates the manager's table on first use. It then
 * maps the scope to a key set wrapping the values and queues a ScopeRecord with -1 on the pending
 * list.
 */
package unnamed;

import java.util.Set;

public final class SetAwareProcessor extends ProcessorBase {
   public static final SetAwareProcessor DEFAULT = new SetAwareProcessor(0, 1, 1);

   @Override
   public final void update(StateFrame frame, ApplierTarget applier, Pass writer, ChangeManager manager, Context2 context) {
      RestartScope scope = (RestartScope)frame.peek(0);
      Set providers = (Set)manager.values;
      if (providers == null) {
         return;
      }

      ScopeKeySet keys = new ScopeKeySet(providers);
      Table table = (Table)manager.table;
      if (table == null) {
         long[] emptyBits = BitDefaults.EMPTY;
         table = new Table();
         manager.table = table;
      }

      table.put(scope, keys);
      ((NodeList)manager.pending).add(new ScopeRecord(keys, -1));
   }

   public SetAwareProcessor(int i, int i1, int i2) {
      super(i, i1, i2);
   }
}
