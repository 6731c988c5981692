/*
 * Binds four checkboxes found by id under a LinearLayout root, and keeps the root twice: once as
 * rootView and once as the public linearLayout field. There is no inflate method, so callers pass
 * a view tree they have built elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class CheckBoxGroupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox firstCheckBox;

  public final CheckBox secondCheckBox;

  public final CheckBox thirdCheckBox;

  public final CheckBox fourthCheckBox;

  public final LinearLayout linearLayout;

  private CheckBoxGroupBinding(LinearLayout rootView, CheckBox firstCheckBox, CheckBox secondCheckBox,
      CheckBox thirdCheckBox, CheckBox fourthCheckBox, LinearLayout linearLayout) {
    this.rootView = rootView;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.linearLayout = linearLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CheckBoxGroupBinding bind(View view) {
    // i is set before each of the four lookups, so on failure it names the checkbox that was
    // absent.
    int i=ViewIds.G;
    CheckBox firstCheckBox=(CheckBox) ViewBindings.findChildViewById(view,i);
    if(firstCheckBox != null) {
      i=ViewIds.H;
      CheckBox secondCheckBox=(CheckBox) ViewBindings.findChildViewById(view,i);
      if(secondCheckBox != null) {
        i=ViewIds.K;
        CheckBox thirdCheckBox=(CheckBox) ViewBindings.findChildViewById(view,i);
        if(thirdCheckBox != null) {
          i=ViewIds.L;
          CheckBox fourthCheckBox=(CheckBox) ViewBindings.findChildViewById(view,i);
          if(fourthCheckBox != null) {
            // linearLayout and rootView end up as the same object; the cast happens only once all
            // four checkboxes exist.
            LinearLayout linearLayout = (LinearLayout) view;
            return new CheckBoxGroupBinding((LinearLayout) view,firstCheckBox,secondCheckBox,thirdCheckBox,fourthCheckBox,linearLayout);
          }
        }
      }
    }
    // Example: if the first three checkboxes are found and the one at ViewIds.L is not, i equals
    // ViewIds.L and its resource name ends the message.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
