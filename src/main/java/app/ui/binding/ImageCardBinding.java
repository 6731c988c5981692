/*
 * Binds an already inflated card layout whose LinearLayout root also serves as contentContainer,
 * then finds three children by id: a SupportTextView title, an ImageView icon and a
 * CustomImageView photo. Callers inflate the layout themselves and pass its root to bind, which
 * returns an instance only when all three children are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.seltazo.component.appCompat.SupportTextView;
import com.seltazo.view.impl.image.CustomImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the image card layout.
 */
public final class ImageCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomImageView photoImage;

  @NonNull
  public final SupportTextView titleText;

  @NonNull
  private final LinearLayout root;

  private ImageCardBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentContainer,
      @NonNull SupportTextView titleText, @NonNull ImageView iconImage,
      @NonNull CustomImageView photoImage) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Binds views within the specified layout.
   *
   * @param rootView the root view of the inflated layout.
   * @return a newly created {@code ImageCardBinding}.
   * @throws java.lang.NullPointerException if any expected views are not found.
   */
  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    int id;

    // A null lookup breaks out of this block to the throw, with id naming the first view not
    // found, checked in the order title, icon, photo.
    missingIdError: {
      // contentContainer and root are the same object, and this cast throws ClassCastException
      // before any lookup if rootView is not a LinearLayout.
      LinearLayout contentContainer = (LinearLayout) rootView;
      id = app.resources.ViewIds.cardTitleText;
      // The cast runs before the null check, so a view of the wrong type at this id throws
      // ClassCastException instead.
      SupportTextView titleText = (SupportTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.cardIconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.cardPhotoImage;
      CustomImageView photoImage = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingIdError;
      }

      return new ImageCardBinding((LinearLayout) rootView, contentContainer, titleText, iconImage,
          photoImage);
    }

    // The message carries the full resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
