/*
 * Binds a CustomImageView and two TextViews under a LinearLayout root, and exposes the root again
 * as the public layout field. bind looks the three children up in order and throws, naming the id,
 * at the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.view.impl.image.CustomImageView;

import app.resources.ViewIds;

public final class ImageTextBinding3 implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layout;

  public final CustomImageView imageView;

  public final TextView firstTextView;

  public final TextView secondTextView;

  private ImageTextBinding3(LinearLayout rootView, LinearLayout layout,
      CustomImageView imageView, TextView firstTextView, TextView secondTextView) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextBinding3 bind(View view) {
    // The root cast is the first step, so a root that is not a LinearLayout throws
    // ClassCastException before any child is searched.
    LinearLayout layout=(LinearLayout) view;
    int i=ViewIds.P6;
    CustomImageView imageView=(CustomImageView) ViewBindings.findChildViewById(view,i);
    if(imageView != null) {
      i=ViewIds.R6;
      TextView firstTextView=(TextView) ViewBindings.findChildViewById(view,i);
      if(firstTextView != null) {
        i=ViewIds.J8;
        TextView secondTextView=(TextView) ViewBindings.findChildViewById(view,i);
        if(secondTextView != null) {
          return new ImageTextBinding3((LinearLayout) view,layout,imageView,firstTextView,secondTextView);
        }
      }
    }
    // Example: when the image view is found but the lookup for ViewIds.R6 returns null, i equals
    // ViewIds.R6 and that name appears in the message.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
