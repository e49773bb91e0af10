package unnamed;

/**
 * Lays out one container around content. The four kinds differ only in the modifier built first.
 */
public final class ComposableWrapper implements Function2Adapter {
    public final byte kind;
    public final Function2Adapter content;

    public ComposableWrapper(Function2Adapter content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object g(Object arg1, Object arg2) {
        byte kind = this.kind;
        sx3 unit = sx3.a;
        ah1 nodeFactory = uj1.T;
        Function2Adapter content = this.content;
        switch(kind) {
            case 0: {
                ComposerAdapter composer = (ComposerAdapter) arg1;
                int changed = ((Number) arg2).intValue();
                // When R is false, nothing is emitted and U is called instead. For example,
                // changed = 2 gives R(0, false).
                if(composer.R(changed & 1, (changed & 3) != 2)) {
                    ModifierAdapter modifier = PaddingModifierAdapter.d(EmptyModifierAdapter.a, z6.b);
                    hs alignment = x41.s;
                    ModifierAdapter modifier2 = modifier.d(new x61(alignment));
                    yv1 measurePolicy = yt.c(x41.g, false);
                    int keyHash = kh5.a(composer);
                    mi2 locals = composer.l();
                    ModifierAdapter modifier3 = oh5.e(composer, modifier2);
                    ComposeUiNodeAdapter.c_2.getClass();
                    // The order here is c0, then either k or m0, then measure policy, locals, key
                    // hash and modifier, then the content, then p(true). The other three branches
                    // repeat it, so keep all four in step.
                    composer.c0();
                    // k(nodeFactory) runs only while S is true; otherwise m0 is called.
                    if(composer.S) {
                        composer.k(nodeFactory);
                    }
                    else {
                        composer.m0();
                    }
                    da.g(p20.k, composer, measurePolicy);
                    da.g(p20.j, composer, locals);
                    Function2Adapter setKeyHash = p20.l;
                    // The key hash is written when S is true or when the stored O() differs, so an
                    // unchanged hash is not rewritten.
                    if(composer.S || !ze1.c(composer.O(), keyHash)) {
                        StringBuilderUtil.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    da.g(p20.i, composer, modifier3);
                    // The content runs after all four properties are set and before p(true) closes
                    // the container.
                    content.g(composer, 0);
                    composer.p(true);
                }
                else {
                    composer.U();
                }
                break;
            }
            case 1: {
                ComposerAdapter composer = (ComposerAdapter) arg1;
                int changed = ((Number) arg2).intValue();
                if(composer.R(changed & 1, (changed & 3) != 2)) {
                    ModifierAdapter modifier4 = PaddingModifierAdapter.d(new kk1(1.0F, false), z6.c);
                    hs alignment = x41.s;
                    ModifierAdapter modifier5 = modifier4.d(new x61(alignment));
                    yv1 measurePolicy = yt.c(x41.g, false);
                    int keyHash = kh5.a(composer);
                    mi2 locals = composer.l();
                    ModifierAdapter modifier6 = oh5.e(composer, modifier5);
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
                    if(composer.S || !ze1.c(composer.O(), keyHash)) {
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
                    // Kinds 2 and default use SizeModifierAdapter.b over an m35 value and do not add the x61
                    // alignment step that kinds 0 and 1 add.
                    ModifierAdapter modifier7 = SizeModifierAdapter.b(m35.i, 0.0F, 2);
                    yv1 measurePolicy = yt.c(x41.g, false);
                    int keyHash = kh5.a(composer);
                    mi2 locals = composer.l();
                    ModifierAdapter modifier8 = oh5.e(composer, modifier7);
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
                    if(composer.S || !ze1.c(composer.O(), keyHash)) {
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
                    ModifierAdapter modifier9 = SizeModifierAdapter.b(m35.k, 0.0F, 2);
                    yv1 measurePolicy = yt.c(x41.g, false);
                    int keyHash = kh5.a(composer);
                    mi2 locals = composer.l();
                    ModifierAdapter modifier10 = oh5.e(composer, modifier9);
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
                    if(composer.S || !ze1.c(composer.O(), keyHash)) {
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
