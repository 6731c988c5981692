/*
 * Binds a favourite-listing tile whose root is a custom AddFavouriteListingTileView holding a
 * button, a text input and a LinearLayout. Only bind is offered. It looks up the three children in
 * order and then casts the root to the tile type, so getRoot returns that type directly for
 * callers that need its own methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.seltazo.component.view.InputTextView;
import com.seltazo.core.adapters.viewHolders.AddFavouriteListingTileView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavouriteTileBinding implements ViewBinding {
  @NonNull
  private final AddFavouriteListingTileView rootView;

  @NonNull
  public final Button addFavButton;

  @NonNull
  public final InputTextView addFavInput;

  @NonNull
  public final LinearLayout autoFavouriteLayout;

  private FavouriteTileBinding(@NonNull AddFavouriteListingTileView rootView,
      @NonNull Button addFavButton, @NonNull InputTextView addFavInput,
      @NonNull LinearLayout autoFavouriteLayout) {
    this.rootView = rootView;
    this.addFavButton = addFavButton;
    this.addFavInput = addFavInput;
    this.autoFavouriteLayout = autoFavouriteLayout;
  }

  @Override
  @NonNull
  public AddFavouriteListingTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.addFavButton;
      Button addFavButton = ViewBindings.findChildViewById(rootView, id);
      if (addFavButton == null) {
        break missingId;
      }

      id = ViewIds.addFavInput;
      // InputTextView is a custom view type; assigning the result casts whatever view carries this
      // id to that type.
      InputTextView addFavInput = ViewBindings.findChildViewById(rootView, id);
      if (addFavInput == null) {
        break missingId;
      }

      id = ViewIds.autoFavouriteLayout;
      LinearLayout autoFavouriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoFavouriteLayout == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a root of the wrong type
      // that also lacks a child reports the missing id first.
      return new FavouriteTileBinding((AddFavouriteListingTileView) rootView, addFavButton,
          addFavInput, autoFavouriteLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
