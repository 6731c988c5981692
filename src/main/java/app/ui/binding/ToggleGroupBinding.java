/*
 * Binds a ConstraintLayout root containing three MaterialButtonToggleGroups, three
 * ConstraintLayout sections, four MaterialButtons and a divider view. bind fetches these eleven
 * required children by id in a fixed order, then reuses the root as contentContainer and builds
 * the binding. A missing child stops the sequence and is reported as a NullPointerException naming
 * that child's resource. There is no inflate method, so the tree must already exist.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup typeToggleGroup;

  @NonNull
  public final ConstraintLayout typeSection;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButtonToggleGroup modeToggleGroup;

  @NonNull
  public final ConstraintLayout modeSection;

  @NonNull
  public final MaterialButton firstOptionButton;

  @NonNull
  public final MaterialButton secondOptionButton;

  @NonNull
  public final MaterialButtonToggleGroup optionToggleGroup;

  @NonNull
  public final ConstraintLayout optionSection;

  /**
   * Always equal to getRoot(): callers can reach the root through either member, and both are
   * typed ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  private ToggleGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonToggleGroup typeToggleGroup, @NonNull ConstraintLayout typeSection,
      @NonNull MaterialButton primaryButton, @NonNull View dividerView,
      @NonNull MaterialButton secondaryButton, @NonNull MaterialButtonToggleGroup modeToggleGroup,
      @NonNull ConstraintLayout modeSection, @NonNull MaterialButton firstOptionButton,
      @NonNull MaterialButton secondOptionButton,
      @NonNull MaterialButtonToggleGroup optionToggleGroup, @NonNull ConstraintLayout optionSection,
      @NonNull ConstraintLayout contentContainer) {
    this.rootView = rootView;
    this.typeToggleGroup = typeToggleGroup;
    this.typeSection = typeSection;
    this.primaryButton = primaryButton;
    this.dividerView = dividerView;
    this.secondaryButton = secondaryButton;
    this.modeToggleGroup = modeToggleGroup;
    this.modeSection = modeSection;
    this.firstOptionButton = firstOptionButton;
    this.secondOptionButton = secondOptionButton;
    this.optionToggleGroup = optionToggleGroup;
    this.optionSection = optionSection;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleGroupBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first and breaks out on null, so the current id at the break is the
    // one reported; a tree lacking modeSection but holding the earlier six children reports
    // modeSection.
    int id;
    missingId: {
      id = ViewIds.typeToggleGroup;
      // The generic lookup returns the type of the variable it is assigned to, so a view of
      // another class under this id throws ClassCastException rather than breaking out.
      MaterialButtonToggleGroup typeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeToggleGroup == null) {
        break missingId;
      }

      id = ViewIds.typeSection;
      ConstraintLayout typeSection = ViewBindings.findChildViewById(rootView, id);
      if (typeSection == null) {
        break missingId;
      }

      id = ViewIds.togglePrimaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Unlike the others, this lookup only requires that some view carries the id, because the
      // variable is typed View.
      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.toggleSecondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.modeToggleGroup;
      MaterialButtonToggleGroup modeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeToggleGroup == null) {
        break missingId;
      }

      id = ViewIds.modeSection;
      ConstraintLayout modeSection = ViewBindings.findChildViewById(rootView, id);
      if (modeSection == null) {
        break missingId;
      }

      id = ViewIds.firstOptionButton;
      MaterialButton firstOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionButton == null) {
        break missingId;
      }

      id = ViewIds.secondOptionButton;
      MaterialButton secondOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionButton == null) {
        break missingId;
      }

      id = ViewIds.optionToggleGroup;
      MaterialButtonToggleGroup optionToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionToggleGroup == null) {
        break missingId;
      }

      id = ViewIds.optionSection;
      ConstraintLayout optionSection = ViewBindings.findChildViewById(rootView, id);
      if (optionSection == null) {
        break missingId;
      }

      // The root layout also serves as the content container.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // The root is cast to ConstraintLayout here and just above, both giving the same object; a
      // root of another type fails at the first cast, after all eleven lookups succeed.
      return new ToggleGroupBinding((ConstraintLayout) rootView, typeToggleGroup, typeSection,
          primaryButton, dividerView, secondaryButton, modeToggleGroup, modeSection,
          firstOptionButton, secondOptionButton, optionToggleGroup, optionSection, contentContainer);
    }
    // Only reached via break, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
