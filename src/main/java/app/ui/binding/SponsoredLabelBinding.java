/*
 * Wraps the label view tree and exposes its one TextView by id. inflate builds the tree from
 * R.layout.sponsored_label and hands the root to bind. bind either returns a holder with the found
 * child or throws a NullPointerException that carries the resource name of the missing id.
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
 * The sponsored label under a sponsored premium tile (layout sponsored_label), in the form the view-binding compiler generates.
 */
public final class SponsoredLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sponsoredLabel;

  private SponsoredLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sponsoredLabel) {
    this.rootView = rootView;
    this.sponsoredLabel = sponsoredLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsoredLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsoredLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent. The caller's
    // attachToParent decides the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sponsored_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsoredLabelBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the labelled block with id still set to the one looked up, and
    // that id is turned into the resource name in the message.
    missingId: {
      id = R.id.sponsoredLabel;
      TextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout for this cast to succeed.
      return new SponsoredLabelBinding((LinearLayout) rootView, sponsoredLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
