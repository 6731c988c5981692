/*
 * Binds a tile whose root is an already inflated GroupEnhancedListingTileView. It finds the
 * tileSection child and passes it to GroupHeaderBinding.bind, so building this binding also builds
 * and checks the nested header binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;
import com.seltazo.core.adapters.viewHolders.GroupEnhancedListingTileView;

/**
 * The header over a GroupEnhancedListingTileView root (layout tile_group_enhanced_listing); the enhanced tile under it is found by its id. Only bind creates it.
 */
public final class GroupEnhancedTileBinding implements ViewBinding {
  @NonNull
  private final GroupEnhancedListingTileView rootView;

  @NonNull
  public final GroupHeaderBinding tileSection;

  private GroupEnhancedTileBinding(@NonNull GroupEnhancedListingTileView rootView,
      @NonNull GroupHeaderBinding tileSection) {
    this.rootView = rootView;
    this.tileSection = tileSection;
  }

  @Override
  @NonNull
  public GroupEnhancedListingTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupEnhancedTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tileSection;
      View tileSection = ViewBindings.findChildViewById(rootView, id);
      if (tileSection == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and throws its own exception. A failure here may
      // therefore name an id inside the header, not tileSection.
      GroupHeaderBinding binding_tileSection = GroupHeaderBinding.bind(tileSection);

      // The cast requires the root to be the enhanced tile view; any other root type raises
      // ClassCastException.
      return new GroupEnhancedTileBinding((GroupEnhancedListingTileView) rootView, binding_tileSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
