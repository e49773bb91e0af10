/*
 * Modifier element that folds itself in through apply2(acc, this) and answers accept with the
 * mapper's result unboxed as a Boolean.
 */
package unnamed;

public interface Expression extends UiModifier, androidx.compose.ui.Modifier.Element {
    @Override
    default Object visit(TwoArgFunction twoArgFunction, Object obj) {
        return twoArgFunction.apply2(obj, this);
    }

    @Override
    default boolean accept(Mapper mapper) {
        return ((Boolean) mapper.apply(this)).booleanValue();
    }
}
