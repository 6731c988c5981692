/*
 * Binds a LinearLayout-rooted app bar layout. It holds one included toolbar bound through
 * MapToolbarBinding, an AppBarLayout, and two FrameLayout containers. inflate, which uses no
 * parent, and inflateWithParent both inflate LayoutIds.mainAppBar and end in bind. bind resolves
 * the four parts in order and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MainAppBarBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the included view under ViewIds.appBarLayout, not an AppBarLayout
   * widget. The AppBarLayout itself is anchorAppBar.
   */
  @NonNull
  public final MapToolbarBinding appBarLayout;

  @NonNull
  public final AppBarLayout anchorAppBar;

  @NonNull
  public final FrameLayout fragContainerSearchForm;

  @NonNull
  public final FrameLayout showGoogleLayoutAd;

  private MainAppBarBinding2(@NonNull LinearLayout rootView, @NonNull MapToolbarBinding appBarLayout,
      @NonNull AppBarLayout anchorAppBar, @NonNull FrameLayout fragContainerSearchForm,
      @NonNull FrameLayout showGoogleLayoutAd) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.anchorAppBar = anchorAppBar;
    this.fragContainerSearchForm = fragContainerSearchForm;
    this.showGoogleLayoutAd = showGoogleLayoutAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAppBarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // If the included view is missing, this if ends without a break and control reaches the
      // throw with id still ViewIds.appBarLayout.
      if (appBarLayout != null) {
        // MapToolbarBinding.bind runs before the remaining three lookups, so its own failures
        // surface first.
        MapToolbarBinding binding_appBarLayout = MapToolbarBinding.bind(appBarLayout);
        id = ViewIds.anchorAppBar;
        AppBarLayout anchorAppBar = ViewBindings.findChildViewById(rootView, id);
        if (anchorAppBar == null) {
          break missingId;
        }

        id = ViewIds.fragContainerSearchForm;
        FrameLayout fragContainerSearchForm = ViewBindings.findChildViewById(rootView, id);
        if (fragContainerSearchForm == null) {
          break missingId;
        }

        id = ViewIds.showGoogleLayoutAd;
        FrameLayout showGoogleLayoutAd = ViewBindings.findChildViewById(rootView, id);
        if (showGoogleLayoutAd == null) {
          break missingId;
        }

        // The LinearLayout cast is applied only after all four parts are found, and it throws
        // ClassCastException for any other root class.
        return new MainAppBarBinding2((LinearLayout) rootView, binding_appBarLayout, anchorAppBar,
            fragContainerSearchForm, showGoogleLayoutAd);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static MainAppBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps inflateWithParent from calling addView on the null parent.
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it to {@code parent}.
   */
  @NonNull
  public static MainAppBarBinding2 inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it before bind.
    View root = inflater.inflate(LayoutIds.mainAppBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
