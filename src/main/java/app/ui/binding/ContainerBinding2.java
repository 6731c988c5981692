/*
 * Inflates or wraps the view container layout and holds only its LinearLayout root, with no child
 * lookups. bind checks for null explicitly and then casts. A null root gives a
 * NullPointerException with message "rootView", and a root that is not a LinearLayout gives a
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

/**
 * ViewBinding class for {@link LayoutIds#viewContainer}.
 */
public final class ContainerBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private ContainerBinding2(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The view is inflated unattached so that the returned view is the layout root and not the
     * parent. attachToParent true then requires a non-null parent for addView.
     */
    @NonNull
    public static ContainerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.viewContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerBinding2 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ContainerBinding2((LinearLayout) rootView);
    }
}
