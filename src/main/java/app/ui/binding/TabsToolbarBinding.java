/*
 * Exposes the toolbar sub-tree: a Toolbar and a LinearLayout for its content, both found under a
 * LinearLayout root. It can inflate R.layout.tabs_toolbar itself, or bind a view that is already
 * there, as TabsLayoutBinding does with its toolbarLayout child. bind returns a holder only when
 * both views are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Views of the saved screen's toolbar (layout tabs_toolbar): the toolbar and the content shown in it, in the form the view-binding compiler generates.
 */
public final class TabsToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContent;

  private TabsToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the toolbar root itself, which bind requires.
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.tabs_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsToolbarBinding bind(@NonNull View rootView) {
    int id;
    // toolbar is checked before toolbarContent, so the first absent one is reported; the value
    // left in id is what gets named.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      // The generic findChildViewById returns the type the variable expects. A view with this id
      // that is not a LinearLayout fails on assignment with ClassCastException rather than taking
      // the missing-id path.
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      // The root cast requires the top of tabs_toolbar, or of the bound view, to be a
      // LinearLayout.
      return new TabsToolbarBinding((LinearLayout) rootView, toolbar, toolbarContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
