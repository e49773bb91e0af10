/*
 * Two-argument lambda that stores a composable call's arguments at construction and replays them
 * into fe5.d when invoked with a composer.
 */
package unnamed;

public final class ContentLambda extends LambdaBase implements Function2Adapter {
    public final boolean $enabled;
    public final ModifierAdapter $modifier;
    public final ps0 $interactionSource;
    public final du0 $indication;
    public final String $text;
    public final ComposableLambdaHolder $onClick;
    public final byte shape;

    public ContentLambda(boolean z, ModifierAdapter modifier, ps0 ps0Var, du0 du0Var, String str, ComposableLambdaHolder function0, int i, int i2) {
        super(2);
        this.$enabled = z;
        this.$modifier = modifier;
        this.$interactionSource = ps0Var;
        this.$indication = du0Var;
        this.$text = str;
        this.$onClick = function0;
        // Only i2 is kept, narrowed to a byte, so 300 becomes 44; i is not stored.
        this.shape = (byte) i2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        ComposerAdapter composer = (ComposerAdapter) obj;
        ((Number) obj2).intValue();
        // fe5.d always receives ChangedFlags.update(1572871) as its flags rather than the incoming
        // int, and the call returns sx3.a.
        fe5.d(this.$enabled, this.$modifier, this.$interactionSource, this.$indication, this.$text, this.$onClick, composer, ChangedFlags.update(1572871), this.shape);
        return sx3.a;
    }
}
