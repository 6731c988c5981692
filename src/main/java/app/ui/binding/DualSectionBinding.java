/*
 * Binds a LinearLayout holding two sections of the same kind. Each section is found by its own ID
 * and wrapped in a separate SizeFilterBinding. container is the root itself. A missing section
 * makes bind throw with that section's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class DualSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SizeFilterBinding firstSection;

  @NonNull
  public final SizeFilterBinding secondSection;

  @NonNull
  public final LinearLayout container;

  private DualSectionBinding(@NonNull LinearLayout rootView, @NonNull SizeFilterBinding firstSection,
      @NonNull SizeFilterBinding secondSection, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first section is found and bound before the second is searched, so if both are absent
      // only the first ID is reported.
      id = ViewIds.first_section;
      View firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      // Both sections use the same nested binding type, but each is bound from its own child view,
      // so their inner views stay separate.
      SizeFilterBinding binding_firstSection = SizeFilterBinding.bind(firstSection);

      id = ViewIds.second_section;
      View secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      SizeFilterBinding binding_secondSection = SizeFilterBinding.bind(secondSection);

      // container is the root cast again, the same object getRoot() returns. The lookups above
      // already passed by this point, so a wrong root type fails here with ClassCastException
      // rather than with a missing-ID message.
      LinearLayout container = (LinearLayout) rootView;

      return new DualSectionBinding((LinearLayout) rootView, binding_firstSection,
          binding_secondSection, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
