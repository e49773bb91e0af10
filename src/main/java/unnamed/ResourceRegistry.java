/*
 * Closeable base type with one static HashMap shared by all subclasses.
 */
package unnamed;

import java.io.Closeable;
import java.util.HashMap;

public abstract class ResourceRegistry implements Closeable {
   public static final HashMap instances = new HashMap<>();
}
