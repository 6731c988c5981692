/*
 * Binds a footer whose two children are both optional, so unlike the other bindings here it never
 * throws for a missing view. A grid child, when found, is wrapped by ImageThumbsGridBinding.bind,
 * and the button is stored as found, possibly null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class FooterBinding implements ViewBinding {
    private final View root;
    public final ImageThumbsGridBinding imageThumbsGrid;
    public final View footerView;
    public final Button button;

    private FooterBinding(View root, ImageThumbsGridBinding imageThumbsGrid, View footerView, Button button) {
        this.root = root;
        this.imageThumbsGrid = imageThumbsGrid;
        this.footerView = footerView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FooterBinding bind(View rootView) {
        // Both child views are optional in this layout and may be null.
        View imageThumbsGridView = ViewBindings.findChildViewById(rootView, ViewIds.footer_image_thumbs_grid);
        // The nested binding is created only when its view exists and is null otherwise, so
        // callers must check imageThumbsGrid before using it.
        ImageThumbsGridBinding imageThumbsGrid = imageThumbsGridView != null
                ? ImageThumbsGridBinding.bind(imageThumbsGridView) : null;
        Button button = (Button) ViewBindings.findChildViewById(rootView, ViewIds.footer_button);
        // rootView fills both root and footerView, so these two fields refer to the same view;
        // root is typed View, so no cast is made.
        return new FooterBinding(rootView, imageThumbsGrid, rootView, button);
    }
}
