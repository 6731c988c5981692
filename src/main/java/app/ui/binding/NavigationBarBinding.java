/*
 * Binds a navigation bar whose root is a NavigationBarView holding a logo image and seven
 * SupportTextView labels. Only the tertiary, sixth and seventh labels are required. The logo and
 * the other four labels are looked up without a check and may be null in the result. bind throws,
 * naming the ID, only when a required label is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.seltazo.component.appCompat.SupportTextView;
import com.seltazo.component.navigationbar.NavigationBarView;

public final class NavigationBarBinding implements ViewBinding {
  @NonNull
  private final NavigationBarView rootView;

  /**
   * Fields marked Nullable hold null when the layout lacks that view, so callers must check them
   * before use.
   */
  @Nullable
  public final ImageView logo;

  /**
   * navigationBar is the root itself, the same object getRoot() returns.
   */
  @NonNull
  public final NavigationBarView navigationBar;

  @Nullable
  public final SupportTextView primaryLabel;

  @Nullable
  public final SupportTextView secondaryLabel;

  @NonNull
  public final SupportTextView tertiaryLabel;

  @Nullable
  public final SupportTextView quaternaryLabel;

  @Nullable
  public final SupportTextView fifthLabel;

  @NonNull
  public final SupportTextView sixthLabel;

  @NonNull
  public final SupportTextView seventhLabel;

  private NavigationBarBinding(@NonNull NavigationBarView rootView, @Nullable ImageView logo,
      @NonNull NavigationBarView navigationBar, @Nullable SupportTextView primaryLabel,
      @Nullable SupportTextView secondaryLabel, @NonNull SupportTextView tertiaryLabel,
      @Nullable SupportTextView quaternaryLabel, @Nullable SupportTextView fifthLabel,
      @NonNull SupportTextView sixthLabel, @NonNull SupportTextView seventhLabel) {
    this.rootView = rootView;
    this.logo = logo;
    this.navigationBar = navigationBar;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
    this.quaternaryLabel = quaternaryLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
  }

  @Override
  @NonNull
  public NavigationBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBarBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only before required lookups. The optional lookups pass their ID directly, so
    // they never change which ID the exception reports and never lead to the throw.
    missingId: {
      // Logo and the primary, secondary, quaternary and fifth labels are optional in this layout
      ImageView logo = ViewBindings.findChildViewById(rootView, ViewIds.navigation_bar_logo);

      // The root must be a NavigationBarView; otherwise this cast throws ClassCastException before
      // any required label is checked.
      NavigationBarView navigationBar = (NavigationBarView) rootView;

      SupportTextView primaryLabel = ViewBindings.findChildViewById(rootView,
          ViewIds.navigation_bar_primary_label);

      SupportTextView secondaryLabel = ViewBindings.findChildViewById(rootView,
          ViewIds.navigation_bar_secondary_label);

      // The first required check: if the tertiary label is missing, the exception names it,
      // whatever the optional lookups found.
      id = ViewIds.navigation_bar_tertiary_label;
      SupportTextView tertiaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryLabel == null) {
        break missingId;
      }

      SupportTextView quaternaryLabel = ViewBindings.findChildViewById(rootView,
          ViewIds.navigation_bar_quaternary_label);

      SupportTextView fifthLabel = ViewBindings.findChildViewById(rootView,
          ViewIds.navigation_bar_fifth_label);

      id = ViewIds.navigation_bar_sixth_label;
      SupportTextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = ViewIds.navigation_bar_seventh_label;
      SupportTextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      // Optional references are stored as found, null included; the three required ones are
      // non-null here.
      return new NavigationBarBinding((NavigationBarView) rootView, logo, navigationBar, primaryLabel, secondaryLabel, tertiaryLabel, quaternaryLabel, fifthLabel, sixthLabel, seventhLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
