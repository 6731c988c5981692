/*
 * Binds a listing_tile_details tree and exposes four text views plus a nested binding for the
 * feature row. inflate builds the tree detached and passes its root to bind, and
 * ListingTileInfoBinding calls bind on the details view inside its own tree. bind checks price,
 * street address, suburb and description, then finds the features view and binds it as
 * ListingTileFeaturesBinding, so a returned binding covers both layouts. The first id found
 * absent, at either level, is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.R;

/**
 * The text block of a listing tile: price, street address, suburb, description and the feature row.
 */
public final class ListingTileDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView streetAddressText;

  @NonNull
  public final TextView suburbText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ListingTileFeaturesBinding features;

  private ListingTileDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText, @NonNull TextView streetAddressText, @NonNull TextView suburbText, @NonNull TextView descriptionText, @NonNull ListingTileFeaturesBinding features) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.streetAddressText = streetAddressText;
    this.suburbText = suburbText;
    this.descriptionText = descriptionText;
    this.features = features;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingTileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingTileDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listing_tile_details, parent, false);
    // With attachToParent true, the parent must not be null, because addView is called on it after
    // inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingTileDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. id is reassigned each time, so a break leaves it on the view
      // just found missing.
      id = R.id.tileDetailsPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tileDetailsStreetAddressText;
      TextView streetAddressText = ViewBindings.findChildViewById(rootView, id);
      if (streetAddressText == null) {
        break missingId;
      }

      id = R.id.tileDetailsSuburbText;
      TextView suburbText = ViewBindings.findChildViewById(rootView, id);
      if (suburbText == null) {
        break missingId;
      }

      id = R.id.tileDetailsDescriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tileDetailsFeatures;
      // Found as a plain View and typed only by the nested binding, which casts it to
      // LinearLayout.
      View featuresView = ViewBindings.findChildViewById(rootView, id);
      if (featuresView == null) {
        break missingId;
      }
      // The feature row's ten lookups run inside this call and throw their own exception, so a
      // failure here can name a feature id instead of tileDetailsFeatures.
      ListingTileFeaturesBinding features = ListingTileFeaturesBinding.bind(featuresView);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ListingTileDetailsBinding((LinearLayout) rootView, priceText, streetAddressText, suburbText, descriptionText, features);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
