/*
 * Wraps a content function in one of four fixed layout setups, picked by kind. g casts arg1 to
 * ComposerAdapter and reads arg2 as an int of change flags. When the composer's R check passes, it
 * builds a modifier, takes a measure policy and reads the key hash and locals. It then calls c0
 * followed by k or m0, hands the four values to the composer through da.g, runs
 * content.g(composer, 0) and ends with composer.p(true). A failed check calls composer.U()
 * instead, and every path returns sx3.a.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ComposableWrapper implements Function2Adapter {
    /**
     * Selects the branch in g. Kinds 0 and 1 add padding and column alignment, 2 sizes with
     * ListIconSizes.i, and any other byte, negatives included, takes the default branch.
     */
    public final byte kind;
    /**
     * Runs once per g call, and only when the flag check passes. A null content is stored without
     * complaint and only fails at that call.
     */
    public final Function2Adapter content;

    public ComposableWrapper(Function2Adapter content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object g(Object arg1, Object arg2) {
        byte kind = this.kind;
        sx3 unit = sx3.a;
        ah1 nodeFactory = LayoutNodeAdapter.T;
        Function2Adapter content = this.content;
        switch(kind) {
            case 0: {
                ComposerAdapter composer = (ComposerAdapter) arg1;
                // Any Number works through intValue. A non-Number arg2 throws ClassCastException
                // and a null one throws NullPointerException, both before anything is built.
                int changed = ((Number) arg2).intValue();
                // The R check gets bit 0 of changed and whether its low two bits differ from 2.
                // For example, changed = 2 gives (0, false), changed = 3 gives (1, true), and
                // changed = 6 also gives (0, false) since 6 & 3 is 2.
                if(composer.R(changed & 1, (changed & 3) != 2)) {
                    // Padding AlertDialogPaddings.b is applied to the empty base modifier first.
                    // The ColumnAlignElement with AlignmentConstants.s is then chained on through
                    // d, so the padding sits before the alignment.
                    ModifierAdapter modifier = PaddingModifierAdapter.d(EmptyModifierAdapter.a, AlertDialogPaddings.b);
                    HorizontalAlignmentRef alignment = AlignmentConstants.s;
                    ModifierAdapter modifier2 = modifier.d(new ColumnAlignElement(alignment));
                    // All four branches get the same measure policy, so the kinds differ only in
                    // their modifier.
                    MeasurePolicyAdapter measurePolicy = yt.c(AlignmentConstants.g, false);
                    int keyHash = CompositeKeyHash.of(composer);
                    CompositionLocalMapAdapter locals = composer.l();
                    ModifierAdapter modifier3 = MaterializeModifier.e(composer, modifier2);
                    ComposeUiNodeAdapter.c_2.getClass();
                    composer.c0();
                    // The S flag picks k with the shared node factory or m0. The setters below run
                    // after either one.
                    if(composer.S) {
                        composer.k(nodeFactory);
                    }
                    else {
                        composer.m0();
                    }
                    // The values go in a fixed order: measure policy under p20.k, locals under
                    // p20.j, then the key hash, then the materialized modifier under p20.i.
                    da.g(p20.k, composer, measurePolicy);
                    da.g(p20.j, composer, locals);
                    Function2Adapter setKeyHash = p20.l;
                    // The key hash step is skipped only when S is false and O() already equals
                    // keyHash. areEqual boxes keyHash and compares by equals, so an equal Integer
                    // counts as a match.
                    if(composer.S || !Intrinsics.areEqual(composer.O(), keyHash)) {
                        StringBuilderUtil.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    da.g(p20.i, composer, modifier3);
                    // content runs after all setters and before p(true), and always gets 0 as its
                    // flags whatever changed was.
                    content.g(composer, 0);
                    composer.p(true);
                }
                else {
                    // On a failed check no modifier, node call or content call happens.
                    composer.U();
                }
                break;
            }
            case 1: {
                ComposerAdapter composer = (ComposerAdapter) arg1;
                int changed = ((Number) arg2).intValue();
                if(composer.R(changed & 1, (changed & 3) != 2)) {
                    // Kind 1 differs from kind 0 only here. Its base is a ColumnWeightElement of
                    // 1.0F with false, padded by AlertDialogPaddings.c instead of b.
                    ModifierAdapter modifier4 = PaddingModifierAdapter.d(new ColumnWeightElement(1.0F, false), AlertDialogPaddings.c);
                    HorizontalAlignmentRef alignment = AlignmentConstants.s;
                    ModifierAdapter modifier5 = modifier4.d(new ColumnAlignElement(alignment));
                    MeasurePolicyAdapter measurePolicy = yt.c(AlignmentConstants.g, false);
                    int keyHash = CompositeKeyHash.of(composer);
                    CompositionLocalMapAdapter locals = composer.l();
                    ModifierAdapter modifier6 = MaterializeModifier.e(composer, modifier5);
                    ComposeUiNodeAdapter.c_2.getClass();
                    composer.c0();
                    if(composer.S) {
                        composer.k(nodeFactory);
                    }
                    else {
                        composer.m0();
                    }
                    da.g(p20.k, composer, measurePolicy);
                    da.g(p20.j, composer, locals);
                    Function2Adapter setKeyHash = p20.l;
                    if(composer.S || !Intrinsics.areEqual(composer.O(), keyHash)) {
                        StringBuilderUtil.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    da.g(p20.i, composer, modifier6);
                    content.g(composer, 0);
                    composer.p(true);
                }
                else {
                    composer.U();
                }
                break;
            }
            case 2: {
                ComposerAdapter composer = (ComposerAdapter) arg1;
                int changed = ((Number) arg2).intValue();
                if(composer.R(changed & 1, (changed & 3) != 2)) {
                    // Kinds 2 and default use SizeModifierAdapter.b over an ListIconSizes value and do not add the ColumnAlignElement
                    // alignment step that kinds 0 and 1 add.
                    ModifierAdapter modifier7 = SizeModifierAdapter.b(ListIconSizes.i, 0.0F, 2);
                    MeasurePolicyAdapter measurePolicy = yt.c(AlignmentConstants.g, false);
                    int keyHash = CompositeKeyHash.of(composer);
                    CompositionLocalMapAdapter locals = composer.l();
                    ModifierAdapter modifier8 = MaterializeModifier.e(composer, modifier7);
                    ComposeUiNodeAdapter.c_2.getClass();
                    composer.c0();
                    if(composer.S) {
                        composer.k(nodeFactory);
                    }
                    else {
                        composer.m0();
                    }
                    da.g(p20.k, composer, measurePolicy);
                    da.g(p20.j, composer, locals);
                    Function2Adapter setKeyHash = p20.l;
                    if(composer.S || !Intrinsics.areEqual(composer.O(), keyHash)) {
                        StringBuilderUtil.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    da.g(p20.i, composer, modifier8);
                    content.g(composer, 0);
                    composer.p(true);
                }
                else {
                    composer.U();
                }
                break;
            }
            default: {
                ComposerAdapter composer = (ComposerAdapter) arg1;
                int changed = ((Number) arg2).intValue();
                if(composer.R(changed & 1, (changed & 3) != 2)) {
                    // The default branch matches kind 2, except that it sizes with
                    // ListIconSizes.k.
                    ModifierAdapter modifier9 = SizeModifierAdapter.b(ListIconSizes.k, 0.0F, 2);
                    MeasurePolicyAdapter measurePolicy = yt.c(AlignmentConstants.g, false);
                    int keyHash = CompositeKeyHash.of(composer);
                    CompositionLocalMapAdapter locals = composer.l();
                    ModifierAdapter modifier10 = MaterializeModifier.e(composer, modifier9);
                    ComposeUiNodeAdapter.c_2.getClass();
                    composer.c0();
                    if(composer.S) {
                        composer.k(nodeFactory);
                    }
                    else {
                        composer.m0();
                    }
                    da.g(p20.k, composer, measurePolicy);
                    da.g(p20.j, composer, locals);
                    Function2Adapter setKeyHash = p20.l;
                    if(composer.S || !Intrinsics.areEqual(composer.O(), keyHash)) {
                        StringBuilderUtil.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    da.g(p20.i, composer, modifier10);
                    content.g(composer, 0);
                    composer.p(true);
                }
                else {
                    composer.U();
                }
            }
        }

        return unit;
    }
}
