/*
 * Binds the saved searches section's two LinearLayouts beneath a root that already exists; with no
 * inflate method, callers hand it the included section's root. The root is kept as a plain View
 * with no cast, so any view type can serve as it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Binding of an included section that other bindings bind by its root view: the saved searches
 * section, with the container their views go into.
 */
public final class AgentPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout savedSearchesLayout;

  @NonNull
  public final LinearLayout savedSearchesContainer;

  private AgentPanelBinding(@NonNull View rootView, @NonNull LinearLayout savedSearchesLayout,
      @NonNull LinearLayout savedSearchesContainer) {
    this.rootView = rootView;
    this.savedSearchesLayout = savedSearchesLayout;
    this.savedSearchesContainer = savedSearchesContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.savedSearchesLayout;
      // Lookups run layout first, then container; if both are missing, the error names
      // savedSearchesLayout, the first one tried.
      LinearLayout savedSearchesLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchesLayout == null) {
        break missingId;
      }

      id = R.id.savedSearchesContainer;
      LinearLayout savedSearchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchesContainer == null) {
        break missingId;
      }

      return new AgentPanelBinding(rootView, savedSearchesLayout, savedSearchesContainer);
    }
    // id still holds the lookup that failed, so its resource name identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
