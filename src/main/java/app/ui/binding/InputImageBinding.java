/*
 * Binds a dialog-like LinearLayout with a text input, a label, an image, a toolbar and two
 * buttons. The layout is either inflated from LayoutIds.inputImage and then bound, or an existing
 * root is passed straight to bind. Either path needs all six children to be under the root. The
 * lookup order input, label, button1, mediaImageView, toolbar, button2 fixes the constructor's
 * argument order and decides which missing view is reported first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.seltazo.component.view.InputTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final InputTextView input;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView mediaImageView;

  /**
   * This field is looked up with the shared ViewIds.toolbar id, not with an id of its own, so any
   * toolbar carrying that id under the root fills it.
   */
  @NonNull
  public final Toolbar dialogToolbar;

  private InputImageBinding(@NonNull LinearLayout rootView, @NonNull InputTextView input,
      @NonNull TextView label, @NonNull Button button1, @NonNull ImageView mediaImageView,
      @NonNull Toolbar dialogToolbar, @NonNull Button button2) {
    this.rootView = rootView;
    this.input = input;
    this.label = label;
    this.button1 = button1;
    this.mediaImageView = mediaImageView;
    this.dialogToolbar = dialogToolbar;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputImageBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.inputImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.input;
      InputTextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds.mediaImageView;
      ImageView mediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // findChildViewById searches each child of the root in index order and returns the first
      // match, so a toolbar nested deep in the layout is still found. If two views share the id,
      // the child that comes first wins.
      Toolbar dialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogToolbar == null) {
        break missingId;
      }

      id = ViewIds.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      return new InputImageBinding((LinearLayout) rootView, input, label, button1, mediaImageView,
          dialogToolbar, button2);
    }
    // This point is reached only through a break, with id equal to the first of the six ids that
    // found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
