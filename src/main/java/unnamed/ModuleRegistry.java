/*
 * Abstract holder of one static HashMap shared process-wide by all code.
 */
package unnamed;

import java.util.HashMap;

public abstract class ModuleRegistry {
   public static final HashMap registry = new HashMap<>();
}
