/*
 * Binds a LinearLayout that contains a header view, found by ViewIds.details_header and wrapped in
 * a RootOnlyBinding. Only bind is provided, so the caller must already hold the inflated view
 * tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class HeaderContainerBinding implements ViewBinding {
  private final LinearLayout root;

  public final RootOnlyBinding header;

  /**
   * The same LinearLayout instance as root; both come from rootView.
   */
  public final LinearLayout container;

  private HeaderContainerBinding(LinearLayout root, RootOnlyBinding header,
      LinearLayout container) {
    this.root = root;
    this.header = header;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.details_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      RootOnlyBinding binding_header = RootOnlyBinding.bind(header);

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new HeaderContainerBinding((LinearLayout) rootView, binding_header, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
