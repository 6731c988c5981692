/*
 * Binds the full listing_tile_info tree, the largest of these bindings: twelve required views and
 * a nested details binding, which in turn nests the feature row. inflate builds the tree detached
 * and passes its root to bind. bind checks each id in field order and binds the details view last,
 * so one call validates three layouts. The first id not found, at any level, ends in a
 * NullPointerException naming it, and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.R;
import com.seltazo.view.impl.image.CustomImageView;

/**
 * The body of a listing tile: image, branding, banners, badges, status, the three featured strips, favourite and location icons and the details block.
 */
public final class ListingTileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomImageView listingImage;

  @NonNull
  public final CustomImageView brandingImage;

  @NonNull
  public final View currentListingIndicator;

  @NonNull
  public final LinearLayout bannersContainer;

  @NonNull
  public final LinearLayout badgesContainer;

  @NonNull
  public final TextView listingStatus;

  @NonNull
  public final LinearLayout stripBlock;

  @NonNull
  public final CustomImageView strip1;

  @NonNull
  public final CustomImageView strip2;

  @NonNull
  public final CustomImageView strip3;

  @NonNull
  public final ImageView listingResultTileFavouriteImage;

  @NonNull
  public final ImageView listingResultTileLocationImage;

  @NonNull
  public final ListingTileDetailsBinding details;

  /**
   * Private, and reached only from bind once every view has been found.
   */
  private ListingTileInfoBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView listingImage, @NonNull CustomImageView brandingImage, @NonNull View currentListingIndicator, @NonNull LinearLayout bannersContainer, @NonNull LinearLayout badgesContainer, @NonNull TextView listingStatus, @NonNull LinearLayout stripBlock, @NonNull CustomImageView strip1, @NonNull CustomImageView strip2, @NonNull CustomImageView strip3, @NonNull ImageView listingResultTileFavouriteImage, @NonNull ImageView listingResultTileLocationImage, @NonNull ListingTileDetailsBinding details) {
    this.rootView = rootView;
    this.listingImage = listingImage;
    this.brandingImage = brandingImage;
    this.currentListingIndicator = currentListingIndicator;
    this.bannersContainer = bannersContainer;
    this.badgesContainer = badgesContainer;
    this.listingStatus = listingStatus;
    this.stripBlock = stripBlock;
    this.strip1 = strip1;
    this.strip2 = strip2;
    this.strip3 = strip3;
    this.listingResultTileFavouriteImage = listingResultTileFavouriteImage;
    this.listingResultTileLocationImage = listingResultTileLocationImage;
    this.details = details;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingTileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingTileInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the section's own root. The root is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.listing_tile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingTileInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the thirteen lookups sets id first, so a break leaves id on the view that failed.
      // The listing image is checked first, so a root with none of these ids is reported by that
      // id.
      id = R.id.tileInfoListingImage;
      CustomImageView listingImage = ViewBindings.findChildViewById(rootView, id);
      if (listingImage == null) {
        break missingId;
      }

      id = R.id.tileInfoBrandingImage;
      CustomImageView brandingImage = ViewBindings.findChildViewById(rootView, id);
      if (brandingImage == null) {
        break missingId;
      }

      id = R.id.tileInfoCurrentListingIndicator;
      View currentListingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentListingIndicator == null) {
        break missingId;
      }

      id = R.id.tileInfoBannersContainer;
      LinearLayout bannersContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannersContainer == null) {
        break missingId;
      }

      id = R.id.tileInfoBadgesContainer;
      LinearLayout badgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgesContainer == null) {
        break missingId;
      }

      id = R.id.tileInfoListingStatus;
      TextView listingStatus = ViewBindings.findChildViewById(rootView, id);
      if (listingStatus == null) {
        break missingId;
      }

      id = R.id.tileInfoStripBlock;
      LinearLayout stripBlock = ViewBindings.findChildViewById(rootView, id);
      if (stripBlock == null) {
        break missingId;
      }

      // Each strip is looked up from the root rather than from the strip block, so the strips are
      // checked independently of the block found above.
      id = R.id.tileInfoStrip1;
      CustomImageView strip1 = ViewBindings.findChildViewById(rootView, id);
      if (strip1 == null) {
        break missingId;
      }

      id = R.id.tileInfoStrip2;
      CustomImageView strip2 = ViewBindings.findChildViewById(rootView, id);
      if (strip2 == null) {
        break missingId;
      }

      id = R.id.tileInfoStrip3;
      CustomImageView strip3 = ViewBindings.findChildViewById(rootView, id);
      if (strip3 == null) {
        break missingId;
      }

      // The field names of the favourite and location icons differ from their ids; only these ids
      // are used in the lookup.
      id = R.id.tileInfoFavouriteImage;
      ImageView listingResultTileFavouriteImage = ViewBindings.findChildViewById(rootView, id);
      if (listingResultTileFavouriteImage == null) {
        break missingId;
      }

      id = R.id.tileInfoLocationImage;
      ImageView listingResultTileLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (listingResultTileLocationImage == null) {
        break missingId;
      }

      id = R.id.tileInfoDetails;
      View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }
      // This call runs ListingTileDetailsBinding and, through it, ListingTileFeaturesBinding, and
      // any failure of theirs propagates unchanged. For example, a missing bedrooms icon is
      // reported as tileFeaturesBedroomsIcon from here.
      ListingTileDetailsBinding details = ListingTileDetailsBinding.bind(detailsView);

      // At this point all fourteen values are non-null. The root must be a LinearLayout for the
      // cast to succeed.
      return new ListingTileInfoBinding((LinearLayout) rootView, listingImage, brandingImage, currentListingIndicator, bannersContainer, badgesContainer, listingStatus, stripBlock, strip1, strip2, strip3, listingResultTileFavouriteImage, listingResultTileLocationImage, details);
    }
    // Resolves the numeric id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
