/*
 * Binds a listing_tile_content tree. It finds the promoted label, then the branding block, and
 * binds that block as a nested ListingTileBrandingBinding, so one call checks both levels. inflate
 * builds the tree detached and delegates to bind. Any missing view, at this level or inside the
 * branding block, ends in a NullPointerException that names the absent id.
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
 * The promoted content of a listing tile: the promoted label and the branding block.
 */
public final class ListingTileContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promotedLabel;

  @NonNull
  public final ListingTileBrandingBinding brandingBlock;

  private ListingTileContentBinding(@NonNull LinearLayout rootView, @NonNull TextView promotedLabel, @NonNull ListingTileBrandingBinding brandingBlock) {
    this.rootView = rootView;
    this.promotedLabel = promotedLabel;
    this.brandingBlock = brandingBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingTileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingTileContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listing_tile_content, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingTileContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tileContentPromotedLabel;
      TextView promotedLabel = ViewBindings.findChildViewById(rootView, id);
      if (promotedLabel == null) {
        break missingId;
      }

      id = R.id.tileContentBrandingBlock;
      // Found as a plain View, because only the nested binding needs its type and that binding
      // casts it to FrameLayout.
      View brandingBlockView = ViewBindings.findChildViewById(rootView, id);
      if (brandingBlockView == null) {
        break missingId;
      }
      // Exceptions from the nested bind pass through unchanged, so the message may name a branding
      // id, such as the private logo, instead of this block.
      ListingTileBrandingBinding brandingBlock = ListingTileBrandingBinding.bind(brandingBlockView);

      // The root must be a LinearLayout for this cast.
      return new ListingTileContentBinding((LinearLayout) rootView, promotedLabel, brandingBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
