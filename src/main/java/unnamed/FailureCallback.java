package unnamed;

public interface FailureCallback extends ContextElement {
   void onFailure(ExecutionContext context, Throwable exception) throws Throwable;
}
