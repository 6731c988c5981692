/*
 * Binds a map result tile whose root is a dedicated tile view class and exposes twelve children:
 * nine texts (title, address, price, beds, baths, count, label, status, footer), an ImageView, a
 * CustomImageView and a ProgressBar. There is no inflate method, so the tile is built elsewhere
 * and passed to bind. bind resolves the children by ID in the order the fields are declared. It
 * builds the binding only if all are found, and otherwise throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.core.adapters.viewHolders.MappedResultListingTileView;
import com.seltazo.view.impl.image.CustomImageView;

import app.resources.ViewIds;

public final class MappedResultTileBinding implements ViewBinding {
  @NonNull
  private final MappedResultListingTileView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView bedsText;

  @NonNull
  public final TextView bathsText;

  /**
   * image and photo are separate children with separate IDs; only photo is the CustomImageView
   * type.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomImageView photo;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  private MappedResultTileBinding(@NonNull MappedResultListingTileView rootView,
      @NonNull final TextView titleText, @NonNull final TextView addressText,
      @NonNull final TextView priceText, @NonNull final TextView bedsText,
      @NonNull final TextView bathsText, @NonNull final ImageView image,
      @NonNull final CustomImageView photo, @NonNull final TextView countText,
      @NonNull final ProgressBar progressBar, @NonNull final TextView labelText,
      @NonNull final TextView statusText, @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.addressText = addressText;
    this.priceText = priceText;
    this.bedsText = bedsText;
    this.bathsText = bathsText;
    this.image = image;
    this.photo = photo;
    this.countText = countText;
    this.progressBar = progressBar;
    this.labelText = labelText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public MappedResultListingTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static MappedResultTileBinding bind(@NonNull final View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor call and lands on the throw, with id
    // naming the lookup that failed.
    missingId: {
      id = ViewIds.mapped_result_title;
      // findChildViewById is generic, so its result is assigned straight to the declared type; a
      // view with the right ID but the wrong class fails here with ClassCastException, not through
      // the missing-ID path.
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_address;
      final TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_price;
      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_beds;
      final TextView bedsText = ViewBindings.findChildViewById(rootView, id);
      if (bedsText == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_baths;
      final TextView bathsText = ViewBindings.findChildViewById(rootView, id);
      if (bathsText == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_image;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_photo;
      final CustomImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_count;
      final TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_progress;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_label;
      final TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_status;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.mapped_result_footer;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to the tile view class only after all twelve lookups succeed.
      return new MappedResultTileBinding((MappedResultListingTileView) rootView, titleText, addressText, priceText, bedsText, bathsText, image, photo, countText, progressBar, labelText, statusText, footerText);
    }
    // The message carries the resource name of the first ID whose view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
