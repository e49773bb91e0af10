/*
 * Abstract traversable modifier node base sharing one static l32 default style.
 */
package unnamed;

public abstract class BaseCard extends ModifierNodeR8 implements TraversableNode {

    public static final l32 defaultStyle = new l32((byte) 12);
}
