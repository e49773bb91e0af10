/*
 * Read-only view of a drawing target's density, layout direction and packed size.
 */
package unnamed;

public interface DrawingContext {
    ScreenDensity getDrawContext();

    LayoutDirectionKind getLayoutDirection();

    long getSizePacked();
}
