/*
 * Binds a LinearLayout root that holds an AppBarLayout, a Toolbar, a header RelativeLayout, a
 * FrameLayout, a ScrollView and a sort spinner. inflate builds LayoutIds.toolbar_scroll, with a
 * no-parent overload, and passes the tree to bind. bind requires six children, checked as
 * container, header, frame, scroll_view, sort_spinner and app_bar, and throws naming the first
 * absent one. The Toolbar is looked up last and is not checked, so the finished binding may carry
 * a null toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarScrollBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Found by ViewIds.container as a child view, so it is a separate view from root rather than the
   * root reused.
   */
  public final LinearLayout container;

  public final RelativeLayout header;

  public final FrameLayout frame;

  public final ScrollView scrollView;

  /**
   * Typed as AppCompatSpinner, so a plain Spinner under sort_spinner would fail the implicit cast
   * in bind.
   */
  public final AppCompatSpinner sortSpinner;

  public final AppBarLayout appBar;

  /**
   * May be null, since bind stores whatever the toolbar lookup returns without checking it;
   * callers must test it before use.
   */
  public final Toolbar toolbar;

  private ToolbarScrollBinding(LinearLayout root, LinearLayout container, RelativeLayout header,
      FrameLayout frame, ScrollView scrollView, AppCompatSpinner sortSpinner, AppBarLayout appBar,
      Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.header = header;
    this.frame = frame;
    this.scrollView = scrollView;
    this.sortSpinner = sortSpinner;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so addView is never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters here. Attaching waits for the explicit
    // addView, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.toolbar_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarScrollBinding bind(@NonNull View rootView) {
    // Never updated for the toolbar lookup, so a missing toolbar can never appear in the exception
    // message. For example, with app_bar absent the message names app_bar.
    int id;
    missingId: {
      id = ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.sort_spinner;
      AppCompatSpinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The toolbar is optional in this layout
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);

      // The toolbar argument is passed through unchecked; every other argument is non-null by this
      // point.
      return new ToolbarScrollBinding((LinearLayout) rootView, container, header, frame, scrollView,
          sortSpinner, appBar, toolbar);
    }
    // Reached only by a break from one of the six required lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
