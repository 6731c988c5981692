package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

/**
 * root and container both refer to the bound view, and linearLayout is a required child under it.
 */
public final class ContainerBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout linearLayout;
    public final LinearLayout container;

    private ContainerBinding(LinearLayout root, LinearLayout linearLayout, LinearLayout container) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Has no inflate method, so callers pass a view already inflated. A missing child is reported
     * by resource name before the root cast runs.
     */
    public static ContainerBinding bind(View rootView) {
        int id = ViewIds.container_layout;

        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            LinearLayout container = (LinearLayout) rootView;
            LinearLayout root = container;

            return new ContainerBinding(root, linearLayout, container);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
