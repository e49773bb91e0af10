package unnamed;

import android.content.Context;

public interface qp0 {
    int c(Context context, String name);

    int f(Context context, String name, boolean flag);
}
