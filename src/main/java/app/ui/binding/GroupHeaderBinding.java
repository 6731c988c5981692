/*
 * Binds a group_header tree in three checked lookups: first the badge view, which is bound in turn
 * as a GroupBadgeBinding, then the count block, then the count text. inflate builds the tree and
 * delegates to bind, while GroupEnhancedTileBinding and GroupListingTileBinding call bind directly
 * on a header view they find. Any missing view ends in a NullPointerException naming its id, so
 * every field of a returned binding is set.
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
 * Header of a grouped listing tile (layout group_header): the sponsored badge and the count of agencies in the group, in the form the view-binding compiler generates.
 */
public final class GroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupBadgeBinding sponsoredBadge;

  @NonNull
  public final LinearLayout countBlock;

  @NonNull
  public final TextView countText;

  private GroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull GroupBadgeBinding sponsoredBadge,
      @NonNull LinearLayout countBlock,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.sponsoredBadge = sponsoredBadge;
    this.countBlock = countBlock;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_header, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sponsoredBadge;
      View sponsoredBadge = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredBadge == null) {
        break missingId;
      }
      // The badge is bound before the count lookups. A badge without its own text therefore fails
      // first, with the badge's inner id in the message.
      GroupBadgeBinding binding_sponsoredBadge = GroupBadgeBinding.bind(sponsoredBadge);

      id = R.id.countBlock;
      LinearLayout countBlock = ViewBindings.findChildViewById(rootView, id);
      if (countBlock == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new GroupHeaderBinding((LinearLayout) rootView, binding_sponsoredBadge, countBlock, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
