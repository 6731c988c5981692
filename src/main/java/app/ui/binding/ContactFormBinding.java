/*
 * Binds a contact form layout with three buttons, four InputTextView fields and a message text.
 * inflate creates the view tree from LayoutIds.contactForm and hands it to bind, which resolves
 * these eight required children by id. Every lookup must succeed; the first absent id aborts
 * binding with a NullPointerException that carries the id's resource name. The resulting instance
 * only holds references and does no work of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.view.InputTextView;

public final class ContactFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final InputTextView nameInput;

  @NonNull
  public final InputTextView emailInput;

  @NonNull
  public final InputTextView phoneInput;

  @NonNull
  public final InputTextView addressInput;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button deleteButton;

  private ContactFormBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull InputTextView nameInput, @NonNull InputTextView emailInput,
      @NonNull InputTextView phoneInput, @NonNull InputTextView addressInput,
      @NonNull TextView messageText, @NonNull Button confirmButton, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view; attaching, when requested, is done by the explicit addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.contactForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    // Lookups run in the order the fields are declared, so the reported id is always the first
    // missing one; if both nameInput and phoneInput are absent, the message names only the
    // nameInput resource.
    int id;
    missingId: {
      id = ViewIds.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.nameInput;
      InputTextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.emailInput;
      InputTextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.phoneInput;
      InputTextView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.addressInput;
      InputTextView addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = ViewIds.contactMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a LinearLayout; any other root type raises
      // ClassCastException here, after all eight children were found.
      return new ContactFormBinding((LinearLayout) rootView, cancelButton, nameInput, emailInput,
          phoneInput, addressInput, messageText, confirmButton, deleteButton);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
