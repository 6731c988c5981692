/*
 * Binds a layout with a LinearLayout container and a SupportTextView inside a LinearLayout root.
 * inflate builds it from its layout resource and passes the root to bind. bind finds the
 * container, then the text, by ID and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.appCompat.SupportTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SupportTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SupportTextView text;

  private SupportTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull final LinearLayout container, @NonNull final SupportTextView text) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTextLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; a given parent still supplies
    // its layout params.
    final View root = inflater.inflate(LayoutIds.support_text_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportTextLayoutBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ViewIds.support_text_container;
      // The container is a child with its own ID, distinct from the root that getRoot returns.
      final LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.support_text;
      final SupportTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout then
      // fails with ClassCastException.
      return new SupportTextLayoutBinding((LinearLayout) rootView, container, text);
    }
    // The message names whichever of the two IDs was not found first.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
