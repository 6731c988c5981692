/*
 * Wraps a legend_chart tree so the slider can reach the open button, the content and the close
 * button as fields. inflate builds the tree detached and passes its root to bind. bind checks the
 * three ids in the order open, content, close and throws a NullPointerException naming the first
 * one missing, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Binding for the legend_chart layout included in a LegendViewSlider: the open button shown while
 * the legend is collapsed, and the legend content with its close button.
 */
public final class LegendChartBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView legendOpen;

  @NonNull public final LinearLayout legendContent;

  @NonNull public final ImageView legendClose;

  private LegendChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView legendOpen,
      @NonNull LinearLayout legendContent, @NonNull ImageView legendClose) {
    this.rootView = rootView;
    this.legendOpen = legendOpen;
    this.legendContent = legendContent;
    this.legendClose = legendClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.legend_chart, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so the exception below reports the lookup that
      // failed. For example, if only legendClose is absent, id holds R.id.legendClose when the
      // block is left.
      id = R.id.legendOpen;
      ImageView legendOpen = ViewBindings.findChildViewById(rootView, id);
      if (legendOpen == null) {
        break missingId;
      }
      id = R.id.legendContent;
      LinearLayout legendContent = ViewBindings.findChildViewById(rootView, id);
      if (legendContent == null) {
        break missingId;
      }
      id = R.id.legendClose;
      ImageView legendClose = ViewBindings.findChildViewById(rootView, id);
      if (legendClose == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LegendChartBinding((LinearLayout) rootView, legendOpen, legendContent, legendClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
