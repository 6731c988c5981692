/*
 * Wraps a panel whose root is a LinearLayout and exposes its two buttons and message text as typed
 * fields. The static bind method looks up each child by id in a fixed order. It either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button primaryButton;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView messageText;

  private ButtonPanelBinding2(@NonNull LinearLayout rootView, @NonNull Button primaryButton,
      @NonNull LinearLayout buttonLayout, @NonNull Button secondaryButton,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.buttonLayout = buttonLayout;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a null result breaks out of the labeled
    // block, the error path below can name exactly that view.
    int id;
    missingId: {
      id = ViewIds.panelPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      LinearLayout buttonLayout = (LinearLayout) rootView;

      id = ViewIds.panelSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.panelMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ButtonPanelBinding2((LinearLayout) rootView, primaryButton, buttonLayout,
          secondaryButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
