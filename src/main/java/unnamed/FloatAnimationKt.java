package unnamed;

import androidx.compose.runtime.State;
import java.util.Map;

public abstract class FloatAnimationKt {
    public static final jd3 DefaultSpec = AnimationSpecAdapter.b(0.0F, 0.0F, null, 7);

    static {
        Map thresholds = v14.a;
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
    }

    public static final State animateFloat(float targetValue, cw0 spec, String label, ComposerAdapter composer, int changed, int defaults) {
        jd3 defaultSpec = FloatAnimationKt.DefaultSpec;
        if ((defaults & 2) != 0) {
            spec = defaultSpec;
        }
        String resolvedLabel = (defaults & 8) != 0 ? "FloatAnimation" : label;
        if (spec == defaultSpec) {
            composer.Z(1144115775);
            boolean thresholdChanged = composer.c(0.01F);
            Object remembered = composer.O();
            if (thresholdChanged || remembered == ComposerEmpty.a) {
                remembered = AnimationSpecAdapter.b(0.0F, 0.0F, 0.01F, 3);
                composer.j0(remembered);
            }
            spec = (jd3) remembered;
            composer.p(false);
        } else {
            composer.Z(1144225701);
            composer.p(false);
        }
        return animateValue(targetValue, o95.a, spec, null, resolvedLabel, composer, changed & 0xe | 0xe000 & changed << 3, 0);
    }

    public static final State animateValue(Object targetValue, fv3 converter, gh spec, Float threshold, String label, ComposerAdapter composer, int changed, int defaults) {
        if ((defaults & 8) != 0) {
            threshold = null;
        }
        Object rememberedState = composer.O();
        l32 empty = ComposerEmpty.a;
        if (rememberedState == empty) {
            rememberedState = ah5.b(null);
            composer.j0(rememberedState);
        }
        State animationState = (h52) rememberedState;
        Object rememberedAnimatable = composer.O();
        if (rememberedAnimatable == empty) {
            rememberedAnimatable = new uf(targetValue, converter, threshold);
            composer.j0(rememberedAnimatable);
        }
        uf animatable = (uf) rememberedAnimatable;
        h52 latestListener = ah5.c(null, composer);
        if (threshold != null && spec instanceof jd3) {
            jd3 springSpec = (jd3) spec;
            if (!ze1.c(springSpec.c, threshold)) {
                float dampingRatio = springSpec.a;
                float stiffness = springSpec.b;
                spec = new jd3(dampingRatio, stiffness, threshold);
            }
        }
        h52 latestSpec = ah5.c(spec, composer);
        Object rememberedChannel = composer.O();
        if (rememberedChannel == empty) {
            rememberedChannel = kg5.g(-1, 6, null);
            composer.j0(rememberedChannel);
        }
        fx channel = (fx) rememberedChannel;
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
        EffectsAdapter.d((Function2Adapter) rememberedEffect, composer, channel);
        State value = (State) animationState.getValue();
        return value == null ? animatable.c : value;
    }
}
