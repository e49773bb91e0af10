package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Adapter: the Compose entry points that are public in the class files but internal to Kotlin
 * (published for the inlined Layout/Box/Column bodies): the layout node factory and setters, the
 * Box and Column measure policies and modifier materialization. Used by ComposeLayoutAdapters.kt.
 */
public final class ComposeInternals {
    private ComposeInternals() {
    }

    /** The layout node's companion (ComposeUiNode.Companion). */
    public static Object nodeCompanion() {
        return androidx.compose.ui.node.ComposeUiNode.Companion;
    }

    @SuppressWarnings("unchecked")
    public static Function0<Object> nodeConstructor() {
        return (Function0<Object>) (Function0<?>) androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
    }

    /** The node setter named: measurePolicy, locals, keyHash or modifier. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, Object, Unit> nodeSetter(String name) {
        androidx.compose.ui.node.ComposeUiNode.Companion c = androidx.compose.ui.node.ComposeUiNode.Companion;
        switch (name) {
            case "measurePolicy":
                return (Function2) c.getSetMeasurePolicy();
            case "locals":
                return (Function2) c.getSetResolvedCompositionLocals();
            case "keyHash":
                return (Function2) c.getSetCompositeKeyHash();
            default:
                return (Function2) c.getSetModifier();
        }
    }

    /** The node hook that the inlined Layout runs on every update (reconcile). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlin.jvm.functions.Function1<Object, Unit> nodeUpdateHook() {
        return (kotlin.jvm.functions.Function1) androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    }

    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer) {
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer) {
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, composer, 0);
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight) as packed bits. */
    public static long constraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return androidx.compose.ui.unit.ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight);
    }

    /** The same with R8's default mask (bit 1 minWidth ... bit 8 maxHeight take their defaults). */
    public static long constraints(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return constraints((mask & 1) != 0 ? 0 : minWidth, (mask & 2) != 0 ? Integer.MAX_VALUE : maxWidth,
                (mask & 4) != 0 ? 0 : minHeight, (mask & 8) != 0 ? Integer.MAX_VALUE : maxHeight);
    }
}
