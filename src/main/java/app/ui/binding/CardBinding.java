/*
 * Binds a saved search card's three text views and its two included sections. After title,
 * subtitle and description are found, each section's root is located by id and passed to that
 * section's own bind. The card therefore carries the child bindings rather than the raw included
 * views. A missing text view or section root stops binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Card of one saved search (layout card): title and alert-settings actions, description, alert toggles and criteria, in the form the view-binding compiler generates.
 */
public final class CardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final SavedSearchAlertsBinding firstSection;

  @NonNull
  public final SavedSearchCriteriaBinding secondSection;

  private CardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull TextView description,
      @NonNull SavedSearchAlertsBinding firstSection,
      @NonNull SavedSearchCriteriaBinding secondSection) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.firstSection;
      // Typed as a plain View, since it is only passed on to SavedSearchAlertsBinding.bind.
      View firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      // The child binding is built before secondSection is searched, so anything
      // SavedSearchAlertsBinding.bind throws surfaces before a missing secondSection would be
      // reported.
      SavedSearchAlertsBinding binding_firstSection = SavedSearchAlertsBinding.bind(firstSection);

      id = R.id.secondSection;
      View secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      SavedSearchCriteriaBinding binding_secondSection = SavedSearchCriteriaBinding.bind(secondSection);

      // The root must be a LinearLayout; the two section fields hold bindings, not views.
      return new CardBinding((LinearLayout) rootView, title, subtitle, description, binding_firstSection, binding_secondSection);
    }
    // id names whichever of the five lookups failed first, for example R.id.secondSection when
    // only that section is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
