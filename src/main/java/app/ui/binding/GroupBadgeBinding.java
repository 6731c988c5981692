/*
 * Gives typed access to the badge text of a group_badge view tree. Both inflate overloads end in
 * bind, which checks that the badge text exists and casts the root to LinearLayout.
 * GroupHeaderBinding also calls bind directly on the badge view it finds in its own tree.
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
 * The sponsored badge in a grouped tile's header (layout group_badge), in the form the view-binding compiler generates.
 */
public final class GroupBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeView;

  private GroupBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badgeView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because inflate with attach true would return the parent
    // instead of the inflated root. The root is added by hand below when asked.
    View root = inflater.inflate(R.layout.group_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      return new GroupBadgeBinding((LinearLayout) rootView, badgeView);
    }
    // Reached only through the break, when id still holds the badge id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
