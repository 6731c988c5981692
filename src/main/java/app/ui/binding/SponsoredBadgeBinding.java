/*
 * Wraps the badge view tree and exposes its single TextView, found by id. The inflate overloads
 * build the tree from R.layout.sponsored_badge and pass the new root to bind. bind looks up the
 * child and either builds the holder or throws, naming the missing id. SponsoredTileBinding also
 * calls bind directly on a view it found inside a larger tree.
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
 * The sponsored badge above a sponsored tile (layout sponsored_badge), in the form the view-binding compiler generates.
 */
public final class SponsoredBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sponsoredBadge;

  private SponsoredBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sponsoredBadge) {
    this.rootView = rootView;
    this.sponsoredBadge = sponsoredBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsoredBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have nothing to resolve against, and the
    // new view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsoredBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because otherwise LayoutInflater returns parent instead
    // of the new view and bind would search the wrong tree; parent only supplies layout params.
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.sponsored_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsoredBadgeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block lets the message below name
    // exactly the view that was not found.
    missingId: {
      id = R.id.sponsoredBadge;
      TextView sponsoredBadge = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredBadge == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new SponsoredBadgeBinding((LinearLayout) rootView, sponsoredBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
