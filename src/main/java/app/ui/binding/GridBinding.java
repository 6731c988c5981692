/*
 * Binds a layout whose root is an ImageGridView holding one ResizableGridView child. bind requires
 * that child and throws with its resource name when it is missing. root and imageGridView are the
 * same object.
 */
package app.ui.binding;

import android.view.View;

import com.seltazo.component.ResizableGridView;
import com.seltazo.component.imagePager.ImageGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class GridBinding implements ViewBinding {
    private final ImageGridView root;
    public final ResizableGridView resizableGrid;
    public final ImageGridView imageGridView;

    private GridBinding(ImageGridView root, ResizableGridView resizableGridView, ImageGridView imageGridView) {
        this.root = root;
        this.resizableGrid = resizableGridView;
        this.imageGridView = imageGridView;
    }

    @Override
    public ImageGridView getRoot() {
        return root;
    }

    public static GridBinding bind(View rootView) {
        int id = ViewIds.grid_resizable_grid;

        ResizableGridView resizableGridView = (ResizableGridView) ViewBindings.findChildViewById(rootView, id);
        if (resizableGridView != null) {
            // The cast runs only after the child is found, so a root of another type fails here
            // with a ClassCastException.
            ImageGridView imageGridView = (ImageGridView) rootView;
            return new GridBinding(imageGridView, resizableGridView, imageGridView);
        }

        // Only one id is looked up, so when this is reached the message always names the resizable
        // grid id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
