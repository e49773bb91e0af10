/*
 * Helpers that read a semantics node's property map to decide what an accessibility service should
 * say about it. getStateDescription builds a state phrase from the toggle, selected,
 * progress-range and editable-text properties, using localized strings from the Resources passed
 * in. hasAccessibleContent combines that phrase with getText, hasToggleState, the first string of
 * the list under key a and isStandaloneNode to decide whether the node has anything to announce.
 * The last three helpers copy rectangle coordinates between the framework Rect/RectF types and the
 * program's own rectangle types.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.compose.ui.state.ToggleableState;

import com.garveno.baic2.R;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class AccessibilityNodeUtils {
    /**
     * True when the node's configuration map does not contain the key SemanticsPropertiesR8.j.
     */
    public static final boolean lacksProperty(SemanticsNodeR8 node) {
        SemanticsConfigurationR8 config = node.k();
        SemanticsPropertyKeyValue key = SemanticsPropertiesR8.j;
        return !config.e.c(key);
    }

    /**
     * The toggle state counts for any role, but a selected flag counts only when the role is
     * missing or its value is not 4, so a role-4 node whose only state is selection returns false.
     */
    public static final boolean hasToggleState(SemanticsNodeR8 node) {
        ToggleableState toggleState = (ToggleableState) node.d.e.g(SemanticsPropertiesR8.L);
        SemanticsMapR8 props = node.d.e;
        RoleValue role = (RoleValue) props.g(SemanticsPropertiesR8.z);
        boolean isToggleable = toggleState != null;
        Boolean selected = (Boolean) props.g(SemanticsPropertiesR8.K);
        if (selected != null && (role == null || role.a != 4)) {
            return true;
        }
        return isToggleable;
    }

    /**
     * Each later step fills value only while it is still null, so the explicit value under key b
     * beats the toggle text, which beats the selection text, which beats progress text. The
     * editable-text step at the end runs last and overwrites value whatever came before.
     */
    public static final String getStateDescription(SemanticsNodeR8 node, Resources resources) {
        SemanticsConfigurationR8 config = node.d;
        Object value = config.e.g(SemanticsPropertiesR8.b);
        String emptyState = null;
        SemanticsMapR8 props = config.e;
        ToggleableState toggleState = (ToggleableState) props.g(SemanticsPropertiesR8.L);
        RoleValue role = (RoleValue) props.g(SemanticsPropertiesR8.z);
        if (toggleState != null) {
            // Ordinals 0 and 1 give on/off wording only for role 2; other roles get no toggle
            // text. Ordinal 2 gives the indeterminate wording for any role.
            switch (toggleState.ordinal()) {
                case 0:
                    if (role != null && role.a == 2 && value == null) {
                        value = resources.getString(R.string.state_on);
                    }
                    break;
                case 1:
                    if (role != null && role.a == 2 && value == null) {
                        value = resources.getString(R.string.state_off);
                    }
                    break;
                case 2:
                    if (value == null) {
                        value = resources.getString(R.string.indeterminate);
                    }
                    break;
                default:
                    // Any other ordinal is reported and the whole description becomes null.
                    ErrorLog.reportUnexpectedState();
                    return null;
            }
        }
        Boolean selected = (Boolean) props.g(SemanticsPropertiesR8.K);
        if (selected != null) {
            boolean booleanValue = selected;
            // Role 4 is excluded here, matching the same exclusion in hasToggleState.
            if ((role == null || role.a != 4) && value == null) {
                if (booleanValue) {
                    value = resources.getString(R.string.selected);
                } else {
                    value = resources.getString(R.string.not_selected);
                }
            }
        }
        ProgressBarRangeValue rangeInfo = (ProgressBarRangeValue) props.g(SemanticsPropertiesR8.c);
        if (rangeInfo != null) {
            // The shared ProgressBarRangeValue.d instance is compared by identity and gets the
            // in-progress wording instead of a percentage.
            if (rangeInfo != ProgressBarRangeValue.d) {
                if (value == null) {
                    FloatRangeValue range = rangeInfo.b;
                    float end = range.b;
                    float start = range.a;
                    float fraction;
                    // A zero-width range would divide by zero, so it is read as 0%.
                    if (end - start == 0.0F) {
                        fraction = 0.0F;
                    } else {
                        fraction = (rangeInfo.a - start) / (range.b - start);
                    }
                    if (fraction < 0.0F) {
                        fraction = 0.0F;
                    }
                    if (fraction > 1.0F) {
                        fraction = 1.0F;
                    }
                    // Only exact 0 and 1 can produce 0% and 100%; anything between is clamped to
                    // 1..99. Example: a fraction of 0.004 rounds to 0 but is shown as 1%, and
                    // 0.996 rounds to 100 but is shown as 99%.
                    value = resources.getString(R.string.template_percent,
                            Integer.valueOf(fraction == 0.0F ? 0 : fraction == 1.0F ? 100 : RangesKt.coerceIn(Math.round(fraction * 100.0F), 1, 99)));
                }
            } else if (value == null) {
                value = resources.getString(R.string.in_progress);
            }
        }
        SemanticsPropertyKeyValue editableTextKey = SemanticsPropertiesR8.G;
        // For editable nodes, a copy of the node built with the flag set to true supplies the map
        // that is checked. value becomes the empty-state string only when list a, list C and the
        // editable text are all missing or empty; otherwise it becomes null, which drops any
        // toggle, selection or progress text found above.
        if (props.c(editableTextKey)) {
            SemanticsMapR8 unmergedProps = new SemanticsNodeR8(node.a, true, node.c, config).k().e;
            Collection contentDescription = (Collection) unmergedProps.g(SemanticsPropertiesR8.a);
            if (contentDescription == null || contentDescription.isEmpty()) {
                Collection text = (Collection) unmergedProps.g(SemanticsPropertiesR8.C);
                if (text == null || text.isEmpty()) {
                    CharSequence editableText = (CharSequence) unmergedProps.g(editableTextKey);
                    if (editableText == null || editableText.length() == 0) {
                        emptyState = resources.getString(R.string.state_empty);
                    }
                }
            }
            value = emptyState;
        }
        return (String) value;
    }

    /**
     * The value under key G wins; if it is missing, the first element of the list under key C is
     * used, and null is returned when both are absent or the list is empty.
     */
    public static final sh getText(SemanticsNodeR8 node) {
        sh editableText = (sh) node.d.e.g(SemanticsPropertiesR8.G);
        sh firstText = null;
        List list = (List) node.d.e.g(SemanticsPropertiesR8.C);
        if (list != null) {
            firstText = (sh) CollectionsKt.firstOrNull(list);
        }
        if (editableText == null) {
            return firstText;
        }
        return editableText;
    }

    /**
     * Hidden nodes are always rejected. A configuration with g set is accepted without further
     * checks. Otherwise the node needs some content (a first string in list a, text, a state
     * description or a toggle state) and must also pass isStandaloneNode.
     */
    public static final boolean hasAccessibleContent(SemanticsNodeR8 node, Resources resources) {
        if (!AccessibilityHiddenCheck.g(node)) {
            SemanticsConfigurationR8 config = node.d;
            if (!config.g) {
                List list = (List) config.e.g(SemanticsPropertiesR8.a);
                if ((list != null ? (String) CollectionsKt.firstOrNull(list) : null) == null && getText(node) == null
                        && getStateDescription(node, resources) == null && !hasToggleState(node)
                        || !isStandaloneNode(node)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // True when the node is shown, all its children pass the check and no ancestor merges its descendants
    public static final boolean isStandaloneNode(SemanticsNodeR8 node) {
        // A node for which n() returns true is rejected before its children are examined.
        if (node.n()) {
            return false;
        }
        // One child failing AccessibilityFocusableCheck.a is enough to reject the node.
        List children = SemanticsNodeR8.j(4, node);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            if (!AccessibilityFocusableCheck.a((SemanticsNodeR8) children.get(i))) {
                return false;
            }
        }
        // The walk stops at the first ancestor whose configuration has g set. The method returns
        // true only when the walk runs past the root without finding one.
        LayoutNodeAdapter parent = node.c.u();
        while (parent != null) {
            SemanticsConfigurationR8 config = parent.w();
            if (config != null && config.g) {
                break;
            }
            parent = parent.u();
        }
        return parent == null;
    }

    /**
     * Fields a, b, c and d map in order to left, top, right and bottom, and the same order is used
     * by the two conversions below.
     */
    public static final Rect toRect(IntBounds rect) {
        return new Rect(rect.a, rect.b, rect.c, rect.d);
    }

    public static final RectF toRectF(RectR8 rect) {
        return new RectF(rect.a, rect.b, rect.c, rect.d);
    }

    public static final RectR8 fromRectF(RectF rectF) {
        return new RectR8(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }
}
