/*
 * Binds a listing_tile_features tree and exposes ten views as fields: an icon and a text for each
 * of five features. inflate builds the tree detached and passes its root to bind, and
 * ListingTileDetailsBinding calls bind on the feature row it finds. bind checks the ten ids in a
 * fixed order, each icon before its text, and stops at the first one absent. Every field is final
 * and is set only after all ten lookups succeed, so a returned binding never has a null view.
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

/**
 * The feature row of a listing tile: bedrooms, bathrooms, parking and two sizes, each an icon and a text.
 */
public final class ListingTileFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bedroomsIcon;

  @NonNull
  public final TextView bedroomsText;

  @NonNull
  public final ImageView bathroomsIcon;

  @NonNull
  public final TextView bathroomsText;

  @NonNull
  public final ImageView parkingIcon;

  @NonNull
  public final TextView parkingText;

  @NonNull
  public final ImageView primarySizeIcon;

  @NonNull
  public final TextView primarySizeText;

  @NonNull
  public final ImageView secondarySizeIcon;

  @NonNull
  public final TextView secondarySizeText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked.
   */
  private ListingTileFeaturesBinding(@NonNull LinearLayout rootView, @NonNull ImageView bedroomsIcon, @NonNull TextView bedroomsText, @NonNull ImageView bathroomsIcon, @NonNull TextView bathroomsText, @NonNull ImageView parkingIcon, @NonNull TextView parkingText, @NonNull ImageView primarySizeIcon, @NonNull TextView primarySizeText, @NonNull ImageView secondarySizeIcon, @NonNull TextView secondarySizeText) {
    this.rootView = rootView;
    this.bedroomsIcon = bedroomsIcon;
    this.bedroomsText = bedroomsText;
    this.bathroomsIcon = bathroomsIcon;
    this.bathroomsText = bathroomsText;
    this.parkingIcon = parkingIcon;
    this.parkingText = parkingText;
    this.primarySizeIcon = primarySizeIcon;
    this.primarySizeText = primarySizeText;
    this.secondarySizeIcon = secondarySizeIcon;
    this.secondarySizeText = secondarySizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingTileFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingTileFeaturesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false because LayoutInflater would otherwise return the parent. The root is added
    // below when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.listing_tile_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingTileFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break skips the constructor call and falls through to the throw after the
    // block, carrying the id set just before the failed lookup.
    missingId: {
      id = R.id.tileFeaturesBedroomsIcon;
      ImageView bedroomsIcon = ViewBindings.findChildViewById(rootView, id);
      if (bedroomsIcon == null) {
        break missingId;
      }

      id = R.id.tileFeaturesBedroomsText;
      TextView bedroomsText = ViewBindings.findChildViewById(rootView, id);
      if (bedroomsText == null) {
        break missingId;
      }

      id = R.id.tileFeaturesBathroomsIcon;
      ImageView bathroomsIcon = ViewBindings.findChildViewById(rootView, id);
      if (bathroomsIcon == null) {
        break missingId;
      }

      id = R.id.tileFeaturesBathroomsText;
      TextView bathroomsText = ViewBindings.findChildViewById(rootView, id);
      if (bathroomsText == null) {
        break missingId;
      }

      id = R.id.tileFeaturesParkingIcon;
      ImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      id = R.id.tileFeaturesParkingText;
      TextView parkingText = ViewBindings.findChildViewById(rootView, id);
      if (parkingText == null) {
        break missingId;
      }

      id = R.id.tileFeaturesPrimarySizeIcon;
      ImageView primarySizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (primarySizeIcon == null) {
        break missingId;
      }

      id = R.id.tileFeaturesPrimarySizeText;
      TextView primarySizeText = ViewBindings.findChildViewById(rootView, id);
      if (primarySizeText == null) {
        break missingId;
      }

      id = R.id.tileFeaturesSecondarySizeIcon;
      ImageView secondarySizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondarySizeIcon == null) {
        break missingId;
      }

      id = R.id.tileFeaturesSecondarySizeText;
      TextView secondarySizeText = ViewBindings.findChildViewById(rootView, id);
      if (secondarySizeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ListingTileFeaturesBinding((LinearLayout) rootView, bedroomsIcon, bedroomsText, bathroomsIcon, bathroomsText, parkingIcon, parkingText, primarySizeIcon, primarySizeText, secondarySizeIcon, secondarySizeText);
    }
    // Example: if the bathrooms text is absent, the lookups stop at the fourth id and the message
    // names tileFeaturesBathroomsText. The six lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
