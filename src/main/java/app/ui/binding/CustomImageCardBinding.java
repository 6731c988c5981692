/*
 * Binds the custom image card layout: a title, a CustomImageView, an action button and a caption
 * inside a LinearLayout root. inflate builds the tree under an optional parent and hands the root
 * to bind. bind resolves the four children in order and fails on the first missing one, with its
 * resource name in the message. The fields are final, so the references stay fixed for the
 * binding's lifetime.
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

import com.seltazo.view.impl.image.CustomImageView;

public final class CustomImageCardBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final CustomImageView imageView;

  @NonNull public final Button actionButton;

  @NonNull public final TextView captionText;

  private CustomImageCardBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull CustomImageView imageView, @NonNull Button actionButton,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the card's own root rather than the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(app.resources.LayoutIds.customImageCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomImageCardBinding bind(@NonNull View rootView) {
    int id;
    // The order is title, image, button, caption, and only the first absent view is reported. For
    // example, if both image and caption are missing, the message names cardImage.
    missingId: {
      id = app.resources.ViewIds.cardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.cardImage;
      CustomImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.cardActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.cardCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new CustomImageCardBinding((LinearLayout) rootView, titleText, imageView, actionButton,
          captionText);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
