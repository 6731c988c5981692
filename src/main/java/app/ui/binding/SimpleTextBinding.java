/*
 * Binds a LinearLayout root and the single TextView it must contain, exposing the root again as
 * content and the TextView as message; inflate inflates the layout, may attach it, and then calls
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding view for layout {@code app.resources.LayoutIds#Q0}
 */
public final class SimpleTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout content;

  public final TextView message;

  /**
   * The parameter names differ from the field names: layout is stored as content, and textView as
   * message.
   */
  private SimpleTextBinding(LinearLayout rootView, LinearLayout layout,
      TextView textView) {
    this.rootView = rootView;
    this.content = layout;
    this.message = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SimpleTextBinding bind(View view) {
    // Cast before the lookup, so a root that is not a LinearLayout throws ClassCastException
    // first; layout is the root itself.
    LinearLayout layout=(LinearLayout) view;
    int i=ViewIds.c8;
    TextView textView=(TextView) ViewBindings.findChildViewById(view,i);
    if(textView != null) {
      return new SimpleTextBinding((LinearLayout) view,layout,textView);
    }
    // There is only one lookup, so i is always ViewIds.c8 at this point.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view= inflater.inflate(LayoutIds.Q0,parent, false);
    if(attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
