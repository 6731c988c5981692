/*
 * Binds a Toolbar and two ImageButtons found by id under a FrameLayout root. bind checks them in
 * order and throws, naming the id, at the first one that is absent; there is no inflate method, so
 * the caller supplies the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ToolbarFrameBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Toolbar toolbar;

  public final ImageButton firstButton;

  public final ImageButton secondButton;

  private ToolbarFrameBinding(FrameLayout rootView, Toolbar toolbar,
      ImageButton firstButton, ImageButton secondButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ToolbarFrameBinding bind(View view) {
    // i is reassigned before each of the three lookups, so the error below names the missing one.
    int i=ViewIds.Uc;
    Toolbar toolbar=(Toolbar) ViewBindings.findChildViewById(view,i);
    if(toolbar != null) {
      i=ViewIds.bd;
      ImageButton firstButton=(ImageButton) ViewBindings.findChildViewById(view,i);
      if(firstButton != null) {
        i=ViewIds.cd;
        ImageButton secondButton=(ImageButton) ViewBindings.findChildViewById(view,i);
        if(secondButton != null) {
          // The root is cast to FrameLayout only after all three children are found; getRoot
          // relies on that type.
          return new ToolbarFrameBinding((FrameLayout) view,toolbar,firstButton,secondButton);
        }
      }
    }
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
