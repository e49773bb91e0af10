/*
 * Layout listener that keeps a SearchView's suggestion dropdown lined up with its anchor view. On
 * each layout change it sets the dropdown's horizontal offset and width from several inputs: the
 * anchor width, the search plate's left padding, the dropdown background padding and, when
 * iconified by default, the icon width plus text padding.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;


import com.garveno.baic2.R;

public final class SearchViewDropdownAligner implements View.OnLayoutChangeListener {
    public final SearchView searchView;

    public SearchViewDropdownAligner(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        boolean z;
        int i9;
        SearchView searchView = this.searchView;
        AutoCompleteTextView autoCompleteTextView = searchView.mSearchSrcTextView;
        View view2 = searchView.mDropDownAnchor;
        // Does nothing until the anchor has been laid out wider than one pixel.
        if (view2.getWidth() > 1) {
            Resources resources = searchView.getContext().getResources();
            int dimensionPixelSize = searchView.mSearchPlate.getPaddingLeft();
            Rect rect = new Rect();
            boolean z2 = FeatureFlags.FLAG;
            int sizeValue = Sizes.VALUE;
            // Layout direction 1 is right-to-left.
            if (searchView.getLayoutDirection() == 1) {
                z = true;
            } else {
                z = false;
            }
            if (searchView.mIconifiedByDefault) {
                int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                i9 = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + dimensionPixelSize2;
            } else {
                i9 = 0;
            }
            autoCompleteTextView.getDropDownBackground().getPadding(rect);
            // Left-to-right example: plate padding 16, background left 4 and no icon extra give an
            // offset of 16 - 4 = 12. Right-to-left uses -rect.left, giving -4.
            autoCompleteTextView.setDropDownHorizontalOffset(true != z ? dimensionPixelSize - (rect.left + i9) : -rect.left);
            // Example: anchor width 200, background padding 4 and 4, no icon extra and plate
            // padding 16 give 200 + 4 + 4 + 0 - 16 = 192.
            autoCompleteTextView.setDropDownWidth((view2.getWidth() + rect.left + rect.right + i9) - dimensionPixelSize);
        }
    }
}
