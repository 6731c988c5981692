/*
 * Binds a saved-property tile whose root is a SavePropertyTileView. It exposes a LinearLayout
 * container and four nested bindings for the header, details, price section and action bar. bind
 * finds each part in turn and binds the nested ones as it goes. If any part is absent, it throws
 * with the ID that was looked up last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.seltazo.core.adapters.viewHolders.SavePropertyTileView;

public final class SavePropertyTileBinding implements ViewBinding {
  @NonNull
  private final SavePropertyTileView rootView;

  @NonNull
  public final GroupListingTileBinding header;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ListingTileBinding3 details;

  @NonNull
  public final SavedPropertyCommentBinding priceSection;

  @NonNull
  public final InputFormBinding3 actionBar;

  private SavePropertyTileBinding(@NonNull SavePropertyTileView rootView,
      @NonNull GroupListingTileBinding header, @NonNull LinearLayout container,
      @NonNull ListingTileBinding3 details, @NonNull SavedPropertyCommentBinding priceSection,
      @NonNull InputFormBinding3 actionBar) {
    this.rootView = rootView;
    this.header = header;
    this.container = container;
    this.details = details;
    this.priceSection = priceSection;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public SavePropertyTileView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavePropertyTileBinding bind(@NonNull View rootView) {
    int id;
    // This block mixes a single break with nested ifs. Leaving any branch without returning falls
    // through to the throw below.
    missingId: {
      id = ViewIds.save_property_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      // The header is bound before the container is searched, so the header's nested bind runs
      // even when the container turns out to be missing.
      if (header != null) {
        GroupListingTileBinding binding_header = GroupListingTileBinding.bind(header);
        id = ViewIds.save_property_container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
          break missingId;
        }

        id = ViewIds.save_property_details;
        View details = ViewBindings.findChildViewById(rootView, id);
        // When a nested view is null, its if is skipped and control falls out of the block. id
        // still holds that view's ID, which gives the correct message.
        if (details != null) {
          ListingTileBinding3 binding_details = ListingTileBinding3.bind(details);
          id = ViewIds.save_property_price_section;
          View priceSection = ViewBindings.findChildViewById(rootView, id);
          if (priceSection != null) {
            SavedPropertyCommentBinding binding_priceSection = SavedPropertyCommentBinding.bind(priceSection);
            id = ViewIds.save_property_action_bar;
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            // Only the innermost branch returns, so all five parts must be found for a binding to
            // be built.
            if (actionBar != null) {
              InputFormBinding3 binding_actionBar = InputFormBinding3.bind(actionBar);
              return new SavePropertyTileBinding((SavePropertyTileView) rootView, binding_header,
                  container, binding_details, binding_priceSection, binding_actionBar);
            }
          }
        }
      }
    }
    // Reached either by the container break or by falling out of any failed if. In every case id
    // names the last ID searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
