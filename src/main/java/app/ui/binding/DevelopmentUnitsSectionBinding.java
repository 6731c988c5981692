/*
 * Holds the views of a units section so callers reach the header and the row container without
 * repeated lookups. Callers either inflate the layout through inflate, which then hands its root
 * to bind, or call bind on a root that is already inflated. Either way, a binding is returned only
 * after both views are found, so neither field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Binding for the development_units_section layout: a header shown when the development has units,
 * and the container the unit rows are added to.
 */
public final class DevelopmentUnitsSectionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView header;

  @NonNull public final LinearLayout container;

  private DevelopmentUnitsSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.header = header;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevelopmentUnitsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return the section's own root rather than the parent. The
    // parent is still used to build layout params.
    View root = inflater.inflate(R.layout.development_units_section, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevelopmentUnitsSectionBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being sought. If a lookup fails, the break leaves
    // id naming that view for the message below.
    missingId: {
      id = R.id.unitsHeader;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.unitsContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      return new DevelopmentUnitsSectionBinding((LinearLayout) rootView, header, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
