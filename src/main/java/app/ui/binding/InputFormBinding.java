/*
 * Binds a form made of two InputTextViews, a button, an untyped view, a TextView, a nested
 * SupportButtonTextBinding and a Toolbar, all under a LinearLayout root. inflate creates the tree,
 * may attach it, then calls bind. bind resolves the seven children in order and throws for the
 * first id it cannot find. The nested binding comes from passing the found child to
 * SupportButtonTextBinding.bind, and any exception from that call propagates unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.view.InputTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding view for layout {@code app.resources.LayoutIds#M}
 */
public final class InputFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final InputTextView firstInput;

  public final InputTextView secondInput;

  public final Button button;

  /**
   * Unlike the other fields, this one is typed only as View, so the layout may put any widget at
   * that id; it is a child of the root, not the root itself.
   */
  public final View view;

  public final TextView textView;

  public final SupportButtonTextBinding supportButtonText;

  public final Toolbar toolbar;

  private InputFormBinding(LinearLayout rootView, InputTextView firstInput,
      InputTextView secondInput, Button button, View view, TextView textView,
      SupportButtonTextBinding supportButtonText, Toolbar toolbar) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.button = button;
    this.view = view;
    this.textView = textView;
    this.supportButtonText = supportButtonText;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InputFormBinding bind(View view) {
    int i=ViewIds.E0;
    InputTextView firstInput=(InputTextView) ViewBindings.findChildViewById(view,i);
    if(firstInput != null) {
      i=ViewIds.G0;
      InputTextView secondInput=(InputTextView) ViewBindings.findChildViewById(view,i);
      if(secondInput != null) {
        i=ViewIds.O0;
        Button button=(Button) ViewBindings.findChildViewById(view,i);
        if(button != null) {
          i=ViewIds.V5;
          // No cast here, which is why the field above is a plain View.
          View childView=ViewBindings.findChildViewById(view,i);
          if(childView != null) {
            i=ViewIds.Ve;
            TextView textView=(TextView) ViewBindings.findChildViewById(view,i);
            if(textView != null) {
              i=ViewIds.Ze;
              View supportButtonTextView=ViewBindings.findChildViewById(view,i);
              if(supportButtonTextView != null) {
                SupportButtonTextBinding supportButtonText=SupportButtonTextBinding.bind(supportButtonTextView);
                i=ViewIds.ag;
                Toolbar toolbar=(Toolbar) ViewBindings.findChildViewById(view,i);
                if(toolbar != null) {
                  // childView becomes the public view field, while the method parameter named view
                  // is the root and goes in as rootView.
                  return new InputFormBinding((LinearLayout) view,firstInput,secondInput,button,childView,textView,supportButtonText,toolbar);
                }
              }
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same contract as the other inflate methods: parent must be non-null when attachToParent is
   * true, and bind runs only after any attaching.
   */
  public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view= inflater.inflate(LayoutIds.M,parent, false);
    if(attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
