/*
 * Binds a NestedScrollView root that contains a SupportButton. bind finds the button by ID and
 * throws with that ID's resource name if it is absent. content is the root itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.seltazo.component.appCompat.SupportButton;

public final class ScrollableButtonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final SupportButton submitButton;

  private ScrollableButtonBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView content, @NonNull SupportButton submitButton) {
    this.rootView = rootView;
    this.content = content;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root cast to NestedScrollView and the same object getRoot() returns. Any
      // other root type throws ClassCastException before the button is searched.
      NestedScrollView content = (NestedScrollView) rootView;

      // The button is the only lookup, so it is the only ID the exception can report.
      id = ViewIds.scrollable_submit_button;
      SupportButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ScrollableButtonBinding((NestedScrollView) rootView, content, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
