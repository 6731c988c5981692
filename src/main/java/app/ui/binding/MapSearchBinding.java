/*
 * Binds a LinearLayout map screen holding a DrawingPolygonCanvas, a DrawSearchButton, a floating
 * action button, a TouchInterceptFrameLayout, a FrameLayout and two inner LinearLayouts. inflate
 * builds the layout from LayoutIds.mapSearch and passes its root to bind, which needs all seven
 * children before it returns. The fields use the custom view classes as their types, so callers
 * can reach those classes' own methods without casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seltazo.view.impl.map.DrawSearchButton;
import com.seltazo.view.impl.map.DrawingPolygonCanvas;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton drawSearchFab;

  @NonNull
  public final DrawingPolygonCanvas drawingCanvas;

  /**
   * This field is typed as TouchInterceptFrameLayout, so a plain FrameLayout with this id would
   * fail the cast in bind.
   */
  @NonNull
  public final TouchInterceptFrameLayout frameMapContainer;

  @NonNull
  public final FrameLayout frameMapMarkers;

  @NonNull
  public final LinearLayout layoutInfowindow;

  @NonNull
  public final LinearLayout layoutMap;

  @NonNull
  public final DrawSearchButton uiSearchAreaBtn;

  /**
   * The constructor's parameters follow the lookup order in bind, not the field declaration order.
   */
  private MapSearchBinding(@NonNull LinearLayout rootView,
      @NonNull DrawingPolygonCanvas drawingCanvas, @NonNull DrawSearchButton uiSearchAreaBtn,
      @NonNull FloatingActionButton drawSearchFab,
      @NonNull TouchInterceptFrameLayout frameMapContainer,
      @NonNull FrameLayout frameMapMarkers, @NonNull LinearLayout layoutInfowindow,
      @NonNull LinearLayout layoutMap) {
    this.rootView = rootView;
    this.drawingCanvas = drawingCanvas;
    this.uiSearchAreaBtn = uiSearchAreaBtn;
    this.drawSearchFab = drawSearchFab;
    this.frameMapContainer = frameMapContainer;
    this.frameMapMarkers = frameMapMarkers;
    this.layoutInfowindow = layoutInfowindow;
    this.layoutMap = layoutMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.mapSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.drawingCanvas;
      // Assigning the generic result to a DrawingPolygonCanvas inserts a cast. A view of another
      // type with this id therefore throws ClassCastException instead of breaking to the
      // missing-id message.
      DrawingPolygonCanvas drawingCanvas = ViewBindings.findChildViewById(rootView, id);
      if (drawingCanvas == null) {
        break missingId;
      }

      id = ViewIds.uiSearchAreaBtn;
      DrawSearchButton uiSearchAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchAreaBtn == null) {
        break missingId;
      }

      id = ViewIds.drawSearchFab;
      FloatingActionButton drawSearchFab = ViewBindings.findChildViewById(rootView, id);
      if (drawSearchFab == null) {
        break missingId;
      }

      id = ViewIds.frameMapContainer;
      TouchInterceptFrameLayout frameMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = ViewIds.frameMapMarkers;
      FrameLayout frameMapMarkers = ViewBindings.findChildViewById(rootView, id);
      if (frameMapMarkers == null) {
        break missingId;
      }

      id = ViewIds.layoutInfowindow;
      LinearLayout layoutInfowindow = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfowindow == null) {
        break missingId;
      }

      id = ViewIds.layoutMap;
      LinearLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned a view. The seven locals become
      // the final field values and are never read from the tree again.
      return new MapSearchBinding((LinearLayout) rootView, drawingCanvas, uiSearchAreaBtn,
          drawSearchFab, frameMapContainer, frameMapMarkers, layoutInfowindow, layoutMap);
    }
    // For example, with the canvas, the search button and the fab present but frameMapContainer
    // absent, the block exits at the fourth check and the message names that id; frameMapMarkers
    // and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
