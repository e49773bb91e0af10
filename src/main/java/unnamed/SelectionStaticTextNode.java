/*
 * Text node that hands measuring and drawing to an inner TextAnnotatedStringNode while keeping a
 * TextSelectionController up to date. A pointer event turns selection on through controller.a()
 * and E0 turns it off through b(). y, K0, J0 and P rebuild controller.d through jj.g with new
 * coordinates or the current layout, and y also tells the registrar's position listener which
 * selectable moved.
 */
package unnamed;

import java.util.List;

// Static text node that keeps its selection controller informed of layout and position changes.
public final class SelectionStaticTextNode extends DelegatingNodeR8 implements LayoutModifierNodeR8, DrawModifierNodeR8, GlobalPositionAwareNode, DelegatingNodeMarker, ObserverNode, PointerEventNode, AttachStateNode {
    public final TextAnnotatedStringNode delegate;
    public boolean selectionActive;
    public TextSelectionController selectionController;

    public SelectionStaticTextNode(sh text, TextStyleAdapter style, FontFamilyResolver resolver, Function1Adapter onLayout, int overflow, boolean softWrap, int maxLines, int minLines, List placeholders, Function1Adapter onPlaceholderLayout, TextSelectionController controller) {
        this.selectionController = controller;
        TextAnnotatedStringNode textNode = new TextAnnotatedStringNode(text, style, resolver, onLayout, overflow, softWrap, maxLines, minLines, placeholders, onPlaceholderLayout, controller, null);
        // The text node is handed to R0 and kept in delegate, which every measure, intrinsic and
        // draw method forwards to.
        this.R0(textNode);
        this.delegate = textNode;
        // The check runs after the delegate is built, so a null controller throws only once the
        // text node exists.
        if (this.selectionController == null) {
            String message = "Do not use SelectionCapableStaticTextModifier unless selectionController != null";
            throw y41.h(message);
        }
    }

    @Override
    public final void E0() {
        // selectionActive makes s and E0 a toggle: b() runs once per active period, and repeated
        // calls do nothing.
        if (this.selectionActive) {
            this.selectionActive = false;
            TextSelectionController controller = this.selectionController;
            if (controller != null) {
                controller.b();
            }
        }
    }

    @Override
    public final int G(IntrinsicMeasureScopeR8 measureScope, MeasurableR8 measurable, int n) {
        return this.delegate.G(measureScope, measurable, n);
    }

    @Override
    public final boolean G0() {
        // Always false, whatever the node's state.
        return false;
    }

    @Override
    public final int Z(IntrinsicMeasureScopeR8 measureScope, MeasurableR8 measurable, int n) {
        return this.delegate.Z(measureScope, measurable, n);
    }

    @Override
    public final MeasureResultR8 e(MeasureScopeR8 scope, MeasurableR8 measurable, long j) {
        return this.delegate.e(scope, measurable, j);
    }

    @Override
    public final int g(IntrinsicMeasureScopeR8 measureScope, MeasurableR8 measurable, int n) {
        return this.delegate.g(measureScope, measurable, n);
    }

    @Override
    public final int r(IntrinsicMeasureScopeR8 measureScope, MeasurableR8 measurable, int n) {
        return this.delegate.r(measureScope, measurable, n);
    }

    @Override
    public final void s(NodePointerEvent event) {
        // Only the first pointer event while inactive calls a(); later ones are ignored until E0
        // clears the flag.
        if (!this.selectionActive) {
            this.selectionActive = true;
            TextSelectionController controller = this.selectionController;
            if (controller != null) {
                controller.a();
            }
        }
    }

    @Override
    public final void y(NodeCoordinatorR8 coordinates) {
        TextSelectionController controller = this.selectionController;
        if (controller != null) {
            controller.d = jj.g(controller.d, coordinates, null, null, 6);
            SelectionRegistrar registrar = controller.b;
            long selectableId = controller.a;
            // registrar.a is set to false before the listener hears the id of this controller's
            // selectable.
            registrar.a = false;
            SelectionPositionListener listener = registrar.e;
            if (listener != null) {
                listener.i(selectableId);
            }
        }
    }

    @Override
    public final void K0() {
        TextSelectionController controller = this.selectionController;
        if (controller != null) {
            // Unlike y, this passes no coordinates or layout, and no listener is told.
            controller.d = jj.g(controller.d, null, null, null, 3);
        }
    }

    @Override
    public final void J0() {
        TextLayoutResultStandIn layout;
        TextSelectionController controller = this.selectionController;
        if (controller != null) {
            // May be null when the traversal callback never stores a layout.
            layout = this.getTextLayout();
            controller.d = jj.g(controller.d, null, null, layout, 3);
        }
    }

    @Override
    public final void T(ContentDrawScopeR8 drawScope) {
        this.delegate.T(drawScope);
    }

    @Override
    public final void P() {
        TextLayoutResultStandIn layout;
        TextSelectionController controller = this.selectionController;
        if (controller != null) {
            // Same update as J0, so both paths keep the stored layout current.
            layout = this.getTextLayout();
            controller.d = jj.g(controller.d, null, null, layout, 3);
        }
    }

    // Collects the layout value through a traversal callback; may be null.
    public final TextLayoutResultStandIn getTextLayout() {
        // result.e starts null and is filled only if the callback passed to ObserveReads.a runs.
        ObjectRefAdapter result = new ObjectRefAdapter();
        ObserveReads.a(this, new e62(result, this, (byte) 6));
        return (TextLayoutResultStandIn) result.e;
    }
}
