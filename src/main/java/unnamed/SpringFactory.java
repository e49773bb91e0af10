/*
 * create returns a new FloatFlagNode(1.0f, true) on each call.
 */
package unnamed;

public final class SpringFactory {
    public static final SpringFactory INSTANCE = new SpringFactory();
    public static UiModifier create() {
        return new FloatFlagNode(1.0F, true);
    }
}
