/*
 * Applies status and navigation bar colors to a Window, using each style's b color when the
 * matching dark flag is true and its a color otherwise. It then sets bar appearance through an
 * insets controller chosen by API level; onAttach does nothing.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import androidx.core.view.WindowCompat;

public class SystemBarStyler {
    public void applySystemBarColors(SystemBarStyle statusBarStyle,
                                     SystemBarStyle navigationBarStyle,
                                     Window window,
                                     View view,
                                     boolean isDarkTheme,
                                     boolean isNavigationBarDark) {

        // Passing false lets window content lay out behind the system bars instead of being inset
        // by them.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(isDarkTheme ? statusBarStyle.b : statusBarStyle.a);
        window.setNavigationBarColor(isNavigationBarDark ? navigationBarStyle.b : navigationBarStyle.a);

        oq4 insetsController;
        // API 35 and up, 30 to 34, and below 30 each get their own controller. k and j then
        // receive the inverted dark flags.
        if (Build.VERSION.SDK_INT >= 35) {
            insetsController = new InsetsControllerImpl35(window);
        } else if (Build.VERSION.SDK_INT >= 30) {
            insetsController = new InsetsControllerImpl30(window);
        } else {
            insetsController = new InsetsControllerImpl20(window);
        }
        insetsController.k(!isDarkTheme);
        insetsController.j(!isNavigationBarDark);
    }


    public void onAttach(Window window) {
    }
}
