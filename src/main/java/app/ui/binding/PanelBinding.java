/*
 * Binds a panel layout whose LinearLayout root holds one nested linear layout. inflate builds it
 * from the panel layout resource and passes it to bind, which requires that child and otherwise
 * throws naming it. root and panel both refer to the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PanelBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout linearLayout;
    public final LinearLayout panel;

    private PanelBinding(LinearLayout root, LinearLayout linearLayout, LinearLayout panel) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.panel = panel;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; when attachToParent is true, addView below does
        // it, so parent must then be non-null.
        View root = inflater.inflate(LayoutIds.panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PanelBinding bind(View rootView) {
        int id = ViewIds.panel_layout;

        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            // The cast runs only after the child is found, so a non-LinearLayout root fails here
            // with a ClassCastException.
            LinearLayout panel = (LinearLayout) rootView;
            LinearLayout root = panel;

            return new PanelBinding(root, linearLayout, panel);
        }

        // Only one id is looked up, so the message always names panel_layout's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
