/*
 * Assembles a filter panel from six sub-bindings and one button under a LinearLayout root. For
 * each of the six, it finds the child view by id and hands that view to the matching class's own
 * bind, so the result nests binding objects rather than raw views; only the button is a plain
 * widget. The steps run in order, each nested bind finishing before the next lookup starts. Any
 * exception from a nested bind passes straight out of this method, because nothing here catches
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class FilterPanelBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final SpinnerPairBinding spinnerPair;

  public final MultiSelectFilterBinding multiSelectFilter;

  public final SpinnerPairBinding2 otherSpinnerPair;

  public final DualSectionBinding dualSection;

  public final CheckBoxGroupBinding checkBoxGroup;

  public final CheckBoxGroupBinding2 otherCheckBoxGroup;

  public final LinearLayout layout;

  public final Button button;

  private FilterPanelBinding2(LinearLayout rootView, SpinnerPairBinding spinnerPair,
      MultiSelectFilterBinding multiSelectFilter, SpinnerPairBinding2 otherSpinnerPair,
      DualSectionBinding dualSection, CheckBoxGroupBinding checkBoxGroup,
      CheckBoxGroupBinding2 otherCheckBoxGroup, LinearLayout layout, Button button) {
    this.rootView = rootView;
    this.spinnerPair = spinnerPair;
    this.multiSelectFilter = multiSelectFilter;
    this.otherSpinnerPair = otherSpinnerPair;
    this.dualSection = dualSection;
    this.checkBoxGroup = checkBoxGroup;
    this.otherCheckBoxGroup = otherCheckBoxGroup;
    this.layout = layout;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FilterPanelBinding2 bind(View view) {
    int i=ViewIds.g4;
    // The six child lookups take a plain View with no cast; any type check is left to the nested
    // bind that receives it.
    View spinnerPairView=ViewBindings.findChildViewById(view,i);
    if(spinnerPairView != null) {
      SpinnerPairBinding spinnerPair=SpinnerPairBinding.bind(spinnerPairView);
      i=ViewIds.h4;
      View multiSelectFilterView=ViewBindings.findChildViewById(view,i);
      if(multiSelectFilterView != null) {
        MultiSelectFilterBinding multiSelectFilter=MultiSelectFilterBinding.bind(multiSelectFilterView);
        i=ViewIds.i4;
        View otherSpinnerPairView=ViewBindings.findChildViewById(view,i);
        if(otherSpinnerPairView != null) {
          SpinnerPairBinding2 otherSpinnerPair=SpinnerPairBinding2.bind(otherSpinnerPairView);
          i=ViewIds.j4;
          View dualSectionView=ViewBindings.findChildViewById(view,i);
          if(dualSectionView != null) {
            DualSectionBinding dualSection=DualSectionBinding.bind(dualSectionView);
            i=ViewIds.t4;
            View checkBoxGroupView=ViewBindings.findChildViewById(view,i);
            if(checkBoxGroupView != null) {
              CheckBoxGroupBinding checkBoxGroup=CheckBoxGroupBinding.bind(checkBoxGroupView);
              i=ViewIds.u4;
              View otherCheckBoxGroupView=ViewBindings.findChildViewById(view,i);
              if(otherCheckBoxGroupView != null) {
                CheckBoxGroupBinding2 otherCheckBoxGroup=CheckBoxGroupBinding2.bind(otherCheckBoxGroupView);
                // The root cast sits before the button lookup, so a root that is not a
                // LinearLayout fails with ClassCastException even when the button would also be
                // missing; layout and rootView are the same object.
                LinearLayout layout=(LinearLayout) view;
                i=ViewIds.Ec;
                Button button=(Button) ViewBindings.findChildViewById(view,i);
                if(button != null) {
                  // Reached only after all seven lookups succeeded and every nested bind returned.
                  return new FilterPanelBinding2((LinearLayout) view,spinnerPair,multiSelectFilter,otherSpinnerPair,dualSection,checkBoxGroup,otherCheckBoxGroup,layout,button);
                }
              }
            }
          }
        }
      }
    }
    // i holds the id of whichever lookup returned null; an exception raised inside a nested bind
    // never reaches this line.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
