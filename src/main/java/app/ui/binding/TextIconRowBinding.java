/*
 * Binds a LinearLayout row with a header text, two lower texts, and an icon, all required. bind
 * resolves the four views in that order and builds the binding only if each is found. Otherwise it
 * throws a NullPointerException whose message names the first missing view's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class TextIconRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icTextHeader;

  @NonNull
  public final TextView textBottomLeft;

  @NonNull
  public final TextView textBottomRight;

  @NonNull
  public final ImageView imageIcon;

  private TextIconRowBinding(@NonNull LinearLayout rootView, @NonNull TextView icTextHeader,
      @NonNull TextView textBottomLeft, @NonNull TextView textBottomRight,
      @NonNull ImageView imageIcon) {
    this.rootView = rootView;
    this.icTextHeader = icTextHeader;
    this.textBottomLeft = textBottomLeft;
    this.textBottomRight = textBottomRight;
    this.imageIcon = imageIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextIconRowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can still read the id of the failed
    // lookup.
    int id;
    // Each null result breaks out with id pointing at that view. For example, a row without
    // imageIcon has all three texts found and then fails naming ViewIds.imageIcon.
    missingId: {
      id = ViewIds.icTextHeader;
      TextView icTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (icTextHeader == null) {
        break missingId;
      }

      id = ViewIds.textBottomLeft;
      TextView textBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (textBottomLeft == null) {
        break missingId;
      }

      id = ViewIds.textBottomRight;
      TextView textBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (textBottomRight == null) {
        break missingId;
      }

      id = ViewIds.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children are found, and it throws
      // ClassCastException for any other root class.
      return new TextIconRowBinding((LinearLayout) rootView, icTextHeader, textBottomLeft,
          textBottomRight, imageIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
