/*
 * Binds a PopiaView root holding three required text views: title, body and footer. bind resolves
 * them in that order and returns the binding, or throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.view.impl.PopiaView;

public final class PopiaBinding implements ViewBinding {
  /**
   * Typed as PopiaView, so getRoot() returns the custom view type instead of a generic View.
   */
  @NonNull
  private final PopiaView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  private PopiaBinding(@NonNull PopiaView rootView, @NonNull TextView titleText,
      @NonNull TextView bodyText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public PopiaView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.popiaTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.popiaBodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ViewIds.popiaFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must itself be a PopiaView; a tree rooted in any other view type passes the three
      // lookups and then fails here with ClassCastException.
      return new PopiaBinding((PopiaView) rootView, titleText, bodyText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
