/*
 * Binds a small image-and-text item: a CustomImageView with a title and subtitle under a
 * LinearLayout root. inflate creates the item from its layout, attaches it to the parent on
 * request and binds it. bind resolves the three children in a fixed order and throws naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.view.impl.image.CustomImageView;

public final class ImageTextBinding2 implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final CustomImageView imageView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  private ImageTextBinding2(@NonNull LinearLayout rootView, @NonNull CustomImageView imageView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root, which bind requires. The parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(app.resources.LayoutIds.imageTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    int id;
    // For example, if the image is found but the title is not, id is imageTextTitle when the block
    // is left, and the subtitle is never looked up.
    missingId: {
      id = app.resources.ViewIds.imageTextImage;
      CustomImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.imageTextTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.imageTextSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to layouts whose root is that type.
      return new ImageTextBinding2((LinearLayout) rootView, imageView, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
