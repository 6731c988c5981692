/*
 * Binds a showcased development tile: the tile view class as root, a content child wrapped in
 * ShowcasedDevelopmentContentBinding, and a LinearLayout container and a Button found by ID. bind
 * resolves them in that order and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.core.adapters.viewHolders.ShowcasedDevelopmentTileView;

import app.resources.ViewIds;

public final class ShowcasedDevelopmentTileBinding implements ViewBinding {
  @NonNull
  private final ShowcasedDevelopmentTileView rootView;

  @NonNull
  public final ShowcasedDevelopmentContentBinding content;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button button;

  private ShowcasedDevelopmentTileBinding(@NonNull ShowcasedDevelopmentTileView rootView,
      @NonNull final ShowcasedDevelopmentContentBinding content, @NonNull final LinearLayout container,
      @NonNull final Button button) {
    this.rootView = rootView;
    this.content = content;
    this.container = container;
    this.button = button;
  }

  @Override
  @NonNull
  public ShowcasedDevelopmentTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcasedDevelopmentTileBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // PremiumListingTileBinding also uses tile_content, but here the view is bound as a
      // ShowcasedDevelopmentContentBinding. Each tile's layout must hold, under that ID, what its own binding
      // expects.
      id = ViewIds.tile_content;
      final View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The content's nested bind runs before the container and the button are looked up, and its
      // exceptions pass straight out of this method.
      final ShowcasedDevelopmentContentBinding content_ = ShowcasedDevelopmentContentBinding.bind(content);

      id = ViewIds.showcased_development_container;
      // This container is its own child found by ID, not the root as in some other bindings in
      // this package.
      final LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.showcased_development_button;
      final Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not the showcased development tile view class.
      return new ShowcasedDevelopmentTileBinding((ShowcasedDevelopmentTileView) rootView, content_, container, button);
    }
    // The message names the ID kept in id when the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
