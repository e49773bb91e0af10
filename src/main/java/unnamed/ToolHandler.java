package unnamed;

import com.garveno.baic2.core.model.ToolSpec;

public interface ToolHandler {
   Object execute(Continuation2 continuation, ToolInput input, ToolContext context);

   ToolSpec getSpec();
}
