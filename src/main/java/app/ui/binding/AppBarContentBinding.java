/*
 * Binds the views of an app-bar layout to typed fields. inflate loads the layout resource and
 * hands the root to bind, which looks up each required child by ID and wraps the nested toolbar
 * view in its own MapToolbarBinding. Every field is final and set once in the private constructor,
 * so a binding exists only if every lookup succeeded. Otherwise bind throws NullPointerException
 * naming the first ID it could not find.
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

public final class AppBarContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MapToolbarBinding toolbar;

  private AppBarContentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomFrame,
      @NonNull FrameLayout contentFrame, @NonNull AppBarLayout appBar,
      @NonNull MapToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.contentFrame = contentFrame;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.appBarContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // The lookups run in a fixed order and id keeps the last one tried, so when several views are
    // missing only the first in this order is named.
    missingId: {
      id = ViewIds.contentFrameId;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = ViewIds.bottomFrameId;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.appBarId;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.toolbarId;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root view goes through MapToolbarBinding.bind
      // and that binding is stored instead of the view.
      MapToolbarBinding binding_toolbar = MapToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AppBarContentBinding((LinearLayout) rootView, bottomFrame, contentFrame, appBar, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
