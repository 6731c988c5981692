/*
 * Binds a pager layout whose root is itself an ImagePagerView holding an image, a title, previous,
 * next and close buttons, a controls container and an ImagePagerViewPager. bind() finds the
 * children in order and throws naming the first one absent; the root is cast rather than looked
 * up, and it is exposed twice, as getRoot() and as the imagePager field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.imagePager.ImagePagerView;
import com.seltazo.component.imagePager.ImagePagerViewPager;

import app.resources.R;

public final class ImagePagerBinding implements ViewBinding {
  @NonNull
  private final ImagePagerView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final RelativeLayout controlsLayout;

  @NonNull
  public final ImagePagerViewPager pager;

  /**
   * Same object as rootView; bind() fills both from the root.
   */
  @NonNull
  public final ImagePagerView imagePager;

  @NonNull
  public final ImageButton closeButton;

  private ImagePagerBinding(@NonNull ImagePagerView rootView, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull ImageButton previousButton,
      @NonNull ImageButton nextButton, @NonNull RelativeLayout controlsLayout,
      @NonNull ImagePagerViewPager pager, @NonNull ImagePagerView imagePager,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.controlsLayout = controlsLayout;
    this.pager = pager;
    this.imagePager = imagePager;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ImagePagerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.rl_controls;
      RelativeLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ImagePagerViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, since the lookups search below
      // rootView; if the root is not an ImagePagerView this throws ClassCastException before
      // closeButton is checked.
      ImagePagerView imagePager = (ImagePagerView) rootView;

      id = R.id.btn_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Repeats the cast above, so it cannot fail once that one has succeeded.
      return new ImagePagerBinding((ImagePagerView) rootView, imageView, titleView,
          previousButton, nextButton, controlsLayout, pager, imagePager, closeButton);
    }
    // Any of the seven lookups above can land here; the message carries the resource name of
    // whichever id was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
