/*
 * Binds a card with a LinearLayout root holding three LinearLayouts, a CustomImageView, a
 * FrameLayout, a TextView and three SupportButtons. inflate inflates the card, optionally adds it
 * to a parent and passes it to bind. bind looks the nine children up in order and throws for the
 * first missing id. All references are final, so a binding keeps pointing at the tree it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.appCompat.SupportButton;
import com.seltazo.view.impl.image.CustomImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding view for layout {@code app.resources.LayoutIds#p1}
 */
public final class ListingCardBinding implements ViewBinding {
  /**
   * The root is a different object from firstLayout, secondLayout and thirdLayout; those three are
   * children found by id.
   */
  private final LinearLayout rootView;

  public final LinearLayout firstLayout;

  public final CustomImageView imageView;

  public final FrameLayout frameLayout;

  public final TextView textView;

  public final SupportButton firstButton;

  public final SupportButton secondButton;

  public final LinearLayout secondLayout;

  public final SupportButton thirdButton;

  public final LinearLayout thirdLayout;

  private ListingCardBinding(LinearLayout rootView, LinearLayout firstLayout,
      CustomImageView imageView, FrameLayout frameLayout, TextView textView,
      SupportButton firstButton, SupportButton secondButton, LinearLayout secondLayout,
      SupportButton thirdButton, LinearLayout thirdLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.secondLayout = secondLayout;
    this.thirdButton = thirdButton;
    this.thirdLayout = thirdLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListingCardBinding bind(View view) {
    // The nine lookups run in field order, and each result is null-checked before the next one
    // starts.
    int i=ViewIds.D6;
    LinearLayout firstLayout=(LinearLayout) ViewBindings.findChildViewById(view,i);
    if(firstLayout != null) {
      i=ViewIds.E6;
      CustomImageView imageView=(CustomImageView) ViewBindings.findChildViewById(view,i);
      if(imageView != null) {
        i=ViewIds.F6;
        FrameLayout frameLayout=(FrameLayout) ViewBindings.findChildViewById(view,i);
        if(frameLayout != null) {
          i=ViewIds.G6;
          TextView textView=(TextView) ViewBindings.findChildViewById(view,i);
          if(textView != null) {
            i=ViewIds.H6;
            // The three buttons are cast to SupportButton, so a view at these ids that is not a
            // SupportButton fails the cast rather than the null check.
            SupportButton firstButton=(SupportButton) ViewBindings.findChildViewById(view,i);
            if(firstButton != null) {
              i=ViewIds.I6;
              SupportButton secondButton=(SupportButton) ViewBindings.findChildViewById(view,i);
              if(secondButton != null) {
                i=ViewIds.J6;
                LinearLayout secondLayout=(LinearLayout) ViewBindings.findChildViewById(view,i);
                if(secondLayout != null) {
                  i=ViewIds.K6;
                  SupportButton thirdButton=(SupportButton) ViewBindings.findChildViewById(view,i);
                  if(thirdButton != null) {
                    i=ViewIds.L6;
                    LinearLayout thirdLayout=(LinearLayout) ViewBindings.findChildViewById(view,i);
                    if(thirdLayout != null) {
                      // The root is cast to LinearLayout only once all nine children are known to
                      // exist.
                      return new ListingCardBinding((LinearLayout) view,firstLayout,imageView,frameLayout,textView,firstButton,secondButton,secondLayout,thirdButton,thirdLayout);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: with the first four children present and the lookup for ViewIds.H6 returning null,
    // i equals ViewIds.H6 and that view is named in the message.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListingCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the root gets parent's layout params without the inflater
    // attaching it.
    View view= inflater.inflate(LayoutIds.p1,parent, false);
    // When true, parent must be non-null; bind then runs on a view that is already attached, so a
    // failure leaves it in parent.
    if(attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
