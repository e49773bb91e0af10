/*
 * Two int lookups by context and name; f also takes a boolean flag.
 */
package unnamed;

import android.content.Context;

public interface DynamiteModuleVersions {
    int c(Context context, String name);

    int f(Context context, String name, boolean flag);
}
