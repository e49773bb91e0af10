package unnamed;

import java.util.Map;

public abstract class FloatAnimationKt {
    public static final jd3 DefaultSpec = ge5.b(0.0F, 0.0F, null, 7);

    static {
        Map thresholds = v14.a;
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
    }

    public static final wd3 animateFloat(float targetValue, FloatSpec spec, String label, u21 composer, int changed, int defaults) {
        jd3 defaultSpec = FloatAnimationKt.DefaultSpec;
        if ((defaults & 2) != 0) {
            spec = defaultSpec;
        }
        String resolvedLabel = (defaults & 8) != 0 ? "FloatAnimation" : label;
        if (spec == defaultSpec) {
            composer.Z(1144115775);
            boolean thresholdChanged = composer.c(0.01F);
            Object remembered = composer.O();
            if (thresholdChanged || remembered == t70.a) {
                remembered = ge5.b(0.0F, 0.0F, 0.01F, 3);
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

    public static final wd3 animateValue(Object targetValue, fv3 converter, gh spec, Float threshold, String label, u21 composer, int changed, int defaults) {
        if ((defaults & 8) != 0) {
            threshold = null;
        }
        Object rememberedState = composer.O();
        l32 empty = t70.a;
        if (rememberedState == empty) {
            rememberedState = ah5.b(null);
            composer.j0(rememberedState);
        }
        wd3 animationState = (h52) rememberedState;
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
        kv4.g((n11) rememberedSend, composer);
        boolean effectChanged = composer.h(channel) | composer.h(animatable) | composer.f(latestSpec) | composer.f(latestListener);
        Object rememberedEffect = composer.O();
        if (effectChanged || rememberedEffect == empty) {
            vf effect = new vf(channel, animatable, latestSpec, latestListener, null);
            composer.j0(effect);
            rememberedEffect = effect;
        }
        kv4.d((c21) rememberedEffect, composer, channel);
        wd3 value = (wd3) animationState.getValue();
        return value == null ? animatable.c : value;
    }
}
