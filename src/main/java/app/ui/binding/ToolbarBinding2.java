/*
 * Binds a layout whose root is itself an AppCompat Toolbar containing a required RelativeLayout.
 * bind looks up the content layout, then casts the root and stores that one Toolbar as both root
 * and toolbar. A missing content layout ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * ViewBinding class for a layout whose root is a toolbar.
 */
public final class ToolbarBinding2 implements ViewBinding {
    @NonNull
    private final Toolbar root;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Same instance as root.
     */
    @NonNull
    public final Toolbar toolbar;

    private ToolbarBinding2(@NonNull Toolbar root, @NonNull RelativeLayout contentLayout,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.toolbarContentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a missing content layout is reported before a
            // root of the wrong type would throw ClassCastException.
            Toolbar toolbar = (Toolbar) rootView;

            return new ToolbarBinding2(toolbar, contentLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
