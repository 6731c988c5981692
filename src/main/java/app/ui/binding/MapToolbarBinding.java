/*
 * Binds a TabMapToolbar root together with two nested bindings, a LinearLayout and three buttons.
 * bind first resolves the filter-results child and passes it to FilterSearchResultsBinding.bind,
 * then casts the root, then continues with the remaining lookups. The frame spinner child also
 * goes through its own bind. The root appears twice in the result, as rootView and as the public
 * toolbar field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.view.impl.TabMapToolbar;

import app.resources.ViewIds;

public final class MapToolbarBinding implements ViewBinding {
  private final TabMapToolbar rootView;

  public final FilterSearchResultsBinding filterSearchResults;

  /**
   * Same object as the root: bind fills it by casting the view it was given, not by an id lookup.
   */
  public final TabMapToolbar toolbar;

  public final LinearLayout layout;

  public final FrameSpinnerBinding frameSpinner;

  public final Button firstButton;

  public final Button secondButton;

  public final Button searchButton;

  private MapToolbarBinding(TabMapToolbar rootView, FilterSearchResultsBinding filterSearchResults,
      TabMapToolbar toolbar, LinearLayout layout, FrameSpinnerBinding frameSpinner,
      Button firstButton, Button secondButton, Button searchButton) {
    this.rootView = rootView;
    this.filterSearchResults = filterSearchResults;
    this.toolbar = toolbar;
    this.layout = layout;
    this.frameSpinner = frameSpinner;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.searchButton = searchButton;
  }

  @Override
  public TabMapToolbar getRoot() {
    return rootView;
  }

  public static MapToolbarBinding bind(View view) {
    int i=ViewIds.r4;
    View filterSearchResultsView=ViewBindings.findChildViewById(view,i);
    if(filterSearchResultsView != null) {
      FilterSearchResultsBinding filterSearchResults=FilterSearchResultsBinding.bind(filterSearchResultsView);
      // The root cast comes after the first nested bind but before the other lookups, so a root
      // that is not a TabMapToolbar throws ClassCastException only once the first child was found
      // and bound.
      TabMapToolbar toolbar=(TabMapToolbar) view;
      i=ViewIds.h9;
      LinearLayout layout=(LinearLayout) ViewBindings.findChildViewById(view,i);
      if(layout != null) {
        i=ViewIds.re;
        View frameSpinnerView=ViewBindings.findChildViewById(view,i);
        if(frameSpinnerView != null) {
          FrameSpinnerBinding frameSpinner=FrameSpinnerBinding.bind(frameSpinnerView);
          i=ViewIds.Rf;
          Button firstButton=(Button) ViewBindings.findChildViewById(view,i);
          if(firstButton != null) {
            i=ViewIds.Uf;
            Button secondButton=(Button) ViewBindings.findChildViewById(view,i);
            if(secondButton != null) {
              // The last lookup; only when it also succeeds is the binding built.
              i=ViewIds.searchButton;
              Button searchButton=(Button) ViewBindings.findChildViewById(view,i);
              if(searchButton != null) {
                // Exceptions from FilterSearchResultsBinding.bind or FrameSpinnerBinding.bind are
                // not caught here, so they leave bind before this line is reached.
                return new MapToolbarBinding((TabMapToolbar) view,filterSearchResults,toolbar,layout,frameSpinner,firstButton,secondButton,searchButton);
              }
            }
          }
        }
      }
    }
    // i names the lookup that returned null: r4, h9, re, Rf, Uf or searchButton, tried in that order.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
