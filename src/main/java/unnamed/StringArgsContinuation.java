/*
 * Resume frame for owner.execute, holding four strings and the last result; on resume it stores
 * the value, sets label's sign bit and re-enters execute, returning whatever it returns.
 */
package unnamed;

public final class StringArgsContinuation extends BaseContinuation {
   public String firstArg;
   public String secondArg;
   public String thirdArg;
   public String fourthArg;
   public Object result;
   public int label;
   public final CoreMemoryUpdateTool owner;

   public StringArgsContinuation(CoreMemoryUpdateTool owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= -2147483648;
      return this.owner.execute(this, null, null);
   }
}
