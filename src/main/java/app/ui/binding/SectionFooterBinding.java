/*
 * Gives typed access to the seven required views of a footer section whose root view the caller
 * has already inflated. bind first rejects a null root, then looks up the message block and the
 * login banner views in a fixed order. It creates the binding only when every lookup succeeds. The
 * first view that is missing stops binding, and the exception it throws names that view's id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Binding of the included footer section (layout section_footer) that other bindings bind by its
 * root view: the message block with its action and secondary views, and the login banner with
 * its dismiss and login buttons. All are required.
 */
public final class SectionFooterBinding implements ViewBinding {
  /**
   * The root is kept as a plain View and is never cast. With no inflate method, the caller always
   * supplies an existing root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View secondaryView;

  @NonNull
  public final LinearLayout loginBanner;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final Button loginButton;

  private SectionFooterBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull TextView message, @NonNull Button actionButton, @NonNull View secondaryView,
      @NonNull LinearLayout loginBanner, @NonNull Button dismissButton, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
    this.actionButton = actionButton;
    this.secondaryView = secondaryView;
    this.loginBanner = loginBanner;
    this.dismissButton = dismissButton;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFooterBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, this check fails fast with a message naming the argument,
    // before any lookup or getResources call uses the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The seven lookups run in this order. When several views are missing, only the first one in
      // this order is reported.
      id = R.id.section_footer_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.section_footer_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.section_footer_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.section_footer_secondary_view;
      // Typed only as View, so any view class is accepted under this id.
      View secondaryView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryView == null) {
        break missingId;
      }

      id = R.id.section_footer_login_banner;
      LinearLayout loginBanner = ViewBindings.findChildViewById(rootView, id);
      if (loginBanner == null) {
        break missingId;
      }

      id = R.id.section_footer_dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.section_footer_login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, so every field of the new binding is
      // non-null.
      return new SectionFooterBinding(rootView, container, message, actionButton, secondaryView,
          loginBanner, dismissButton, loginButton);
    }
    // Shared failure path: id still holds the lookup that broke out, and its resource name forms
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
