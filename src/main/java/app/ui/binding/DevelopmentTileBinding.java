/*
 * Wraps an existing tile view, found by id rather than inflated, into its header binding and
 * detail panel. The header is bound through DevelopmentHeaderBinding.bind, which requires all five
 * header views, before detailPanel is looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Views every development tile shares: the header and the detail panel shown while its listing is selected. Only bind creates it, over the tile's own card.
 */
public final class DevelopmentTileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DevelopmentHeaderBinding headerBar;

  @NonNull
  public final LinearLayout detailPanel;

  private DevelopmentTileBinding(@NonNull CardView rootView,
      @NonNull DevelopmentHeaderBinding headerBar,
      @NonNull LinearLayout detailPanel) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.detailPanel = detailPanel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevelopmentTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerBar;
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      // A header missing one of its own views throws from here with that inner id, even if
      // detailPanel is also missing.
      DevelopmentHeaderBinding binding_headerBar = DevelopmentHeaderBinding.bind(headerBar);

      id = R.id.detailPanel;
      LinearLayout detailPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailPanel == null) {
        break missingId;
      }

      // Requires the root to be a CardView; the header and panel are both checked before this
      // cast.
      return new DevelopmentTileBinding((CardView) rootView, binding_headerBar, detailPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
