/*
 * A single four-argument callback whose behavior is picked by the kind byte. Kind 0 draws an
 * item's icon at size 18, tinted with the iconTint of the AppColors read from the composer. Kind 1
 * emits a list spacer, and any other kind builds a ScreenHolder from its four arguments. Each
 * branch casts the arguments to the types it expects, so using the wrong kind at a call site fails
 * with a ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ComposableCallback implements ComposableBlock3 {
    public final byte kind;

    public ComposableCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        byte b = this.kind;
        UnitValue unit = UnitValue.INSTANCE;

        switch (b) {
            case 0: {
                ContentScope scope = (ContentScope) obj;
                IconItem item = (IconItem) obj2;
                ComposerHandle composer = (ComposerHandle) obj3;
                ((Integer) obj4).getClass();
                scope.getClass();
                item.getClass();
                Painter2 painter = item.icon;
                long tint = ((AppColors) composer.consume(LocalSettings.COLORS)).iconTint;

                Icon2.show(painter, null, Dimension.size(ModifierCompanion.INSTANCE, 18.0f), tint, composer, 432, 0);

                return unit;
            }
            case 1: {
                ItemScope scope = (ItemScope) obj;
                ((Integer) obj2).intValue();
                ComposerHandle composer = (ComposerHandle) obj3;
                int changed = (Integer) obj4;
                scope.getClass();
                // The spacer is emitted only when composer.shouldExecute allows it; otherwise
                // skipToGroupEnd is called in its place.
                if (composer.shouldExecute(changed & 1, (changed & 0x81) != 128)) {
                    AgentUi.showListSpacer(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            default:
                return new ScreenHolder((TaskContext) obj, (Context) obj2, (Route) obj3, (ActivityRef) obj4);

        }
    }


}
