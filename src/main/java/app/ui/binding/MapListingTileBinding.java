/*
 * Binds a map listing tile whose root is a MapListingTileView, with twenty-seven required child
 * views. Instances come only from bind, applied to a root view the caller supplies. bind resolves
 * the children in order, stops at the first missing one with a NullPointerException naming its
 * resource, and casts the root last. The first fourteen ids come from ViewIds and the last
 * thirteen from R.id constants referenced directly, so the layout handed to bind must carry both
 * sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.seltazo.core.adapters.viewHolders.MapListingTileView;
import com.seltazo.view.impl.image.CustomImageView;

public final class MapListingTileBinding implements ViewBinding {
  /**
   * Typed as MapListingTileView, so getRoot hands callers the custom tile class directly instead
   * of a plain View.
   */
  @NonNull
  private final MapListingTileView rootView;

  /**
   * The fields from here through textView are looked up with ViewIds constants. The fields from
   * photoImage on use R.id constants instead, and both sets must exist under the root.
   */
  @NonNull
  public final TextView tilesSuburb;

  @NonNull
  public final TextView tilesMapPrice;

  @NonNull
  public final TextView tilesMapBedrooms;

  @NonNull
  public final TextView tilesMapBathroom;

  @NonNull
  public final ImageView imgListingQuickInfoPhoto;

  @NonNull
  public final LinearLayout summaryInfoWrapper;

  @NonNull
  public final TextView tilesNameSubMap;

  @NonNull
  public final ImageView recycleListingStatus;

  /**
   * Cast at lookup to CustomImageView, so a view with this id that is only a plain ImageView fails
   * bind with ClassCastException.
   */
  @NonNull
  public final CustomImageView recycleListingPhoto;

  @NonNull
  public final TextView tvListingQuickInfoSize;

  @NonNull
  public final TextView tvListingQuickInfoUpDate;

  /**
   * Resolved like every other child. A layout without this id fails bind, so the view cannot be
   * left out of a variant layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView summaryInfoBarContainer;

  @NonNull
  public final TextView textView;

  /**
   * photoImage is the first field whose id comes directly from R.id. A missing view here is
   * reported by its resource name in the same way as the ViewIds lookups.
   */
  @NonNull
  public final CustomImageView photoImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView bedroomsText;

  @NonNull
  public final TextView bathroomsText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView typeText;

  /**
   * Private so that every instance comes from bind with all twenty-seven views present.
   */
  private MapListingTileBinding(@NonNull MapListingTileView rootView,
      @NonNull TextView tilesSuburb, @NonNull TextView tilesMapPrice,
      @NonNull TextView tilesMapBedrooms, @NonNull TextView tilesMapBathroom,
      @NonNull ImageView imgListingQuickInfoPhoto, @NonNull LinearLayout summaryInfoWrapper,
      @NonNull TextView tilesNameSubMap, @NonNull ImageView recycleListingStatus,
      @NonNull CustomImageView recycleListingPhoto, @NonNull TextView tvListingQuickInfoSize,
      @NonNull TextView tvListingQuickInfoUpDate, @NonNull ProgressBar progressBar,
      @NonNull TextView summaryInfoBarContainer, @NonNull TextView textView,
      @NonNull CustomImageView photoImage,
      @NonNull ImageView thumbnailImage,
      @NonNull ImageView favouriteIcon,
      @NonNull LinearLayout infoContainer,
      @NonNull TextView badgeText,
      @NonNull TextView dateText,
      @NonNull TextView distanceText,
      @NonNull TextView sizeText,
      @NonNull TextView bedroomsText,
      @NonNull TextView bathroomsText,
      @NonNull TextView addressText,
      @NonNull TextView priceText,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.tilesSuburb = tilesSuburb;
    this.tilesMapPrice = tilesMapPrice;
    this.tilesMapBedrooms = tilesMapBedrooms;
    this.tilesMapBathroom = tilesMapBathroom;
    this.imgListingQuickInfoPhoto = imgListingQuickInfoPhoto;
    this.summaryInfoWrapper = summaryInfoWrapper;
    this.tilesNameSubMap = tilesNameSubMap;
    this.recycleListingStatus = recycleListingStatus;
    this.recycleListingPhoto = recycleListingPhoto;
    this.tvListingQuickInfoSize = tvListingQuickInfoSize;
    this.tvListingQuickInfoUpDate = tvListingQuickInfoUpDate;
    this.progressBar = progressBar;
    this.summaryInfoBarContainer = summaryInfoBarContainer;
    this.textView = textView;
    this.photoImage = photoImage;
    this.thumbnailImage = thumbnailImage;
    this.favouriteIcon = favouriteIcon;
    this.infoContainer = infoContainer;
    this.badgeText = badgeText;
    this.dateText = dateText;
    this.distanceText = distanceText;
    this.sizeText = sizeText;
    this.bedroomsText = bedroomsText;
    this.bathroomsText = bathroomsText;
    this.addressText = addressText;
    this.priceText = priceText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public MapListingTileView getRoot() {
    // Returns the same MapListingTileView that bind cast. The binding keeps no other reference to
    // the root.
    return rootView;
  }

  /**
   * Resolves all twenty-seven views in declaration order. Each lookup searches only below rootView.
   * The result is cast to the declared type, so a view with the right id but another class fails
   * with a ClassCastException.
   */
  @NonNull
  public static MapListingTileBinding bind(@NonNull View rootView) {
    // id is set before each lookup and declared outside the labeled block, so the final throw
    // always sees the id of the lookup that failed.
    int id;
    // If rootView is not a ViewGroup, findChildViewById returns null for every id, so bind fails
    // on this first lookup with the message naming ViewIds.tilesSuburb.
    missingId: {
      id = ViewIds.tilesSuburb;
      // When an id occurs more than once under the root, the match inside the earliest direct
      // child's subtree is returned.
      TextView tilesSuburb = ViewBindings.findChildViewById(rootView, id);
      if (tilesSuburb == null) {
        break missingId;
      }

      id = ViewIds.tilesMapPrice;
      TextView tilesMapPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilesMapPrice == null) {
        break missingId;
      }

      id = ViewIds.tilesMapBedrooms;
      TextView tilesMapBedrooms = ViewBindings.findChildViewById(rootView, id);
      if (tilesMapBedrooms == null) {
        break missingId;
      }

      id = ViewIds.tilesMapBathroom;
      TextView tilesMapBathroom = ViewBindings.findChildViewById(rootView, id);
      if (tilesMapBathroom == null) {
        break missingId;
      }

      id = ViewIds.imgListingQuickInfoPhoto;
      ImageView imgListingQuickInfoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgListingQuickInfoPhoto == null) {
        break missingId;
      }

      id = ViewIds.summaryInfoWrapper;
      LinearLayout summaryInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (summaryInfoWrapper == null) {
        break missingId;
      }

      id = ViewIds.tilesNameSubMap;
      TextView tilesNameSubMap = ViewBindings.findChildViewById(rootView, id);
      if (tilesNameSubMap == null) {
        break missingId;
      }

      id = ViewIds.recycleListingStatus;
      ImageView recycleListingStatus = ViewBindings.findChildViewById(rootView, id);
      if (recycleListingStatus == null) {
        break missingId;
      }

      id = ViewIds.recycleListingPhoto;
      CustomImageView recycleListingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recycleListingPhoto == null) {
        break missingId;
      }

      id = ViewIds.tvListingQuickInfoSize;
      TextView tvListingQuickInfoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvListingQuickInfoSize == null) {
        break missingId;
      }

      id = ViewIds.tvListingQuickInfoUpDate;
      TextView tvListingQuickInfoUpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvListingQuickInfoUpDate == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.summaryInfoBarContainer;
      TextView summaryInfoBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryInfoBarContainer == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // From here the ids switch from ViewIds to R.id constants. For example, a layout lacking
      // mapTileDateText passes the badgeText lookup and then breaks with id set to that R.id
      // value.
      id = com.seltazo.R.id.mapTilePhotoImage;
      CustomImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileThumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileFavouriteIcon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileInfoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileBadgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileDateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileDistanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileSizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileBedroomsText;
      TextView bedroomsText = ViewBindings.findChildViewById(rootView, id);
      if (bedroomsText == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileBathroomsText;
      TextView bathroomsText = ViewBindings.findChildViewById(rootView, id);
      if (bathroomsText == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileAddressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTilePriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = com.seltazo.R.id.mapTileTypeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. The MapListingTileView cast is the
      // first check on the root's class, so a wrong root throws ClassCastException only once every
      // child is present.
      return new MapListingTileBinding((MapListingTileView) rootView, tilesSuburb, tilesMapPrice,
          tilesMapBedrooms, tilesMapBathroom, imgListingQuickInfoPhoto, summaryInfoWrapper,
          tilesNameSubMap, recycleListingStatus, recycleListingPhoto, tvListingQuickInfoSize,
          tvListingQuickInfoUpDate, progressBar, summaryInfoBarContainer, textView, photoImage, thumbnailImage, favouriteIcon, infoContainer, badgeText, dateText, distanceText, sizeText, bedroomsText, bathroomsText, addressText, priceText, typeText);
    }
    // getResourceName turns the failing id into its resource name, so the message names the view,
    // for example the resource of ViewIds.progressBar when that lookup broke out.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
