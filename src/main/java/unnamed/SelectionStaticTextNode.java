package unnamed;

import java.util.List;

// Static text node that keeps its selection controller informed of layout and position changes.
public final class SelectionStaticTextNode extends kj0 implements lj1, wo0, h41, DelegatingNodeMarker, wa2, zi1, xx3 {
    public final fk3 delegate;
    public boolean selectionActive;
    public a33 selectionController;

    public SelectionStaticTextNode(sh text, TextStyleAdapter style, nz0 resolver, Function1Adapter onLayout, int overflow, boolean softWrap, int maxLines, int minLines, List placeholders, Function1Adapter onPlaceholderLayout, a33 controller) {
        this.selectionController = controller;
        // The node is registered through R0, and measuring, intrinsics and drawing are all
        // forwarded to it.
        fk3 textNode = new fk3(text, style, resolver, onLayout, overflow, softWrap, maxLines, minLines, placeholders, onPlaceholderLayout, controller, null);
        this.R0(textNode);
        this.delegate = textNode;
        // The null check runs after the delegate is registered. A null controller still makes the
        // constructor throw.
        if (this.selectionController == null) {
            String message = "Do not use SelectionCapableStaticTextModifier unless selectionController != null";
            throw y41.h(message);
        }
    }

    @Override
    public final void E0() {
        // selectionActive keeps b from running twice. It pairs with the call to a in s.
        if (this.selectionActive) {
            this.selectionActive = false;
            a33 controller = this.selectionController;
            if (controller != null) {
                controller.b();
            }
        }
    }

    @Override
    public final int G(fs1 measureScope, tv1 measurable, int n) {
        return this.delegate.G(measureScope, measurable, n);
    }

    @Override
    public final boolean G0() {
        return false;
    }

    @Override
    public final int Z(fs1 measureScope, tv1 measurable, int n) {
        return this.delegate.Z(measureScope, measurable, n);
    }

    @Override
    public final zv1 e(aw1 scope, tv1 measurable, long j) {
        return this.delegate.e(scope, measurable, j);
    }

    @Override
    public final int g(fs1 measureScope, tv1 measurable, int n) {
        return this.delegate.g(measureScope, measurable, n);
    }

    @Override
    public final int r(fs1 measureScope, tv1 measurable, int n) {
        return this.delegate.r(measureScope, measurable, n);
    }

    @Override
    public final void s(bj1 event) {
        // Only the first event after a reset calls a. Later events do nothing until E0 clears the
        // flag.
        if (!this.selectionActive) {
            this.selectionActive = true;
            a33 controller = this.selectionController;
            if (controller != null) {
                controller.a();
            }
        }
    }

    @Override
    public final void y(m82 coordinates) {
        a33 controller = this.selectionController;
        if (controller != null) {
            // The new coordinates are stored in controller.d first. Then registrar.a is cleared
            // and the listener is told this selectable's id.
            controller.d = jj.g(controller.d, coordinates, null, null, 6);
            a43 registrar = controller.b;
            long selectableId = controller.a;
            registrar.a = false;
            w23 listener = registrar.e;
            if (listener != null) {
                listener.i(selectableId);
            }
        }
    }

    @Override
    public final void K0() {
        a33 controller = this.selectionController;
        if (controller != null) {
            controller.d = jj.g(controller.d, null, null, null, 3);
        }
    }

    @Override
    public final void J0() {
        nl1 layout;
        a33 controller = this.selectionController;
        if (controller != null) {
            layout = this.getTextLayout();
            // This refreshes the layout held in controller.d. P does the same.
            controller.d = jj.g(controller.d, null, null, layout, 3);
        }
    }

    @Override
    public final void T(wj1 drawScope) {
        this.delegate.T(drawScope);
    }

    @Override
    public final void P() {
        nl1 layout;
        a33 controller = this.selectionController;
        if (controller != null) {
            layout = this.getTextLayout();
            controller.d = jj.g(controller.d, null, null, layout, 3);
        }
    }

    // Collects the layout value through a traversal callback; may be null.
    public final nl1 getTextLayout() {
        ObjectRefAdapter result = new ObjectRefAdapter();
        // The callback fills result.e. If it is never called, the method returns null.
        g85.a(this, new e62(result, this, (byte) 6));
        return (nl1) result.e;
    }
}
