/*
 * Wraps a view that is itself a TabSortSearchResultsButton and looks up no children; root and
 * tabSortButton refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import com.seltazo.component.view.TabSortSearchResultsButton;

import androidx.viewbinding.ViewBinding;

public final class TabSortButtonBinding implements ViewBinding {
    private final TabSortSearchResultsButton root;
    public final TabSortSearchResultsButton tabSortButton;

    private TabSortButtonBinding(TabSortSearchResultsButton root,
            TabSortSearchResultsButton tabSortButton) {
        this.root = root;
        this.tabSortButton = tabSortButton;
    }

    @Override
    public TabSortSearchResultsButton getRoot() {
        return root;
    }

    public static TabSortButtonBinding bind(View rootView) {
        // Casting null would succeed and store null in both fields, so null is rejected explicitly
        // here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A non-null view of another type throws a ClassCastException here.
        TabSortSearchResultsButton tabSortButton = (TabSortSearchResultsButton) rootView;

        return new TabSortButtonBinding(tabSortButton, tabSortButton);
    }
}
