/*
 * Composable body with two variants selected by the variant byte. Each variant remembers a click
 * action keyed on labelState and textState and renders an action button. Variant 0 enables the
 * button only when the text is not blank, while every other variant renders it disabled with a
 * different description.
 */
package unnamed;

public final class VariantLambda implements TwoArgFunction {

    public final byte variant;

    public final Mapper labelState;
    public final LogSource textState;

    public VariantLambda(Mapper labelState, LogSource textState, byte variant) {
        this.variant = variant;
        this.labelState = labelState;
        this.textState = textState;
    }


    @Override
    public final Object apply2(Object param1, Object param2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object emptyEntry = AppDefaults.DEFAULT_ENTRY;
        LogSource textState = this.textState;
        Mapper labelState = this.labelState;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) param1;
                int changed = (Integer) param2;
                // When the composer says the body can be skipped, skipToGroupEnd keeps the slot
                // table in step instead of running the body.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The non-short-circuit OR makes both changed calls run every time, so the
                    // composer sees the same sequence of checks on each pass.
                    boolean invalid = composer.changed(labelState) | composer.changed(textState);
                    Object onClick = composer.rememberedValue();

                    // A new action is built only when a key changed or nothing was remembered yet;
                    // otherwise the stored one is reused.
                    if (invalid || onClick == emptyEntry) {
                        onClick = new VariantClickAction(labelState, textState, (byte) 0);
                        composer.updateRememberedValue(onClick);
                    }

                    // Read on every pass rather than remembered, so the enabled state follows the
                    // current text.
                    boolean blank = TextChecks.isBlank((String) textState.getValue());
                    ActionButtons.render((AnimationJob) onClick, null, !blank, null, null, null, CollectionUtils.descUpperB, composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            default: {
                Composer composer = (Composer) param1;
                int changed = (Integer) param2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    boolean invalid = composer.changed(labelState) | composer.changed(textState);
                    Object onClick = composer.rememberedValue();

                    if (invalid || onClick == emptyEntry) {
                        // Byte 1 gives this variant's click action, whatever non-zero variant
                        // value selected this branch.
                        onClick = new VariantClickAction(labelState, textState, (byte) 1);
                        composer.updateRememberedValue(onClick);
                    }

                    ActionButtons.render((AnimationJob) onClick, null, false, null, null, null, CollectionUtils.descUpperG, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
        }

    }
}
