/*
 * Binds an already inflated LinearLayout holding a SupportButton, two text views and an inner
 * LinearLayout. Only bind is offered. It finds the four children in order and returns a binding
 * once all of them exist; otherwise it throws with the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seltazo.component.appCompat.SupportButton;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SupportButtonTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SupportButton supportButton;

  @NonNull
  public final TextView supportTextView1;

  @NonNull
  public final TextView supportTextView2;

  /**
   * This field holds a LinearLayout found under ViewIds.supportLayout, not a TextView.
   */
  @NonNull
  public final LinearLayout supportTextView3;

  private SupportButtonTextBinding(@NonNull LinearLayout rootView,
      @NonNull SupportButton supportButton, @NonNull TextView supportTextView1,
      @NonNull TextView supportTextView2, @NonNull LinearLayout supportTextView3) {
    this.rootView = rootView;
    this.supportButton = supportButton;
    this.supportTextView1 = supportTextView1;
    this.supportTextView2 = supportTextView2;
    this.supportTextView3 = supportTextView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportButtonTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.supportButton;
      // SupportButton is a custom view type. The assignment casts whatever view has this id to
      // that type and throws ClassCastException for any other type.
      SupportButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = ViewIds.supportTextView1;
      TextView supportTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (supportTextView1 == null) {
        break missingId;
      }

      id = ViewIds.supportTextView2;
      TextView supportTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (supportTextView2 == null) {
        break missingId;
      }

      id = ViewIds.supportLayout;
      LinearLayout supportTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (supportTextView3 == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is reported only after all four
      // children have been found.
      return new SupportButtonTextBinding((LinearLayout) rootView, supportButton, supportTextView1,
          supportTextView2, supportTextView3);
    }
    // getResourceName maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
