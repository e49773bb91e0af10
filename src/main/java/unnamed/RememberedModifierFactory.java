/*
 * Composable block that fetches or creates a remembered ContextHolder inside its own composer
 * group. It returns a modifier built from BaseModifier with that holder and the stored indication,
 * wrapped by a DelegateNode that carries enabled, config and interactions.
 */
package unnamed;

import androidx.compose.foundation.Indication;

public final class RememberedModifierFactory implements ComposableBlock2 {
    public final Indication source;
    public final boolean enabled;
    public final ResourceSet config;
    public final AnimationJob interactions;

    public RememberedModifierFactory(Indication modelConfig, boolean enabled, ResourceSet config, AnimationJob interactions) {
        this.source = modelConfig;
        this.enabled = enabled;
        this.config = config;
        this.interactions = interactions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UiModifier modifier = (UiModifier) obj;
        int intValue = ((Number) obj3).intValue();
        ((GroupComposer) obj2).startGroup(-1525724089);
        GroupComposer composer = (GroupComposer) obj2;
        Object remembered = composer.rememberedValue();
        // On first composition the slot holds SlotMarkers.EMPTY and rememberHolder supplies the
        // holder; later compositions reuse the remembered value.
        ContextHolder contextHolder = (ContextHolder) (remembered == SlotMarkers.EMPTY ? StringBuilderUtil.rememberHolder(composer) : remembered);
        UiModifier wrap = ModifierFactory.build(BaseModifier.INSTANCE, contextHolder, this.source).wrap(new DelegateNode(contextHolder, null, false, this.enabled, null, this.config, this.interactions));
        // Closes the group opened above, so start and end calls stay paired.
        composer.endGroup(false);
        return wrap;
    }
}
