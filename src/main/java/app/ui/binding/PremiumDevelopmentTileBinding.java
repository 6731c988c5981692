/*
 * Binds a tile whose root is a PremiumDevelopmentTileView. It holds an included header bound
 * through GalleryBinding, a CustomImageView, and two LinearLayouts, all required. bind resolves
 * them in that order, stops at the first missing one with a NullPointerException naming its
 * resource, and casts the root only after all four are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.seltazo.core.adapters.viewHolders.PremiumDevelopmentTileView;
import com.seltazo.view.impl.image.CustomImageView;

public final class PremiumDevelopmentTileBinding implements ViewBinding {
  @NonNull
  private final PremiumDevelopmentTileView rootView;

  /**
   * The binding built from the included view under ViewIds.galleryHeaderPanel. The view itself is
   * not kept in this class.
   */
  @NonNull
  public final GalleryBinding galleryHeaderPanel;

  @NonNull
  public final CustomImageView imageSnappedBackgroundView;

  @NonNull
  public final LinearLayout premiumProjectInfoZone;

  @NonNull
  public final LinearLayout panelSearchResultFeatures;

  private PremiumDevelopmentTileBinding(@NonNull PremiumDevelopmentTileView rootView,
      @NonNull GalleryBinding galleryHeaderPanel, @NonNull CustomImageView imageSnappedBackgroundView,
      @NonNull LinearLayout premiumProjectInfoZone, @NonNull LinearLayout panelSearchResultFeatures) {
    this.rootView = rootView;
    this.galleryHeaderPanel = galleryHeaderPanel;
    this.imageSnappedBackgroundView = imageSnappedBackgroundView;
    this.premiumProjectInfoZone = premiumProjectInfoZone;
    this.panelSearchResultFeatures = panelSearchResultFeatures;
  }

  @Override
  @NonNull
  public PremiumDevelopmentTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumDevelopmentTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.galleryHeaderPanel;
      View galleryHeaderPanel = ViewBindings.findChildViewById(rootView, id);
      // A null included view ends this if without a break, so control falls to the throw with id
      // still ViewIds.galleryHeaderPanel.
      if (galleryHeaderPanel != null) {
        // GalleryBinding.bind runs before the other three lookups, so an exception from it escapes
        // before they are tried.
        GalleryBinding binding_galleryHeaderPanel = GalleryBinding.bind(galleryHeaderPanel);
        id = ViewIds.imageSnappedBackgroundView;
        CustomImageView imageSnappedBackgroundView = ViewBindings.findChildViewById(rootView, id);
        if (imageSnappedBackgroundView == null) {
          break missingId;
        }

        id = ViewIds.premiumProjectInfoZone;
        LinearLayout premiumProjectInfoZone = ViewBindings.findChildViewById(rootView, id);
        if (premiumProjectInfoZone == null) {
          break missingId;
        }

        id = ViewIds.panelSearchResultFeatures;
        LinearLayout panelSearchResultFeatures = ViewBindings.findChildViewById(rootView, id);
        if (panelSearchResultFeatures == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a PremiumDevelopmentTileView, and
        // it is reached only when all four parts exist.
        return new PremiumDevelopmentTileBinding((PremiumDevelopmentTileView) rootView,
            binding_galleryHeaderPanel, imageSnappedBackgroundView, premiumProjectInfoZone,
            panelSearchResultFeatures);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
