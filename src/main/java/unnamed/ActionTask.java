/*
 * A Function0 whose kind byte chooses one action on the shared SelectionOwnerState. Kinds 0 and 4
 * both run DelegatableNodeHelpers.f and return sx3.a. Kinds 1 to 6 call methods on the owner's A,
 * B or w fields and return Boolean.TRUE.
 */
package unnamed;

public final class ActionTask implements Function0Adapter {
    public final byte kind;
    public final SelectionOwnerState owner;

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                DelegatableNodeHelpers.f(this.owner);
                return sx3.a;
            case 1:
                this.owner.A.e(true);
                return Boolean.TRUE;
            case 2:
                this.owner.A.a(true);
                return Boolean.TRUE;
            case 3:
                this.owner.A.c();
                return Boolean.TRUE;
            case 4:
                DelegatableNodeHelpers.f(this.owner);
                return sx3.a;
            case 5:
                this.owner.A.o();
                return Boolean.TRUE;
            case 6:
                this.owner.w.w.f.r.I(this.owner.B.e);
                return Boolean.TRUE;
            default:
                // Any kind above 6 lands here. When session.b() is false, FieldFocus.a is run on
                // the owner's C. Otherwise b() is called on the session's input session, if it has
                // one.
                TextFieldStateInternals session = this.owner.w;
                FieldFocus menu = this.owner.C;
                if (!session.b()) {
                    FieldFocus.a(menu);
                } else {
                    FieldInputSession job = session.c;
                    if (job != null) {
                        ((KeyboardInputSession) job).b();
                    }
                }
                return Boolean.TRUE;
        }
    }

    public ActionTask(SelectionOwnerState owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
