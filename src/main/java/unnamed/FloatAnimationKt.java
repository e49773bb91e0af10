/*
 * Animates a float or generic value inside Compose. animateFloat resolves its defaults, swaps the
 * shared default spring for a remembered one with a 0.01 threshold, and forwards to animateValue.
 * animateValue remembers an animatable, a channel, and the latest spec and listener. It sends each
 * new target into the channel through one effect and consumes it in another, keyed on the channel.
 * Its result is the remembered state when that is set, or else the animatable's own state.
 */
package unnamed;

import androidx.compose.runtime.State;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public abstract class FloatAnimationKt {
    public static final SpringSpecAdapter DefaultSpec = AnimationSpecAdapter.b(0.0F, 0.0F, null, 7);

    static {
        Map thresholds = VisibilityThresholds.a;
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
    }

    public static final State animateFloat(float targetValue, FloatSpec spec, String label, ComposerAdapter composer, int changed, int defaults) {
        SpringSpecAdapter defaultSpec = FloatAnimationKt.DefaultSpec;
        // Bit 2 of defaults means no spec was passed and bit 8 means no label, so defaults 10
        // takes both the default spec and the "FloatAnimation" label.
        if ((defaults & 2) != 0) {
            spec = defaultSpec;
        }
        String resolvedLabel = (defaults & 8) != 0 ? "FloatAnimation" : label;
        // This is an identity comparison: only the shared DefaultSpec object is replaced, not an
        // equal spring the caller built.
        if (spec == defaultSpec) {
            composer.Z(1144115775);
            boolean thresholdChanged = composer.c(0.01F);
            Object remembered = composer.O();
            if (thresholdChanged || remembered == ComposerEmpty.a) {
                remembered = AnimationSpecAdapter.b(0.0F, 0.0F, 0.01F, 3);
                composer.j0(remembered);
            }
            spec = (SpringSpecAdapter) remembered;
            composer.p(false);
        } else {
            composer.Z(1144225701);
            composer.p(false);
        }
        // Keeps the bits of changed & 0xe and moves bits 10 to 12 up by three, so changed 0x1C00
        // becomes 0xE000.
        return animateValue(targetValue, FloatVectorConverter.a, spec, null, resolvedLabel, composer, changed & 0xe | 0xe000 & changed << 3, 0);
    }

    public static final State animateValue(Object targetValue, TwoWayConverterAdapter converter, gh spec, Float threshold, String label, ComposerAdapter composer, int changed, int defaults) {
        if ((defaults & 8) != 0) {
            threshold = null;
        }
        Object rememberedState = composer.O();
        l32 empty = ComposerEmpty.a;
        if (rememberedState == empty) {
            rememberedState = MutableStates.mutableStateOf(null);
            composer.j0(rememberedState);
        }
        State animationState = (MutableStateAdapter) rememberedState;
        Object rememberedAnimatable = composer.O();
        if (rememberedAnimatable == empty) {
            rememberedAnimatable = new uf(targetValue, converter, threshold);
            composer.j0(rememberedAnimatable);
        }
        uf animatable = (uf) rememberedAnimatable;
        MutableStateAdapter latestListener = MutableStates.rememberUpdatedState(null, composer);
        // A non-null threshold overrides a spring's own threshold by rebuilding it with the same a
        // and b. Non-spring specs pass through unchanged.
        if (threshold != null && spec instanceof SpringSpecAdapter) {
            SpringSpecAdapter springSpec = (SpringSpecAdapter) spec;
            if (!Intrinsics.areEqual(springSpec.c, threshold)) {
                float dampingRatio = springSpec.a;
                float stiffness = springSpec.b;
                spec = new SpringSpecAdapter(dampingRatio, stiffness, threshold);
            }
        }
        MutableStateAdapter latestSpec = MutableStates.rememberUpdatedState(spec, composer);
        Object rememberedChannel = composer.O();
        if (rememberedChannel == empty) {
            rememberedChannel = ChannelFactory.g(-1, 6, null);
            composer.j0(rememberedChannel);
        }
        fx channel = (fx) rememberedChannel;
        // When changed & 0xe is 4, the target counts as changed without asking the composer. When
        // it is 0, (0 ^ 6) > 4 holds, so composer.h compares the target. When it is 2, neither
        // test passes and the target counts as unchanged.
        boolean sendChanged = composer.h(channel) | ((changed & 0xe ^ 6) > 4 && composer.h(targetValue) || (6 & changed) == 4);
        Object rememberedSend = composer.O();
        if (sendChanged || rememberedSend == empty) {
            rememberedSend = new n5(channel, targetValue, (byte) 5);
            composer.j0(rememberedSend);
        }
        EffectsAdapter.g((Function0Adapter) rememberedSend, composer);
        boolean effectChanged = composer.h(channel) | composer.h(animatable) | composer.f(latestSpec) | composer.f(latestListener);
        Object rememberedEffect = composer.O();
        if (effectChanged || rememberedEffect == empty) {
            vf effect = new vf(channel, animatable, latestSpec, latestListener, null);
            composer.j0(effect);
            rememberedEffect = effect;
        }
        // The effect is keyed on the channel. Its lambda is rebuilt when the channel, the
        // animatable, the latest spec or the latest listener change.
        EffectsAdapter.d((Function2Adapter) rememberedEffect, composer, channel);
        State value = (State) animationState.getValue();
        // While the remembered state holds null, the animatable's c field is returned.
        return value == null ? animatable.c : value;
    }
}
