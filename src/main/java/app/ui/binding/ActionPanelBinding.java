/*
 * Holds direct references to the contact person panel's views so callers skip repeated lookups.
 * The two inflate methods build the layout and pass its root to bind. bind finds each required
 * child by id in a fixed order and then either returns a binding holding all of them or throws,
 * naming the first id it could not find. Every field is set once in the private constructor, so a
 * binding is either complete or never created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Views of the contact person card: name, numbers and the call and WhatsApp actions (layout action_panel), in the form the view-binding compiler generates.
 */
public final class ActionPanelBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listingContactPersonName;

  @NonNull
  public final LinearLayout listingContactNumbers;

  @NonNull
  public final LinearLayout listingContactPersonViewNumberButtonLayout;

  @NonNull
  public final Button primaryAction;

  @NonNull
  public final LinearLayout listingContactPersonWhatsappButtonLayout;

  @NonNull
  public final Button listingContactPersonWhatsappButton;

  @NonNull
  public final Button closeButton;

  /**
   * Private, so inflate and bind are the only ways to get an instance, and they pass only views
   * already found non-null.
   */
  private ActionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listingContactPersonName,
      @NonNull LinearLayout listingContactNumbers,
      @NonNull LinearLayout listingContactPersonViewNumberButtonLayout,
      @NonNull Button primaryAction,
      @NonNull LinearLayout listingContactPersonWhatsappButtonLayout,
      @NonNull Button listingContactPersonWhatsappButton,
      @NonNull Button closeButton) {
    this.rootView = rootView;
    this.listingContactPersonName = listingContactPersonName;
    this.listingContactNumbers = listingContactNumbers;
    this.listingContactPersonViewNumberButtonLayout = listingContactPersonViewNumberButtonLayout;
    this.primaryAction = primaryAction;
    this.listingContactPersonWhatsappButtonLayout = listingContactPersonWhatsappButtonLayout;
    this.listingContactPersonWhatsappButton = listingContactPersonWhatsappButton;
    this.closeButton = closeButton;
  }

  /**
   * Narrows ViewBinding's View return to LinearLayout, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while attaching is done
    // by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // Each lookup sets this first, so when the block is left by break it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.listingContactPersonName;
      // findChildViewById searches the root's children and their subtrees, not the root itself; a
      // found view of another type fails this assignment's cast with ClassCastException.
      TextView listingContactPersonName = ViewBindings.findChildViewById(rootView, id);
      if (listingContactPersonName == null) {
        break missingId;
      }

      id = R.id.listingContactNumbers;
      LinearLayout listingContactNumbers = ViewBindings.findChildViewById(rootView, id);
      if (listingContactNumbers == null) {
        break missingId;
      }

      id = R.id.listingContactPersonViewNumberButtonLayout;
      LinearLayout listingContactPersonViewNumberButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (listingContactPersonViewNumberButtonLayout == null) {
        break missingId;
      }

      id = R.id.primaryAction;
      Button primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.listingContactPersonWhatsappButtonLayout;
      LinearLayout listingContactPersonWhatsappButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (listingContactPersonWhatsappButtonLayout == null) {
        break missingId;
      }

      id = R.id.listingContactPersonWhatsappButton;
      Button listingContactPersonWhatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (listingContactPersonWhatsappButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the bound root to be a
      // LinearLayout.
      return new ActionPanelBinding((LinearLayout) rootView, listingContactPersonName, listingContactNumbers, listingContactPersonViewNumberButtonLayout, primaryAction, listingContactPersonWhatsappButtonLayout, listingContactPersonWhatsappButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking closeButton leaves id at R.id.closeButton, giving a message
    // that ends in id/closeButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
