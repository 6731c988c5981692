/*
 * Binds a LinearLayout-rooted text field: a material TextInputLayout, an EditText and an included
 * section with id inner. inflate() builds the tree and bind() resolves the three views in order,
 * wrapping the include in IncludedLayoutBinding, and throws with the first missing id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.resources.R;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Typed as plain EditText, so it accepts any EditText subclass the layout declares at this id.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final IncludedLayoutBinding innerBinding;

  private TextInputBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout inputLayout,
      @NonNull EditText editText, @NonNull IncludedLayoutBinding innerBinding) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.editText = editText;
    this.innerBinding = innerBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, then addView is done by hand; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.textinput_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inner;
      // Fetched as a plain View and handed to IncludedLayoutBinding.bind only when non-null.
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      IncludedLayoutBinding innerBinding2 = IncludedLayoutBinding.bind(innerBinding);

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups.
      return new TextInputBinding((LinearLayout) rootView, inputLayout, editText, innerBinding2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
