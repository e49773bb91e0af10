/*
 * Draws an animated aurora backdrop in Compose and provides helpers that write length-framed
 * fields into an Android Parcel. AuroraBackground emits a node clipped to a shape and remembers a
 * seeded particle list, a star path and a drawer built from both. It hands the drawer to a canvas,
 * then runs the caller's content, and AuroraOverlay wraps it in a rounded, bordered box.
 * auroraPhase drives the motion, and isAnimationEnabled freezes it when the system animator scale
 * is zero. The parcel writers share one framing: writeHeader reserves a length slot, and
 * finishHeader fills it once the payload is written.
 */
package unnamed;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import android.content.Context;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public abstract class AuroraUtils {
    public static final void AuroraBackground(ModifierAdapter modifier, ShapeAdapter shape, List palette, int particleCount, float strength, Function3Adapter content, ComposerAdapter composer, int changed) {
        composer.a0(558509398);
        // Bits from composer.f on modifier and shape are merged into changed, and the constant
        // part is ORed in unconditionally.
        int dirty = changed | (composer.f(modifier) ? 4 : 2) | (composer.f(shape) ? 32 : 16) | 0x30080;
        Function3Adapter resolvedContent;
        List resolvedPalette;
        // When composer.R reports nothing to run, the else branch skips the body and keeps the
        // passed palette and content for the restarter.
        if (composer.R(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.W();
            // The passed palette and content are kept only when bit 1 of changed is set and
            // composer.A() is false. In every other case they become iq.a and ar4.c_2, which is
            // what lets AuroraOverlay pass null for both.
            if ((changed & 1) != 0 && !composer.A()) {
                composer.U();
                resolvedPalette = palette;
                resolvedContent = content;
            } else {
                resolvedPalette = iq.a;
                resolvedContent = ar4.c_2;
            }
            composer.q();
            float phase = auroraPhase(1, composer);
            boolean animationsEnabled = isAnimationEnabled(composer);
            // Remembered values come back from the composer in call order, so each O()/j0() pair
            // must keep its position. Moving or inserting one shifts the stored object every later
            // read receives.
            Object rememberedParticles = composer.O();
            l32 empty = ComposerEmpty.a;
            if (rememberedParticles == empty) {
                // Fixed seed keeps the particle layout stable between compositions.
                RandomAdapter random = SeededRandom.a(20260930);
                // The list is built only when its slot is empty, so a later change to
                // particleCount keeps the old list. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                ArrayList created = new ArrayList<>(particleCount);
                for (int index = 0; index < particleCount; index++) {
                    // Each particle draws eight values from the generator in a fixed order. The
                    // third is b() * 1.5 + 0.5, so a draw of 0.5 gives 1.25, and the seventh is
                    // b() * 0.08 + 0.04. Two are d(3) + 1 and d(2) + 1, and the last is true when
                    // its draw is below 0.45.
                    created.add(new AuroraParticle(random.b(), random.b(), random.b() * 1.5F + 0.5F, random.b(), random.d(3) + 1, random.d(2) + 1,
                            random.b() * 0.08F + 0.04F, random.b() < 0.45F));
                }
                composer.j0(created);
                rememberedParticles = created;
            }
            List particles = (List) rememberedParticles;
            Object rememberedPath = composer.O();
            if (rememberedPath == empty) {
                rememberedPath = createAuroraPath();
                composer.j0(rememberedPath);
            }
            lc path = (lc) rememberedPath;
            // With animations off, the drawer always sees the fixed phase 0.37, so the aurora
            // shows a still frame rather than phase 0.
            float effectivePhase = !animationsEnabled ? 0.37F : phase;
            ModifierAdapter clipped = ClipModifierAdapter.a(modifier, shape);
            MeasurePolicyAdapter measurePolicy = yt.c(AlignmentConstants.g, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            CompositionLocalMapAdapter localMap = composer.l();
            ModifierAdapter materialized = MaterializeModifier.e(composer, clipped);
            ComposeUiNodeAdapter.c_2.getClass();
            composer.c0();
            // While inserting, a node is created from LayoutNodeAdapter.T; otherwise the existing
            // one is reused. The following da calls store the measure policy, the locals, the key
            // hash and the modifier on it.
            if (composer.S) {
                composer.k(LayoutNodeAdapter.T);
            } else {
                composer.m0();
            }
            da.g(p20.k, composer, measurePolicy);
            da.g(p20.j, composer, localMap);
            Integer keyHash = compositeKeyHash;
            da.g(p20.l, composer, keyHash);
            da.f(composer);
            da.g(p20.i, composer, materialized);
            ModifierAdapter canvasModifier = cu.b();
            // The non-short-circuit | runs every composer.h and composer.c call, so each input's
            // slot is checked on every pass. strength is not among them, so a change of strength
            // alone reuses the earlier drawer.
            boolean drawerChanged = composer.h(resolvedPalette) | composer.c(effectivePhase) | composer.h(particles) | composer.h(path);
            Object rememberedDrawer = composer.O();
            if (drawerChanged || rememberedDrawer == empty) {
                AuroraDrawer drawer = new AuroraDrawer(resolvedPalette, particles, effectivePhase, strength, path);
                composer.j0(drawer);
                rememberedDrawer = drawer;
            }
            CanvasAdapter.a(canvasModifier, (Function1Adapter) rememberedDrawer, composer, 0);
            Integer contentChanged = 54;
            resolvedContent.f(cu.a, composer, contentChanged);
            composer.p(true);
        } else {
            composer.U();
            resolvedPalette = palette;
            resolvedContent = content;
        }
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            // The restarter captures the resolved palette and content, so recomposing this scope
            // calls AuroraBackground again with them and the original changed bits.
            scope.d = new AuroraBackgroundRestarter(modifier, shape, resolvedPalette, particleCount, strength, resolvedContent, changed);
        }
    }

    public static final void AuroraOverlay(ModifierAdapter modifier, float intensity, ComposerAdapter composer, int changed) {
        composer.a0(-412868028);
        // ORing in 6 sets those bits whatever flags the caller passed.
        int dirty = changed | 6;
        ModifierAdapter resolvedModifier;
        if (composer.R(dirty & 1, (dirty & 0x13) != 18)) {
            // When the body runs, the node is built on EmptyModifierAdapter.a rather than the
            // passed modifier, and the restarter receives that too. The passed modifier is used
            // only when the body is skipped.
            resolvedModifier = EmptyModifierAdapter.a;
            ModifierAdapter sized = SizeModifierAdapter.j(resolvedModifier, intensity);
            ShapeAdapterRef shape = RoundedShapes.a;
            // Clips the sized modifier to the rounded shape and paints it with gv3.b using iq.b
            // over a rectangle. It then adds a 0.5 border from ColorAdapter.b(0.12F,
            // ColorAdapter.c) in the same shape.
            ModifierAdapter decorated = BorderModifierAdapter.a(gv3.b(ClipModifierAdapter.a(sized, shape), iq.b, RectangleShapeKt.getRectangleShape()), 0.5F, ColorAdapter.b(0.12F, ColorAdapter.c), shape);
            MeasurePolicyAdapter measurePolicy = yt.c(AlignmentConstants.g, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            CompositionLocalMapAdapter localMap = composer.l();
            ModifierAdapter materialized = MaterializeModifier.e(composer, decorated);
            ComposeUiNodeAdapter.c_2.getClass();
            composer.c0();
            if (composer.S) {
                composer.k(LayoutNodeAdapter.T);
            } else {
                composer.m0();
            }
            da.g(p20.k, composer, measurePolicy);
            da.g(p20.j, composer, localMap);
            Integer keyHash = compositeKeyHash;
            da.g(p20.l, composer, keyHash);
            da.f(composer);
            da.g(p20.i, composer, materialized);
            // The nested background gets 7 particles and strength 1.3, with null palette and
            // content, relying on the substitution inside AuroraBackground.
            AuroraBackground(cu.b(), shape, null, 7, 1.3F, null, composer, 27648);
            composer.p(true);
        } else {
            composer.U();
            resolvedModifier = modifier;
        }
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            scope.d = new AuroraOverlayRestarter(resolvedModifier, intensity, changed);
        }
    }

    public static final lc createAuroraPath() {
        // Builds a four-pointed star spanning -1 to 1 on both axes, with tips at the top, right,
        // bottom and left. Quadratic curves with control points at plus or minus 0.14 join the
        // tips and pull each edge close to the centre.
        lc auroraPath = nc.a();
        Path nativePath = auroraPath.a;
        nativePath.moveTo(0.0f, -1.0f);
        nativePath.quadTo(0.14f, -0.14f, 1.0f, 0.0f);
        nativePath.quadTo(0.14f, 0.14f, 0.0f, 1.0f);
        nativePath.quadTo(-0.14f, 0.14f, -1.0f, 0.0f);
        nativePath.quadTo(-0.14f, -0.14f, 0.0f, -1.0f);
        nativePath.close();
        return auroraPath;
    }

    public static final float auroraPhase(int slow, ComposerAdapter composer) {
        // Bit 1 of slow picks the 16000 ms cycle, otherwise 2600 ms. With linear easing from 0 to
        // 1, 4000 ms into a 16000 ms cycle gives 0.25.
        int durationMillis = (slow & 1) != 0 ? 16000 : 2600;
        return ((Number) InfiniteTransitionAdapter.a(InfiniteTransitionAdapter.b("aurora", composer, 0), 0.0F, 1.0F, AnimationSpecAdapter.a(AnimationSpecAdapter.c(durationMillis, 0, EasingKt.getLinearEasing(), 2), null, 6),
                "aurora-phase", composer, 29112, 0).g.getValue()).floatValue();
    }

    public static final boolean isAnimationEnabled(ComposerAdapter composer) {
        Context context = (Context) composer.j(ea.b);
        Object remembered = composer.O();
        if (remembered == ComposerEmpty.a) {
            // A scale of 0 disables animation, and a missing setting falls back to 1.0, which
            // counts as enabled. The value is read once and remembered, so a settings change goes
            // unseen until this slot is rebuilt.
            remembered = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F) > 0.0F;
            composer.j0(remembered);
        }
        return (Boolean) remembered;
    }

    public static void writeParcelable(android.os.Parcel parcel, int i, Parcelable parcelable, int flags) {
        // A null value writes nothing, not even a header, so the field is simply absent from the
        // parcel.
        if (parcelable == null) {
            return;
        }
        int iWriteHeader = writeHeader(parcel, i);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, iWriteHeader);
    }

    public static void writeString(android.os.Parcel parcel, int i, String str) {
        if (str == null) {
            return;
        }
        int iWriteHeader = writeHeader(parcel, i);
        parcel.writeString(str);
        finishHeader(parcel, iWriteHeader);
    }

    public static void writeParcelableArray(android.os.Parcel parcel, int i, Parcelable[] parcelableArr, int flags) {
        if (parcelableArr == null) {
            return;
        }
        int iWriteHeader = writeHeader(parcel, i);
        int length = parcelableArr.length;
        // Writes the count, then, for each element, either 0 for null or a slot followed by the
        // element. The slot is first written as 1, then overwritten with the payload size once the
        // element is written, so a 12-byte element is preceded by 12.
        parcel.writeInt(length);
        for (int i2 = 0; i2 < length; i2++) {
            Parcelable parcelable = parcelableArr[i2];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int iDataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int iDataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int iDataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(iDataPosition);
                parcel.writeInt(iDataPosition3 - iDataPosition2);
                parcel.setDataPosition(iDataPosition3);
            }
        }
        finishHeader(parcel, iWriteHeader);
    }

    public static void writeParcelableList(android.os.Parcel parcel, int i, java.util.List list) {
        // Same framing as writeParcelableArray, except that elements are always written with flags
        // 0.
        if (list == null) {
            return;
        }
        int iWriteHeader = writeHeader(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            Parcelable parcelable = (Parcelable) list.get(i2);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int iDataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int iDataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int iDataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(iDataPosition);
                parcel.writeInt(iDataPosition3 - iDataPosition2);
                parcel.setDataPosition(iDataPosition3);
            }
        }
        finishHeader(parcel, iWriteHeader);
    }

    // Writes the field header with a placeholder length and returns where the payload starts.
    public static int writeHeader(android.os.Parcel parcel, int i) {
        // ORing with -65536 sets the upper 16 bits and leaves the field id in the lower 16. The
        // zero that follows is the length slot.
        parcel.writeInt(i | (-65536));
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Goes back and fills in the payload length reserved by writeHeader.
    public static void finishHeader(android.os.Parcel parcel, int i) {
        int iDataPosition = parcel.dataPosition();
        int i2 = iDataPosition - i;
        // The length slot sits just before the payload start. With a header returned at 8 and a
        // payload ending at 20, 12 is written at position 4, and the position then returns to 20.
        parcel.setDataPosition(i - 4);
        parcel.writeInt(i2);
        parcel.setDataPosition(iDataPosition);
    }

    public static void writeShortPair(android.os.Parcel parcel, int whatsthis, int v) {
        // v goes in the upper 16 bits and whatsthis in the lower, so v 3 and whatsthis 5 give
        // 0x00030005. whatsthis is not masked and must fit in 16 bits to keep the halves apart.
        parcel.writeInt((v << 16) | whatsthis);
    }
}
