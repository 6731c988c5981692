/*
 * Binds a screen whose root is a LegendViewSlider, holding three nested bindings, a RecyclerView,
 * a button and an AppBarLayout. bind finds each child by id in turn. The property tile, toolbar
 * container and chart children are each passed to their own binding class, while the other three
 * are cast directly. getRoot returns the slider with its own type, so callers can use its methods
 * without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.seltazo.component.view.LegendViewSlider;

import app.resources.ViewIds;

public final class LegendBinding implements ViewBinding {
  /**
   * Stored as LegendViewSlider, which is also the type getRoot declares instead of a general View.
   */
  private final LegendViewSlider rootView;

  public final PropertyTileBinding propertyTile;

  public final ToolbarContainerBinding toolbarContainer;

  public final RecyclerView recyclerView;

  public final Button button;

  public final AppBarLayout appBarLayout;

  public final LegendChartBinding chart;

  private LegendBinding(LegendViewSlider rootView, PropertyTileBinding propertyTile,
      ToolbarContainerBinding toolbarContainer, RecyclerView recyclerView, Button button,
      AppBarLayout appBarLayout, LegendChartBinding chart) {
    this.rootView = rootView;
    this.propertyTile = propertyTile;
    this.toolbarContainer = toolbarContainer;
    this.recyclerView = recyclerView;
    this.button = button;
    this.appBarLayout = appBarLayout;
    this.chart = chart;
  }

  @Override
  public LegendViewSlider getRoot() {
    return rootView;
  }

  /**
   * The two included layouts are bound first, each through its own bind. Those calls may throw for
   * ids inside them before any of this layout's direct children are checked. The root is cast to
   * LegendViewSlider last, only after all six lookups succeed.
   */
  public static LegendBinding bind(View view) {
    // i is reassigned before each lookup, so a null result leaves it pointing at the missing view.
    int i=ViewIds.Y8;
    View propertyTileView=ViewBindings.findChildViewById(view,i);
    if(propertyTileView != null) {
      PropertyTileBinding propertyTile=PropertyTileBinding.bind(propertyTileView);
      i=ViewIds.g9;
      View toolbarContainerView=ViewBindings.findChildViewById(view,i);
      if(toolbarContainerView != null) {
        ToolbarContainerBinding toolbarContainer=ToolbarContainerBinding.bind(toolbarContainerView);
        i=ViewIds.ib;
        RecyclerView recyclerView=(RecyclerView) ViewBindings.findChildViewById(view,i);
        if(recyclerView != null) {
          i=ViewIds.nb;
          Button button=(Button) ViewBindings.findChildViewById(view,i);
          if(button != null) {
            i=ViewIds.pb;
            AppBarLayout appBarLayout=(AppBarLayout) ViewBindings.findChildViewById(view,i);
            if(appBarLayout != null) {
              // This is the only id not taken from ViewIds; it comes from a separate R class, yet
              // the lookup and the error path treat it the same way.
              i=com.seltazo.R.id.legendChart;
              View chartView=ViewBindings.findChildViewById(view,i);
              if(chartView != null) {
                LegendChartBinding chart=LegendChartBinding.bind(chartView);
                return new LegendBinding((LegendViewSlider) view,propertyTile,toolbarContainer,recyclerView,button,appBarLayout,chart);
              }
            }
          }
        }
      }
    }
    // Example: if everything up to the app bar is found and the chart child is missing, i holds
    // the chart id and its resource name is reported.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
