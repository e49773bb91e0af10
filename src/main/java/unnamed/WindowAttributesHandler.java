/*
 * When attached, hands the window's attributes to LayoutParamsCompat.adjustAttributes.
 */
package unnamed;

import android.view.Window;

public class WindowAttributesHandler extends SystemBarStyler {
    @Override
    public void onAttach(Window window) {
        LayoutParamsCompat.adjustAttributes(window.getAttributes());
    }
}
