/*
 * Binds a screen whose RelativeLayout root holds a toolbar and two included sections, a grid
 * header and the image pager. bind() resolves each include and wraps it in its own binding before
 * moving on, then finds the toolbar, so a failure inside an include is reported before the toolbar
 * is checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

public final class ScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridBinding headerBinding;

  @NonNull
  public final ImagePagerBinding pagerBinding;

  @NonNull
  public final Toolbar toolbar;

  private ScreenBinding(@NonNull RelativeLayout rootView, @NonNull GridBinding headerBinding,
      @NonNull ImagePagerBinding pagerBinding, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.pagerBinding = pagerBinding;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the inflater has no parent from which to create
    // layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.screenHeaderView;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      GridBinding headerBinding2 = GridBinding.bind(headerBinding);

      id = R.id.pagerView;
      View pagerBinding = ViewBindings.findChildViewById(rootView, id);
      if (pagerBinding == null) {
        break missingId;
      }
      // ImagePagerBinding.bind casts the pagerView view itself to ImagePagerView and looks up its
      // seven children, so a problem there throws from inside that call with its own missing id.
      ImagePagerBinding pagerBinding2 = ImagePagerBinding.bind(pagerBinding);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every argument is non-null here; only the root cast can still fail.
      return new ScreenBinding((RelativeLayout) rootView, headerBinding2, pagerBinding2, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
