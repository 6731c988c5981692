/*
 * Wraps a view that is itself a GalleryImageItem and looks up no children; root and galleryItem
 * are the same object.
 */
package app.ui.binding;

import android.view.View;

import com.seltazo.component.imagePager.GalleryImageItem;

import androidx.viewbinding.ViewBinding;

public final class GalleryItemBinding implements ViewBinding {
    private final GalleryImageItem root;
    public final GalleryImageItem galleryItem;

    private GalleryItemBinding(GalleryImageItem root, GalleryImageItem galleryImageItem) {
        this.root = root;
        this.galleryItem = galleryImageItem;
    }

    @Override
    public GalleryImageItem getRoot() {
        return root;
    }

    public static GalleryItemBinding bind(View rootView) {
        // Casting null succeeds in Java, so without this check a null view would pass the cast
        // below and give a binding holding null; a non-null view of another type fails that cast
        // instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        GalleryImageItem root = (GalleryImageItem) rootView;
        GalleryImageItem galleryImageItem = root;

        return new GalleryItemBinding(root, galleryImageItem);
    }
}
