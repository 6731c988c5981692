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

/**
 * Binding for a map listing tile whose root is a MapListingTileView. It has no inflate method and
 * only binds a view that already exists.
 */
public final class MapListingTileBinding implements ViewBinding {
  /**
   * Typed as MapListingTileView, so getRoot gives callers the custom root without a cast.
   */
  @NonNull
  private final MapListingTileView rootView;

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

  @NonNull
  public final CustomImageView recycleListingPhoto;

  @NonNull
  public final TextView tvListingQuickInfoSize;

  @NonNull
  public final TextView tvListingQuickInfoUpDate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView summaryInfoBarContainer;

  @NonNull
  public final TextView textView;

  /**
   * Private so that every instance comes from bind with all fourteen views present.
   */
  private MapListingTileBinding(@NonNull MapListingTileView rootView,
      @NonNull TextView tilesSuburb, @NonNull TextView tilesMapPrice,
      @NonNull TextView tilesMapBedrooms, @NonNull TextView tilesMapBathroom,
      @NonNull ImageView imgListingQuickInfoPhoto, @NonNull LinearLayout summaryInfoWrapper,
      @NonNull TextView tilesNameSubMap, @NonNull ImageView recycleListingStatus,
      @NonNull CustomImageView recycleListingPhoto, @NonNull TextView tvListingQuickInfoSize,
      @NonNull TextView tvListingQuickInfoUpDate, @NonNull ProgressBar progressBar,
      @NonNull TextView summaryInfoBarContainer, @NonNull TextView textView) {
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
  }

  @Override
  @NonNull
  public MapListingTileView getRoot() {
    return rootView;
  }

  /**
   * Resolves all fourteen views in declaration order. Each lookup searches only below rootView.
   * The result is cast to the declared type, so a view with the right id but another class fails
   * with a ClassCastException.
   */
  @NonNull
  public static MapListingTileBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks out to the throw below, with id still naming the missing view.
    missingId: {
      id = ViewIds.tilesSuburb;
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

      // The root itself must be a MapListingTileView. Any other root class fails here with a
      // ClassCastException.
      return new MapListingTileBinding((MapListingTileView) rootView, tilesSuburb, tilesMapPrice,
          tilesMapBedrooms, tilesMapBathroom, imgListingQuickInfoPhoto, summaryInfoWrapper,
          tilesNameSubMap, recycleListingStatus, recycleListingPhoto, tvListingQuickInfoSize,
          tvListingQuickInfoUpDate, progressBar, summaryInfoBarContainer, textView);
    }
    // The message is built from the resource name of the first id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
