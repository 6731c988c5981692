/*
 * Binds a root that was inflated elsewhere, checking that it contains its loading indicator. There
 * is no inflate method here, so bind is the only way to obtain one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Binding of the included loading section (layout footer2) that other bindings bind by its root
 * view: the root and its loading indicator.
 */
public final class FooterBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  private FooterBinding2(@NonNull View rootView, @NonNull ContentLoadingProgressBar loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding2 bind(@NonNull View rootView) {
    // A null root is rejected with its own message before any lookup is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is kept as a plain View with no cast, so a root of any view type that contains this
    // id can be bound.
    int id = R.id.footer2_loading_view;
    ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
    if (loadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FooterBinding2(rootView, loadingView);
  }
}
