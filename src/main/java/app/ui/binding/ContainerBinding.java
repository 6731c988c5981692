/*
 * Binds a layout with a LinearLayout root that holds a nested linear layout, an image button and
 * two further linear layouts for an empty state and for content. bind checks the four children in
 * a fixed order. If any is absent it leaves the labelled block early and throws with that view's
 * resource name. Both root and container refer to the root view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;
import com.seltazo.R;

public final class ContainerBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout linearLayout;
    public final LinearLayout container;
    public final ImageButton btnLocation;
    public final LinearLayout emptyStateView;
    public final LinearLayout contentView;

    private ContainerBinding(LinearLayout root, LinearLayout linearLayout, LinearLayout container,
            ImageButton btnLocation, LinearLayout emptyStateView, LinearLayout contentView) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.container = container;
        this.btnLocation = btnLocation;
        this.emptyStateView = emptyStateView;
        this.contentView = contentView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ContainerBinding bind(View rootView) {
        int id = ViewIds.container_layout;

        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // Each break in this labelled block skips construction and falls through to the throw,
        // with id still set to the view that was not found.
        missingId: if (linearLayout != null) {
            id = R.id.btnLocation;
            ImageButton btnLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnLocation == null) break missingId;
            id = R.id.emptyStateView;
            LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) break missingId;
            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            // The cast runs only after all four children are found, so a root that is not a
            // LinearLayout fails here with a ClassCastException.
            LinearLayout container = (LinearLayout) rootView;
            LinearLayout root = container;

            return new ContainerBinding(root, linearLayout, container, btnLocation, emptyStateView, contentView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
