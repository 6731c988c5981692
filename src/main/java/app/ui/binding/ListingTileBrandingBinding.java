/*
 * Binds a listing_tile_branding tree, whose root must be a FrameLayout, and exposes the background
 * view and both logo image views as fields. inflate builds the tree and passes its root to bind.
 * ListingTileContentBinding also calls bind on the branding block it finds inside its own tree.
 * bind looks up the background, the agency logo and the private logo in that order and stops at
 * the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.R;
import com.seltazo.view.impl.image.CustomImageView;

/**
 * The agency branding block of a promoted listing tile: its background and the agency or private-seller logo.
 */
public final class ListingTileBrandingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final CustomImageView logoView;

  @NonNull
  public final CustomImageView privateLogoView;

  private ListingTileBrandingBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull CustomImageView logoView, @NonNull CustomImageView privateLogoView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.logoView = logoView;
    this.privateLogoView = privateLogoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingTileBrandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the result is a free-standing root for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingTileBrandingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns this layout's root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.listing_tile_branding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingTileBrandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tileBrandingBackground;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.tileBrandingLogo;
      CustomImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.tileBrandingPrivateLogo;
      CustomImageView privateLogoView = ViewBindings.findChildViewById(rootView, id);
      if (privateLogoView == null) {
        break missingId;
      }

      return new ListingTileBrandingBinding((FrameLayout) rootView, backgroundView, logoView, privateLogoView);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
