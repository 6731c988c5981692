/*
 * Wraps a view that must itself be a LinearLayout, looking up no children; root and linearLayout
 * are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout linearLayout;

    private RootOnlyBinding(LinearLayout root, LinearLayout linearLayout) {
        this.root = root;
        this.linearLayout = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RootOnlyBinding bind(View rootView) {
        // Casting null succeeds, so this check is what keeps a binding from holding a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A non-null view of another type throws a ClassCastException here.
        LinearLayout linearLayout = (LinearLayout) rootView;
        LinearLayout root = linearLayout;

        return new RootOnlyBinding(root, linearLayout);
    }
}
