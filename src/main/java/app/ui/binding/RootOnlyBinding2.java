/*
 * Wraps an already inflated view whose root must be a LinearLayout, with no children to look up.
 * bind throws a NullPointerException with message "rootView" on null, and ClassCastException on a
 * root that is not a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding class for a layout that holds only its root view.
 */
public final class RootOnlyBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private RootOnlyBinding2(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RootOnlyBinding2 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootOnlyBinding2((LinearLayout) rootView);
    }
}
