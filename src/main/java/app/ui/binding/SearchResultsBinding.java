/*
 * Binds a search results screen under a FrameLayout root. It exposes a RecyclerView, a material
 * AppBarLayout, a title text, and an empty-state area wrapped by a nested ToolbarFrameBinding. Two
 * inflate overloads lead to bind. bind needs all four children and throws, naming the first
 * missing ID, otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarFrameBinding emptyState;

  private SearchResultsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull AppBarLayout appBar, @NonNull TextView title,
      @NonNull ToolbarFrameBinding emptyState) {
    this.rootView = rootView;
    this.list = list;
    this.appBar = appBar;
    this.title = title;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent and false, so the root is neither attached
    // nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. The three-argument overload adds it to parent only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run list, app bar, title, empty state. When several are missing, the earliest in
      // that order is named.
      id = ViewIds.search_results_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.search_results_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.search_results_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.search_results_empty_state;
      // The empty-state view is fetched as a plain View and wrapped only after its null check.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      ToolbarFrameBinding binding_emptyState = ToolbarFrameBinding.bind(emptyState);

      // The root must be a FrameLayout for this cast to succeed.
      return new SearchResultsBinding((FrameLayout) rootView, list, appBar, title,
          binding_emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
