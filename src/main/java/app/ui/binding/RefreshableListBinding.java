/*
 * Binds a list screen with a title, an action button, an overlay, an empty-state container, a
 * progress bar, a RecyclerView and a SwipeRefreshLayout, all under a LinearLayout root. A loading
 * section is wrapped in a nested FooterBinding2. inflate expands the layout and calls bind. bind
 * requires all nine children and throws with the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RefreshableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final FooterBinding2 loadingSection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private RefreshableListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull Button actionButton,
      @NonNull FrameLayout overlay, @NonNull LinearLayout emptyContainer,
      @NonNull FooterBinding2 loadingSection, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.overlay = overlay;
    this.emptyContainer = emptyContainer;
    this.loadingSection = loadingSection;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and is added to parent only when attachToParent is
    // true. That path needs a non-null parent.
    View root = inflater.inflate(LayoutIds.refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListBinding bind(@NonNull View rootView) {
    // id is assigned just before each required lookup, so after any break it holds the ID that
    // failed.
    int id;
    missingId: {
      // Order matters for the message: with the overlay and the recycler view both absent, the
      // exception names the overlay, which is checked first.
      id = ViewIds.refreshable_list_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.refreshable_list_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.refreshable_list_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.refreshable_list_overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ViewIds.refreshable_list_empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The loading section is found as a plain View and only then bound, so FooterBinding2.bind
      // runs only on a non-null view.
      id = ViewIds.refreshable_list_loading_section;
      View loadingSection = ViewBindings.findChildViewById(rootView, id);
      if (loadingSection == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups. If a later view is missing, this
      // nested binding is simply dropped when the exception is thrown.
      FooterBinding2 binding_loadingSection = FooterBinding2.bind(loadingSection);

      id = ViewIds.refreshable_list_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.refreshable_list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe-refresh layout is searched below the LinearLayout root like every other child,
      // not taken as the root.
      id = ViewIds.refreshable_list_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // All references passed here are non-null; the root is cast to LinearLayout at this point.
      return new RefreshableListBinding((LinearLayout) rootView, titleText, contentLayout,
          actionButton, overlay, emptyContainer, binding_loadingSection, progressBar, recyclerView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
