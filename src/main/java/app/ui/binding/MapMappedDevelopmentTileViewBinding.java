/*
 * Binds a mapped development tile view used as a layout root to its image, container, photo,
 * progress bar and five text views. No inflate method exists here, so callers pass an already
 * inflated root to bind. bind finds each child by ID in a fixed order and creates the binding only
 * when all ten are present. Otherwise it throws NullPointerException naming the first ID that
 * returned null.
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

import com.seltazo.core.adapters.viewHolders.MapMappedDevelopmentTileView;
import com.seltazo.view.impl.image.CustomImageView;

import app.resources.ViewIds;

/**
 * Unlike MapDevelopmentTileViewBinding, this binding has no separate field for the root; getRoot
 * is the only way to reach it.
 */
public final class MapMappedDevelopmentTileViewBinding implements ViewBinding {
  @NonNull
  private final MapMappedDevelopmentTileView rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView bathroomsText;

  @NonNull
  public final TextView bedroomsText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomImageView photo;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView titleText;

  private MapMappedDevelopmentTileViewBinding(@NonNull MapMappedDevelopmentTileView rootView,
      @NonNull TextView addressText, @NonNull LinearLayout container,
      @NonNull TextView bathroomsText, @NonNull TextView bedroomsText, @NonNull ImageView image,
      @NonNull TextView priceText, @NonNull ProgressBar progressBar,
      @NonNull CustomImageView photo, @NonNull TextView sizeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.container = container;
    this.bathroomsText = bathroomsText;
    this.bedroomsText = bedroomsText;
    this.image = image;
    this.priceText = priceText;
    this.progressBar = progressBar;
    this.photo = photo;
    this.sizeText = sizeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MapMappedDevelopmentTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMappedDevelopmentTileViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // Lookups run in this order: image, container, address, photo, bathrooms, bedrooms, progress
    // bar, price, size, title. The first missing one ends the block and is named in the exception.
    missingId: {
      id = ViewIds.imageId;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.containerId;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.addressTextId;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.photoId;
      // The view with the photo ID must be a CustomImageView, matching the declared field type.
      CustomImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ViewIds.bathroomsTextId;
      TextView bathroomsText = ViewBindings.findChildViewById(rootView, id);
      if (bathroomsText == null) {
        break missingId;
      }

      id = ViewIds.bedroomsTextId;
      TextView bedroomsText = ViewBindings.findChildViewById(rootView, id);
      if (bedroomsText == null) {
        break missingId;
      }

      id = ViewIds.progressBarId;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.priceTextId;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.sizeTextId;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = ViewIds.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds, so a missing child is reported
      // before any check of the root type.
      return new MapMappedDevelopmentTileViewBinding((MapMappedDevelopmentTileView) rootView, addressText, container, bathroomsText, bedroomsText, image, priceText, progressBar, photo, sizeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name makes the failing ID readable in crash reports.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
