/*
 * Gives typed access to the save-search button of a header section whose root view the caller
 * already has. The binding is created only through bind, which checks that the one required button
 * exists under that root and throws otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Binding of an included section that other bindings bind by its root view: the header with the
 * save-search button.
 */
public final class RootPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSaveSearch;

  /**
   * The root is stored as a plain View with no cast, so any view type may be the section's root.
   */
  private RootPanelBinding(@NonNull View rootView, @NonNull Button btnSaveSearch) {
    this.rootView = rootView;
    this.btnSaveSearch = btnSaveSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootPanelBinding bind(@NonNull View rootView) {
    int id = R.id.btnSaveSearch;
    Button btnSaveSearch = ViewBindings.findChildViewById(rootView, id);
    if (btnSaveSearch == null) {
      // Puts the resource name of the missing id into the message, so the failure names the view
      // that is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RootPanelBinding(rootView, btnSaveSearch);
  }
}
