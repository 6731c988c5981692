/*
 * Binds an ImageThumbsGridView root holding a resizable grid and a linear container. bind checks
 * the grid, then the container, and throws naming whichever is absent first. The root itself is
 * stored twice: once as the private root and once as the public thumbsGrid field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.ResizableGridView;
import com.seltazo.component.imagePager.ImageThumbsGridView;

public final class ImageThumbsGridBinding implements ViewBinding {
  @NonNull private final ImageThumbsGridView rootView;

  @NonNull public final ResizableGridView gridView;

  @NonNull public final LinearLayout container;

  @NonNull public final ImageThumbsGridView thumbsGrid;

  private ImageThumbsGridBinding(@NonNull ImageThumbsGridView rootView,
      @NonNull ResizableGridView gridView, @NonNull LinearLayout container,
      @NonNull ImageThumbsGridView thumbsGrid) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.container = container;
    this.thumbsGrid = thumbsGrid;
  }

  @Override
  @NonNull
  public ImageThumbsGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageThumbsGridBinding bind(@NonNull View rootView) {
    int id;
    // Only the two children need lookups and the root needs none, so when a lookup fails, id can
    // only be thumbsGridView or thumbsContainer.
    missingId: {
      id = app.resources.ViewIds.thumbsGridView;
      ResizableGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.thumbsContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root view is itself the thumbs grid
      ImageThumbsGridView thumbsGrid = (ImageThumbsGridView) rootView;

      // thumbsGrid and the root argument are the same object, so getRoot() and thumbsGrid return
      // identical references. The cast throws ClassCastException if the root is a different view
      // type.
      return new ImageThumbsGridBinding((ImageThumbsGridView) rootView, gridView, container,
          thumbsGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
