/*
 * Draws three looping loading indicators on a canvas: a spinning arc, a progress bar and four
 * staggered segments. Each entry point follows the same sequence. It opens a restart group and
 * builds dirty bits from parameter changes. It either skips or fills defaults, then builds
 * infinite float animations on one shared transition. It remembers a draw block, rebuilding it
 * only when an input it captures has changed. Finally it registers a recomposer that re-calls the
 * function with the same arguments. drawStrokeCap and drawProgressArc are the painting helpers,
 * converting angles or fractions into arcs and lines packed as pairs of floats in a long.
 */
package unnamed;

public abstract class LoadingAnimations {
    /**
     * Used as the start easing of every keyframe set in loadingDots.
     */
    public static final EasingCurve defaultEasing = EasingCurves.STANDARD;
    /**
     * Eases the growing half of the sweep keyframes in loadingCircle.
     */
    public static final EasingCurve emphasizedEasing = EasingCurves.EMPHASIZED;

    public static final void loadingCircle(UiModifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gap, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(333154241);
        int colorDirty;
        // Two bits per parameter: color contributes 32 when it has no default (bit 2 of defaults
        // clear) and the composer reports a change, otherwise 16; for example defaults = 2 always
        // gives 16.
        if ((defaults & 2) == 0 && composer.changedLong(color)) {
            colorDirty = 32;
        } else {
            colorDirty = 16;
        }
        // 0x36400 sets fixed bit pairs for the remaining parameters, so their state does not
        // depend on the composer.
        int dirty = changed | colorDirty | 0x36400;
        // 0x12493 masks bit 0 and one bit of each parameter pair; the comparison with 74898
        // (0x12492) is true as soon as any masked bit differs from that pattern, which makes the
        // body run.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.startDefaults();
            int flags;
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                // On the skip path the color bits 0x70 are cleared only if color was defaulted,
                // and bits 0x1c00 are always cleared.
                flags = ((defaults & 2) != 0 ? dirty & ~0x70 : dirty) & ~0x1c00;
            } else {
                if ((defaults & 2) != 0) {
                    color = LocalSettings.resolveColor(DefaultColorHolder.primaryColor, composer);
                    dirty &= ~0x70;
                }
                // On this path trackColor, gap and strokeCap take fixed values whatever the caller
                // passed; only color consults the defaults mask.
                trackColor = ColorValues.DEFAULT_TRACK;
                flags = dirty & ~0x1c00;
                gap = 4.0F;
                strokeCap = 1;
            }
            composer.endDefaults();
            // The stroke width is converted to pixels through the DENSITY local for the stroke
            // style, while the drawer below still receives the unconverted strokeWidth.
            float strokePx = ((DensityScale) composer.consume(UiLocals.DENSITY)).toPx(strokeWidth);
            StrokeStyle strokeStyle = new StrokeStyle(strokePx, 0.0F, strokeCap, 0, 26);
            LoopTransition transition = InfiniteAnimations.rememberTransition(null, composer, 1);
            // Rotation runs 0 to 1080 degrees over 6000 ms with the SPIN easing and repeats
            // forever; all three animated floats share this one transition.
            AnimatedFloat rotation = InfiniteAnimations.animateFloat(transition, 0.0F, 1080.0F, AnimationSpecs.repeatForever(AnimationSpecs.tween(6000, 0, Easings.SPIN, 2), null, 6), null, composer, 4536, 8);
            // The spin keyframes are filled by SelectorLambda variant 18 applying itself to
            // spinConfig before the keyframe animation is built from it.
            SelectorLambda keyframeSetup = new SelectorLambda((byte) 18);
            KeyframeConfig spinConfig = new KeyframeConfig();
            keyframeSetup.apply(spinConfig);
            AnimatedFloat spin = InfiniteAnimations.animateFloat(transition, 0.0F, 360.0F, AnimationSpecs.repeatForever(new KeyframeAnimation(spinConfig), null, 6), null, composer, 4536, 8);
            // The sweep fraction is 0.87 at 3000 ms (reached with the emphasized easing) and back
            // to 0.1 at 6000 ms, giving one grow-and-shrink per 6 s period.
            KeyframeConfig sweepConfig = new KeyframeConfig();
            sweepConfig.durationMillis = 6000;
            sweepConfig.at(0.87F, 3000).easing = emphasizedEasing;
            sweepConfig.at(0.1F, 6000);
            AnimatedFloat sweep = InfiniteAnimations.animateFloat(transition, 0.1F, 0.87F, AnimationSpecs.repeatForever(new KeyframeAnimation(sweepConfig), null, 6), null, composer, 4536, 8);
            // The canvas is a 40 by 40 square, with semantics supplied by SelectorLambda variant
            // 19.
            UiModifier canvasModifier = Dimension.squareSize(Semantics.semantics(modifier, true, new SelectorLambda((byte) 19)), 40.0F);
            // Color counts as changed when its bits read 0x20, or when they read 0x00 (0 ^ 0x30 =
            // 48 > 32) and the composer reports a change; bits 0x10 give 16 ^ 48 = 32, so the
            // composer is not asked and the term is false.
            boolean invalid = composer.changed(sweep) | composer.changed(rotation) | composer.changed(spin) | composer.changedLong(trackColor) | composer.changedInstance(strokeStyle)
                    | ((flags & 0x70 ^ 0x30) > 32 && composer.changedLong(color) || (flags & 0x30) == 32);
            Object drawBlock = composer.rememberedValue();
            // The remembered CircleDrawer is reused unless an input changed or the slot still
            // holds the empty marker, so the draw lambda keeps its identity across frames.
            if (invalid || drawBlock == AppDefaults.DEFAULT_ENTRY) {
                CircleDrawer drawer = new CircleDrawer(sweep, strokeCap, gap, strokeWidth, rotation, spin, trackColor, strokeStyle, color);
                composer.updateRememberedValue(drawer);
                drawBlock = drawer;
            }
            DrawCanvas.draw(canvasModifier, (Mapper) drawBlock, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        // A non-null scope gets a CircleRecomposer carrying the parameters as they stand after
        // defaulting, together with the original changed and defaults masks.
        if (restartScope != null) {
            restartScope.updateBlock = new CircleRecomposer(modifier, color, strokeWidth, trackColor, strokeCap, gap, changed, defaults);
        }
    }

    /**
     * Draws a 240 by 4 progress bar whose progress comes from animationJob, and whose fill color
     * is mapped through mapper.
     */
    public static final void loadingRing(AnimationJob animationJob, UiModifier modifier, long color, long trackColor, int strokeCap, float gap, Mapper mapper, UiComposer composer, int changed) {
        composer.startRestartGroup(-339970038);
        // Each parameter adds its own pair: animationJob 4 or 2, modifier 32 or 16, color 256 or
        // 128, with 0xb6400 fixing the rest.
        int dirty = changed | (composer.changedInstance(animationJob) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16) | (composer.changedLong(color) ? 256 : 128) | 0xb6400;
        Mapper mapper2;
        // Same skip test as loadingCircle, with mask 0x92493 against the unchanged pattern 599186
        // (0x92492).
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            composer.startDefaults();
            EmptyMarker emptyEntry = AppDefaults.DEFAULT_ENTRY;
            int flags;
            // On the skip path the caller's mapper is kept; on the other path it is replaced
            // below.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                mapper2 = mapper;
                flags = dirty & ~0x381c00;
            } else {
                // The defaults path always sets trackColor from secondaryContainerColor and
                // replaces the mapper with a remembered ColorLambda over color, rebuilt only when
                // color changed.
                trackColor = LocalSettings.resolveColor(DefaultColorHolder.secondaryContainerColor, composer);
                boolean colorChanged = (dirty & 0x380 ^ 0x180) > 256 && composer.changedLong(color) || (dirty & 0x180) == 256;
                // Successive rememberedValue calls yield different slots, here cast to Mapper,
                // AnimationJob and then the draw block, so these blocks depend on their calling
                // order.
                Object rememberedMapper = composer.rememberedValue();
                if (colorChanged || rememberedMapper == emptyEntry) {
                    rememberedMapper = new ColorLambda(color, (byte) 1);
                    composer.updateRememberedValue(rememberedMapper);
                }
                mapper2 = (Mapper) rememberedMapper;
                flags = dirty & ~0x381c00;
                strokeCap = 1;
                gap = 4.0F;
            }
            composer.endDefaults();
            // True only when the animationJob bits read 4, meaning the composer reported a new job
            // instance.
            boolean jobChanged = (flags & 0xe) == 4;
            Object rememberedJob = composer.rememberedValue();
            if (jobChanged || rememberedJob == emptyEntry) {
                // The ProgressReader wrapper keeps one instance per job, so the later
                // changed(animationJob2) checks compare this wrapper rather than the raw job.
                rememberedJob = new ProgressReader(animationJob, (byte) 4);
                composer.updateRememberedValue(rememberedJob);
            }
            AnimationJob animationJob2 = (AnimationJob) rememberedJob;
            // exitTransition is chained onto the caller's modifier before semantics and size are
            // applied.
            UiModifier clippedModifier = modifier.then(SlideTransitions.exitTransition);
            boolean readerChanged = composer.changed(animationJob2);
            Object semanticsBlock = composer.rememberedValue();
            if (readerChanged || semanticsBlock == emptyEntry) {
                semanticsBlock = new ProgressSemantics(animationJob2, (byte) 3);
                composer.updateRememberedValue(semanticsBlock);
            }
            UiModifier canvasModifier = Dimension.size(Semantics.semantics(clippedModifier, true, (Mapper) semanticsBlock), 240.0F, 4.0F);
            // Uses the same color test as loadingCircle, shifted to bits 0x380, 0x180 and 256.
            boolean invalid = composer.changed(animationJob2) | composer.changedLong(trackColor) | ((flags & 0x380 ^ 0x180) > 256 && composer.changedLong(color) || (flags & 0x180) == 256) | composer.changed(mapper2);
            Object drawBlock = composer.rememberedValue();
            if (invalid || drawBlock == emptyEntry) {
                drawBlock = new RingDrawer(strokeCap, gap, animationJob2, trackColor, color, mapper2);
                composer.updateRememberedValue(drawBlock);
            }
            DrawCanvas.draw(canvasModifier, (Mapper) drawBlock, composer, 0);
        } else {
            composer.skipToGroupEnd();
            mapper2 = mapper;
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // On the skip path mapper2 is the caller's mapper, so the recomposer re-calls with
            // what was passed in.
            restartScope.updateBlock = new LayoutRenderer(animationJob, modifier, color, trackColor, strokeCap, gap, mapper2, changed);
        }
    }

    /**
     * Draws four staggered animated segments in a 240 by 4 box; dotColor is never defaulted and
     * always comes from the caller.
     */
    public static final void loadingDots(UiModifier modifier, long color, long dotColor, int strokeCap, float gap, UiComposer composer, int changed) {
        // Boxed constants reused as the start and end values of every keyframe below.
        Float one = 1.0F;
        Float zero = 0.0F;
        composer.startRestartGroup(567589233);
        int dirty = changed | (composer.changedLong(color) ? 32 : 16) | 0x6c00;
        // Same skip test with mask 0x2493 against 9362 (0x2492).
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.startDefaults();
            // On the skip path strokeCap and gap stay as passed; otherwise they become 1 and 4.0.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                strokeCap = 1;
                gap = 4.0F;
            }
            composer.endDefaults();
            LoopTransition transition = InfiniteAnimations.rememberTransition(null, composer, 1);
            // All four animations share a 1750 ms period, each moving from 0 to 1 over its own
            // window; here 0 to 1000 ms, then 250–1250, 650–1500 and 900–1750, so the windows
            // overlap and end in sequence.
            KeyframeConfig firstConfig = new KeyframeConfig();
            firstConfig.durationMillis = 1750;
            Keyframe firstStart = firstConfig.at(zero, 0);
            EasingCurve easing = defaultEasing;
            firstStart.easing = easing;
            firstConfig.at(one, 1000);
            AnimatedFloat first = InfiniteAnimations.animateFloat(transition, 0.0F, 1.0F, AnimationSpecs.repeatForever(new KeyframeAnimation(firstConfig), null, 6), null, composer, 4536, 8);
            KeyframeConfig secondConfig = new KeyframeConfig();
            secondConfig.durationMillis = 1750;
            secondConfig.at(zero, 250).easing = easing;
            secondConfig.at(one, 1250);
            AnimatedFloat second = InfiniteAnimations.animateFloat(transition, 0.0F, 1.0F, AnimationSpecs.repeatForever(new KeyframeAnimation(secondConfig), null, 6), null, composer, 4536, 8);
            KeyframeConfig thirdConfig = new KeyframeConfig();
            thirdConfig.durationMillis = 1750;
            thirdConfig.at(zero, 650).easing = easing;
            thirdConfig.at(one, 1500);
            AnimatedFloat third = InfiniteAnimations.animateFloat(transition, 0.0F, 1.0F, AnimationSpecs.repeatForever(new KeyframeAnimation(thirdConfig), null, 6), null, composer, 4536, 8);
            KeyframeConfig fourthConfig = new KeyframeConfig();
            fourthConfig.durationMillis = 1750;
            fourthConfig.at(zero, 900).easing = easing;
            fourthConfig.at(one, 1750);
            AnimatedFloat fourth = InfiniteAnimations.animateFloat(transition, 0.0F, 1.0F, AnimationSpecs.repeatForever(new KeyframeAnimation(fourthConfig), null, 6), null, composer, 4536, 8);
            // Uses the same SelectorLambda variant 19 semantics as loadingCircle, on the
            // exitTransition-chained modifier.
            UiModifier canvasModifier = Dimension.size(Semantics.semantics(modifier.then(SlideTransitions.exitTransition), true, new SelectorLambda((byte) 19)), 240.0F, 4.0F);
            // Any of the four animated floats, color or dotColor changing rebuilds the DotsDrawer.
            boolean invalid = composer.changed(first) | composer.changed(second) | ((dirty & 0x70 ^ 0x30) > 32 && composer.changedLong(color) || (dirty & 0x30) == 32) | composer.changed(third)
                    | composer.changed(fourth) | composer.changedLong(dotColor);
            Object drawBlock = composer.rememberedValue();
            if (invalid || drawBlock == AppDefaults.DEFAULT_ENTRY) {
                DotsDrawer drawer = new DotsDrawer(strokeCap, gap, first, dotColor, second, color, third, fourth);
                composer.updateRememberedValue(drawer);
                drawBlock = drawer;
            }
            DrawCanvas.draw(canvasModifier, (Mapper) drawBlock, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new DotsRecomposer(modifier, color, dotColor, strokeCap, gap, changed);
        }
    }

    /**
     * Draws an arc inset by half the stroke width, so the stroke stays inside the canvas; only the
     * canvas width sets the diameter, so the arc is square. For width 40 and stroke 4, the inset
     * is 2 and the diameter 36, so the arc sits at (2,2) with size 36 by 36.
     */
    public static final void drawStrokeCap(PaintScope paintScope, float startAngle, float sweepAngle, long color, StrokeStyle strokeStyle) {
        float inset = strokeStyle.width / 2.0F;
        // the width is stored in the upper 32 bits of the packed size
        float diameter = Float.intBitsToFloat((int) (paintScope.size() >> 32)) - 2.0F * inset;
        // Both halves of the top-left point hold inset, and both halves of the size hold diameter.
        paintScope.drawArc(color, startAngle, sweepAngle, (long) Float.floatToRawIntBits(inset) << 32 | Float.floatToRawIntBits(inset) & 0xffffffffL,
                (long) Float.floatToRawIntBits(diameter) << 32 | Float.floatToRawIntBits(diameter) & 0xffffffffL, strokeStyle);
    }

    /**
     * start and end are fractions of the width. With width 200, start 0.2 and end 0.5,
     * left-to-right draws from 40 to 100. Right-to-left mirrors this to (1 − 0.5)·200 = 100 and (1
     * − 0.2)·200 = 160.
     */
    public static final void drawProgressArc(PaintScope paintScope, float start, float end, long color, float strokeWidth, int strokeCap) {
        float width = Float.intBitsToFloat((int) (paintScope.size() >> 32));
        float height = Float.intBitsToFloat((int) (paintScope.size() & 0xffffffffL));
        float centerY = height / 2.0F;
        boolean leftToRight = paintScope.getLayoutDirection() == Direction.Ltr;
        float startX = (leftToRight ? start : 1.0F - end) * width;
        float endX = (leftToRight ? end : 1.0F - start) * width;
        // points are packed as x in the upper and y in the lower 32 bits
        if (strokeCap == 0 || height > width) {
            // With cap 0, or a box taller than wide, the line is drawn unclamped and with cap 0.
            PaintScope.drawLine(paintScope, color, (long) Float.floatToRawIntBits(startX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(endX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL, strokeWidth, 0, 496);
            return;
        }
        // keep rounded caps inside the bounds
        float halfStroke = strokeWidth / 2.0F;
        // Largest x at which a rounded cap still fits; for width 200 and stroke 4 it is 198.
        float maxX = width - halfStroke;
        if (startX < halfStroke) {
            startX = halfStroke;
        }
        if (startX > maxX) {
            startX = maxX;
        }
        if (endX < halfStroke) {
            endX = halfStroke;
        }
        // maxX is reused as the clamped end point: an endX of 199 stays at 198, while 150 replaces
        // it. startX gets both bounds, endX only these two steps.
        if (!(endX > maxX)) {
            maxX = endX;
        }
        // Nothing is drawn when the raw fractions are equal; the test ignores the clamped
        // coordinates.
        if (Math.abs(end - start) > 0.0F) {
            PaintScope.drawLine(paintScope, color, (long) Float.floatToRawIntBits(startX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(maxX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL, strokeWidth, strokeCap, 480);
        }
    }
}
