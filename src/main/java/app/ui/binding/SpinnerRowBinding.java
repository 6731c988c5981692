/*
 * Binds a row whose LinearLayout root holds an image view and an AppCompatSpinner. inflate builds
 * it from its resource and hands it to bind. bind looks up the image first and the spinner second,
 * then throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SpinnerRowBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView imageView;
    /**
     * Typed as AppCompatSpinner, so the view at this id must be that class or a subclass, or the
     * cast in bind fails.
     */
    public final AppCompatSpinner spinner;

    private SpinnerRowBinding(LinearLayout root, ImageView imageView, AppCompatSpinner spinner) {
        this.root = root;
        this.imageView = imageView;
        this.spinner = spinner;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SpinnerRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; when attachToParent is true, addView does it, so
        // parent must then be non-null.
        View root = inflater.inflate(LayoutIds.spinner_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerRowBinding bind(View rootView) {
        // If the image is found but the spinner is not, id has moved on to spinner_row_spinner,
        // and that is the id the throw reports.
        int id = ViewIds.spinner_row_image;

        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.spinner_row_spinner;

            AppCompatSpinner spinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
            if (spinner != null) {
                // The root is cast only after both children are found.
                return new SpinnerRowBinding((LinearLayout) rootView, imageView, spinner);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
