/*
 * Binds a custom filter-results button whose own root view is that button, together with the
 * frame, count text and icon nested inside it. There is no inflate method, so callers must already
 * hold the view, for example from an enclosing layout, and pass it to bind. bind casts the root
 * first, then finds three children in order, and stops on the first one missing with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.seltazo.component.view.FilterSearchResultsButton;

public final class FilterSearchResultsBinding implements ViewBinding {
    @NonNull
    private final FilterSearchResultsButton rootView;

    /**
     * Refers to the same object as rootView, because bind fills both from one cast of the passed
     * view.
     */
    @NonNull
    public final FilterSearchResultsButton filterButton;

    @NonNull
    public final FrameLayout resultsLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView icon;

    private FilterSearchResultsBinding(@NonNull FilterSearchResultsButton rootView,
            @NonNull FilterSearchResultsButton filterButton, @NonNull FrameLayout resultsLayout,
            @NonNull TextView countText, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.resultsLayout = resultsLayout;
        this.countText = countText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FilterSearchResultsButton getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterSearchResultsBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails immediately with
            // a ClassCastException, and id is never read on that path.
            FilterSearchResultsButton filterButton = (FilterSearchResultsButton) rootView;

            id = ViewIds.filterSearchResultsFrame;
            FrameLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultsLayout == null) {
                break missingId;
            }

            id = ViewIds.filterSearchResultsCount;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // Last of the three lookups. If only the icon is missing, the error names
            // ViewIds.filterSearchResultsIcon, since that is the value id holds at the break.
            id = ViewIds.filterSearchResultsIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new FilterSearchResultsBinding((FilterSearchResultsButton) rootView, filterButton, resultsLayout, countText, icon);
        }
        // Reached only through a break, with id holding the child that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
