/*
 * Binds a layout whose root is a Toolbar containing a LinearLayout. bind finds that LinearLayout
 * and returns a binding in which the root Toolbar fills both getRoot and filterToolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarSectionBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final LinearLayout filterContainer;

    /**
     * This is the same object as rootView, so changes made through either reference affect the one
     * toolbar.
     */
    @NonNull
    public final Toolbar filterToolbar;

    private ToolbarSectionBinding(@NonNull Toolbar rootView,
                                  @NonNull LinearLayout filterContainer,
                                  @NonNull Toolbar filterToolbar) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
        this.filterToolbar = filterToolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.filterContainer;
            // The search covers only the views below the root, so the root itself never matches
            // this id.
            LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterContainer == null) {
                break missingId;
            }

            return new ToolbarSectionBinding((Toolbar) rootView, filterContainer,
                    (Toolbar) rootView);
        }
        // Only one lookup can fail here, so the message always names ViewIds.filterContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
