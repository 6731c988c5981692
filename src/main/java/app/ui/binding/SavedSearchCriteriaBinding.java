/*
 * Gives typed access to the criteria view of the saved_search_criteria layout. inflate builds the
 * view tree and passes it to bind. bind finds the single required child and wraps it together with
 * the root, which it casts to LinearLayout. If the child is missing, bind throws an exception
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;
import com.seltazo.view.impl.SearchDetailsView;

/**
 * Criteria part of a saved search card (layout saved_search_criteria), in the form the view-binding compiler generates.
 */
public final class SavedSearchCriteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view of this id must be a SearchDetailsView. The lookup result is cast to that type when it
   * is assigned, so a view of another class fails with ClassCastException instead of reaching the
   * error path.
   */
  @NonNull
  public final SearchDetailsView searchDetails;

  private SavedSearchCriteriaBinding(@NonNull LinearLayout rootView,
      @NonNull SearchDetailsView searchDetails) {
    this.rootView = rootView;
    this.searchDetails = searchDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedSearchCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedSearchCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes its layout parameters from parent while attach is false. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.saved_search_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedSearchCriteriaBinding bind(@NonNull View rootView) {
    int id;
    // This block holds one lookup but has the same labeled shape as the other bindings, so a
    // missing view reaches the shared error path.
    missingId: {
      id = R.id.searchDetails;
      SearchDetailsView searchDetails = ViewBindings.findChildViewById(rootView, id);
      if (searchDetails == null) {
        break missingId;
      }

      return new SavedSearchCriteriaBinding((LinearLayout) rootView, searchDetails);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
