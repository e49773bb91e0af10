package unnamed;

import kotlin.ranges.RangesKt;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;

import com.garveno.baic2.R;

import java.util.Collection;
import java.util.List;

public abstract class AccessibilityNodeUtils {
    public static final boolean lacksProperty(j43 node) {
        e43 config = node.k();
        q43 key = o43.j;
        return !config.e.c(key);
    }

    public static final boolean hasToggleState(j43 node) {
        gp3 toggleState = (gp3) node.d.e.g(o43.L);
        b52 props = node.d.e;
        su2 role = (su2) props.g(o43.z);
        boolean isToggleable = toggleState != null;
        Boolean selected = (Boolean) props.g(o43.K);
        if (selected != null && (role == null || role.a != 4)) {
            return true;
        }
        return isToggleable;
    }

    public static final String getStateDescription(j43 node, Resources resources) {
        e43 config = node.d;
        Object value = config.e.g(o43.b);
        String emptyState = null;
        b52 props = config.e;
        gp3 toggleState = (gp3) props.g(o43.L);
        su2 role = (su2) props.g(o43.z);
        if (toggleState != null) {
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
                    ErrorLog.reportUnexpectedState();
                    return null;
            }
        }
        Boolean selected = (Boolean) props.g(o43.K);
        if (selected != null) {
            boolean booleanValue = selected;
            if ((role == null || role.a != 4) && value == null) {
                if (booleanValue) {
                    value = resources.getString(R.string.selected);
                } else {
                    value = resources.getString(R.string.not_selected);
                }
            }
        }
        go2 rangeInfo = (go2) props.g(o43.c);
        if (rangeInfo != null) {
            if (rangeInfo != go2.d) {
                if (value == null) {
                    t20 range = rangeInfo.b;
                    float end = range.b;
                    float start = range.a;
                    float fraction;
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
                    value = resources.getString(R.string.template_percent,
                            Integer.valueOf(fraction == 0.0F ? 0 : fraction == 1.0F ? 100 : RangesKt.coerceIn(Math.round(fraction * 100.0F), 1, 99)));
                }
            } else if (value == null) {
                value = resources.getString(R.string.in_progress);
            }
        }
        q43 editableTextKey = o43.G;
        if (props.c(editableTextKey)) {
            b52 unmergedProps = new j43(node.a, true, node.c, config).k().e;
            Collection contentDescription = (Collection) unmergedProps.g(o43.a);
            if (contentDescription == null || contentDescription.isEmpty()) {
                Collection text = (Collection) unmergedProps.g(o43.C);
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

    public static final sh getText(j43 node) {
        sh editableText = (sh) node.d.e.g(o43.G);
        sh firstText = null;
        List list = (List) node.d.e.g(o43.C);
        if (list != null) {
            firstText = (sh) j30.A(list);
        }
        if (editableText == null) {
            return firstText;
        }
        return editableText;
    }

    public static final boolean hasAccessibleContent(j43 node, Resources resources) {
        if (!f75.g(node)) {
            e43 config = node.d;
            if (!config.g) {
                List list = (List) config.e.g(o43.a);
                if ((list != null ? (String) j30.A(list) : null) == null && getText(node) == null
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
    public static final boolean isStandaloneNode(j43 node) {
        if (node.n()) {
            return false;
        }
        List children = j43.j(4, node);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            if (!dg5.a((j43) children.get(i))) {
                return false;
            }
        }
        uj1 parent = node.c.u();
        while (parent != null) {
            e43 config = parent.w();
            if (config != null && config.g) {
                break;
            }
            parent = parent.u();
        }
        return parent == null;
    }

    public static final Rect toRect(ae1 rect) {
        return new Rect(rect.a, rect.b, rect.c, rect.d);
    }

    public static final RectF toRectF(mr2 rect) {
        return new RectF(rect.a, rect.b, rect.c, rect.d);
    }

    public static final mr2 fromRectF(RectF rectF) {
        return new mr2(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }
}
