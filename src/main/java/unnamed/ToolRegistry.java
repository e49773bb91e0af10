package unnamed;

import com.garveno.baic2.core.model.AppMode;
import com.garveno.baic2.core.model.ToolSpec;

import java.util.List;

/**
 * listTools depends on the given AppMode, and findTool resolves one ToolSpec from a string.
 */
public interface ToolRegistry {
    public List listTools(AppMode appMode);

    ToolSpec findTool(String str);

    /** The tool registered under name, or null (a skill's steps look their tools up here). */
    ToolHandler find(String name);

    /** Every registered tool by name. */
    java.util.Map<String, ToolHandler> all();
}
