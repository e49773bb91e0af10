/*
 * Sets a view's pointer icon from a cursor icon, using the type carried by a system cursor icon
 * and the platform default type 1000 for any other icon.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconUpdater {
   public static final PointerIconUpdater INSTANCE = new PointerIconUpdater();

   public final void updatePointerIcon(View view, CursorIcon icon) {
      Context context = view.getContext();
      PointerIcon systemIcon;
      if (icon instanceof SystemCursorIcon) {
         systemIcon = PointerIcon.getSystemIcon(context, ((SystemCursorIcon) icon).type);
      } else {
         systemIcon = PointerIcon.getSystemIcon(context, 1000);
      }

      // setPointerIcon is called only when the icon differs, sparing a redundant update.
      if (!ObjectsUtil.areEqual(view.getPointerIcon(), systemIcon)) {
         view.setPointerIcon(systemIcon);
      }
   }
}
