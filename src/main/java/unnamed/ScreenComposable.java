/*
 * Packs many small composable bodies into one three-argument callback, and the byte given at
 * construction picks the body. Indices 0 and 1 are layout measure blocks: they take a measure
 * scope, a measurable child and packed constraints, and return a placed layout. Index 20 draws a
 * divider box from a tinted scope. The other indices take the composer in obj2 and an int of
 * change flags in obj3, mostly render one text label from a string resource, and return the shared
 * sx3.a value.
 */
package unnamed;

import com.garveno.baic2.R;

public final class ScreenComposable implements ComposableBlock2 {
    /**
     * Case selector for invoke; values above 28 and negative bytes fall through to the default
     * branch.
     */
    public final byte screenIndex;

    public ScreenComposable(byte b) {
        this.screenIndex = b;
    }

    @Override // unnamed.ComposableBlock2
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        sx3 unit = sx3.a;
        // Each index selects one of the merged composable bodies.
        switch (this.screenIndex) {
            case 0:
                MeasureContext measureScope = (MeasureContext) obj;
                PackedConstraints constraints = (PackedConstraints) obj3;
                // The margin is the scope's pixel conversion of 10.0f. The child is measured with
                // constraints offset horizontally by twice the margin, and the reported width is
                // the child's width minus the same amount: a margin of 20 gives an offset of 40,
                // and a 300-wide child yields a 260-wide layout.
                int i = measureScope.toPixels(10.0f);
                long j = constraints.packed;
                PlacedChild placed = ((MeasurableChild) obj2).measureWith(ConstraintMath.offsetBy(i * 2, 0, j));
                // PlacementBlock receives the placed child and the margin, with byte 1 here and
                // byte 0 in case 1.
                return measureScope.placeLayout(placed.width - (i * 2), placed.height, EmptyLinesMap.INSTANCE, new PlacementBlock(placed, i, (byte) 1));
            case 1:
                MeasureContext measureScope2 = (MeasureContext) obj;
                PackedConstraints constraints2 = (PackedConstraints) obj3;
                int i2 = measureScope2.toPixels(10.0f);
                long j2 = constraints2.packed;
                // Same as case 0 but on the vertical axis: the offset goes in the second argument,
                // and the height shrinks by 2 * i2 while the width passes through.
                PlacedChild placed2 = ((MeasurableChild) obj2).measureWith(ConstraintMath.offsetBy(0, i2 * 2, j2));
                int i3 = placed2.height;
                return measureScope2.placeLayout(placed2.width, i3 - (i2 * 2), EmptyLinesMap.INSTANCE, new PlacementBlock(placed2, i2, (byte) 0));
            case 2:
                // Bit 0 of the flags goes to R as its first argument. The second argument is false
                // only when bits 0 and 4 read exactly 16 (for flags 16 or 48) and true otherwise
                // (for 0 or 17). When R returns true the label is composed, otherwise U is called
                // instead; most later cases repeat this guard.
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    // Cases 2, 3 and 4 render the same wizard_retry label, so they differ only in
                    // index.
                    ChatMenuDialog.label(StringResources.get(R.string.wizard_retry, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 3:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.wizard_retry, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 4:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.wizard_retry, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 5:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    // Among the wizard labels, only this case uses wizard_back.
                    ChatMenuDialog.label(StringResources.get(R.string.wizard_back, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 6:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    // Unlike the plain labels, this one passes the mutedColor of the AppSettings
                    // cast from j(LocalSettings.current). It also adds 12.0f in the second side
                    // argument of padSides and the TypeStyles.small style.
                    String text = StringResources.get(R.string.wizard_or_pick, (ComposerAdapter) obj2);
                    long color = ((AppSettings) ((ComposerAdapter) obj2).j(LocalSettings.current)).mutedColor;
                    ChatMenuDialog.label(text, PaddingModifiers.padSides(EmptyModifierAdapter.a, 0.0f, 12.0f, 0.0f, 0.0f, 13), color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, TypeStyles.small, (ComposerAdapter) obj2, 0, 0, 131064);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 7:
                // Composes nothing: it calls U only when the guard fails and returns the unit
                // value either way.
                if (!((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 8:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    // Cases 8 to 13, 15 to 19, 21 to 23, 25 to 28 and default are plain labels
                    // that differ only in their string resource.
                    ChatMenuDialog.label(StringResources.get(R.string.chat_question_send, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 9:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.chat_question_skip, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 10:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.chat_edit_confirm, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 11:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    // chat_dismiss is shared by cases 11, 13 and 17.
                    ChatMenuDialog.label(StringResources.get(R.string.chat_dismiss, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 12:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.chat_retry, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 13:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.chat_dismiss, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 14:
                // No flag guard here, so the progress bar is composed on every call. It uses the
                // settings' accentColor and ColorValues.trackColor, with a modifier built by d
                // with 1.0f and then f with 2.0f.
                ProgressBars.progressBar(SizeModifierAdapter.f(SizeModifierAdapter.d(EmptyModifierAdapter.a, 1.0f), 2.0f), ((AppSettings) ((ComposerAdapter) obj2).j(LocalSettings.current)).accentColor, ColorValues.trackColor, 0, 0.0f, (ComposerAdapter) obj2, 390);
                return unit;
            case 15:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.chat_run_dismiss, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 16:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.chat_skill_save, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 17:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.chat_dismiss, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 18:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.chat_confirm_allow, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 19:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.chat_confirm_reject, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 20:
                TintedScope tintedScope = (TintedScope) obj;
                ComposerAdapter composer = (ComposerAdapter) obj2;
                int intValue = ((Number) obj3).intValue();
                // When the flag bits in mask 6 are both zero, one of them is filled in: 4 if f
                // returns true for the scope, otherwise 2. Incoming flags of 0 with f false become
                // 2.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(tintedScope) ? 4 : 2;
                }
                // The guard compares mask 19 against 18, so flags with bits 1 and 4 set and bit 0
                // clear call U. A value of 18 skips drawing, while 20 (bit 2 instead of bit 1)
                // composes the box.
                if (!composer.R(intValue & 1, (intValue & 19) != 18)) {
                    composer.U();
                } else {
                    // The modifier starts from EmptyModifierAdapter.a with
                    // DividerDimens.verticalPadding passed to padAxes. It then applies d with 1.0f
                    // and f with DividerDimens.thickness, and gv3.b adds the scope's color with
                    // ShapeValues.rect.
                    Boxes.box(gv3.b(SizeModifierAdapter.f(SizeModifierAdapter.d(PaddingModifiers.padAxes(EmptyModifierAdapter.a, 0.0f, DividerDimens.verticalPadding, 1), 1.0f), DividerDimens.thickness), tintedScope.color, ShapeValues.rect), composer, 0);
                }
                return unit;
            case 21:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.agent_banner_action, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 22:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.library_import_ok, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 23:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.library_mcp_add, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 24:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    // This case shows library_mcp_empty through EmptyNotice.render instead of a
                    // label.
                    EmptyNotice.render(StringResources.get(R.string.library_mcp_empty, (ComposerAdapter) obj2), (ComposerAdapter) obj2, 0);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 25:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.library_save, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 26:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.library_revisions_button, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 27:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.library_cancel, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            case 28:
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.library_hard_delete, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
            default:
                // Reached for index 29 and any other unlisted value, including negative bytes.
                if (((ComposerAdapter) obj2).R(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    ChatMenuDialog.label(StringResources.get(R.string.library_hold_lift, (ComposerAdapter) obj2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (ComposerAdapter) obj2, 0, 0, 262142);
                } else {
                    ((ComposerAdapter) obj2).U();
                }
                return unit;
        }
    }
}
