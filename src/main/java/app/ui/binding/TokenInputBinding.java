/*
 * Binds a LinearLayout wrapping a single InputEditTextWithKeyIntercept input. Both inflate
 * overloads end in bind, which needs only that one child and throws naming its id when it is
 * missing.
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

import com.seltazo.component.tokenAutoComplete.InputEditTextWithKeyIntercept;

public final class TokenInputBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final InputEditTextWithKeyIntercept input;

  private TokenInputBinding(@NonNull LinearLayout rootView,
      @NonNull InputEditTextWithKeyIntercept input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TokenInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TokenInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root for bind.
    View root = inflater.inflate(app.resources.LayoutIds.tokenInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TokenInputBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id on failure can only be tokenInputField.
    missingId: {
      id = app.resources.ViewIds.tokenInputField;
      InputEditTextWithKeyIntercept input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TokenInputBinding((LinearLayout) rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
