/*
 * Binds a layout whose root is a Toolbar holding a nested filter-results section and a
 * LinearLayout. bind first binds the nested section through FilterSearchResultsBinding.bind, then
 * finds the LinearLayout, and then uses the root itself as toolbarLayout. ButtonHeaderBinding
 * reaches this class by calling bind on one of its own children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarContainerBinding implements ViewBinding {
    @NonNull
    private final androidx.appcompat.widget.Toolbar rootView;

    @NonNull
    public final FilterSearchResultsBinding filterSearchResults;

    /**
     * This field is found under ViewIds.toolbarContainerLayout, not under
     * ViewIds.toolbarContainer, which is the id ButtonHeaderBinding uses for this whole layout's
     * root.
     */
    @NonNull
    public final LinearLayout toolbarContainer;

    @NonNull
    public final Toolbar toolbarLayout;

    private ToolbarContainerBinding(@NonNull androidx.appcompat.widget.Toolbar rootView,
                                    @NonNull FilterSearchResultsBinding filterSearchResults,
                                    @NonNull LinearLayout toolbarContainer,
                                    @NonNull Toolbar toolbarLayout) {
        this.rootView = rootView;
        this.filterSearchResults = filterSearchResults;
        this.toolbarContainer = toolbarContainer;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public androidx.appcompat.widget.Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.filterSearchResults;
            View filterSearchResults = ViewBindings.findChildViewById(rootView, id);
            // Nested ifs take the place of a break per view. Every path that does not return falls
            // to the single break below, with id still holding whichever lookup failed.
            if (filterSearchResults != null) {
                FilterSearchResultsBinding binding_filterSearchResults =
                        FilterSearchResultsBinding.bind(filterSearchResults);
                // The nested section is bound before this lookup, so any exception from
                // FilterSearchResultsBinding.bind comes before this id is checked.
                id = ViewIds.toolbarContainerLayout;
                LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
                if (toolbarContainer != null) {
                    // The root toolbar doubles as the toolbarLayout field
                    Toolbar toolbarLayout = (Toolbar) rootView;
                    return new ToolbarContainerBinding((androidx.appcompat.widget.Toolbar) rootView,
                            binding_filterSearchResults, toolbarContainer, toolbarLayout);
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
