/*
 * Binds the five child views of a development tile's header beneath its LinearLayout root. inflate
 * builds the header's own layout, and DevelopmentTileBinding also calls bind on the header it
 * finds inside a tile. The same lookups therefore apply whether the header stands alone or is
 * included. Lookups follow field order, and the first missing id ends binding with an exception
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;
import com.seltazo.view.impl.image.CustomImageView;

/**
 * Header of a development tile (layout development_header): image, developer logo, title and the logo and details actions, in the form the view-binding compiler generates.
 */
public final class DevelopmentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both images use the app's CustomImageView type; a plain ImageView under these ids fails bind
   * with ClassCastException.
   */
  @NonNull
  public final CustomImageView developmentImage;

  @NonNull
  public final CustomImageView brandingLogo;

  @NonNull
  public final TextView developmentTitle;

  /**
   * An ImageButton, unlike the Button under detailsButton; each id must hold a view of its
   * declared type.
   */
  @NonNull
  public final ImageButton logoButton;

  @NonNull
  public final Button detailsButton;

  private DevelopmentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView developmentImage,
      @NonNull CustomImageView brandingLogo,
      @NonNull TextView developmentTitle,
      @NonNull ImageButton logoButton,
      @NonNull Button detailsButton) {
    this.rootView = rootView;
    this.developmentImage = developmentImage;
    this.brandingLogo = brandingLogo;
    this.developmentTitle = developmentTitle;
    this.logoButton = logoButton;
    this.detailsButton = detailsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevelopmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevelopmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching, if asked, is done below, so the header root
    // rather than the parent is returned.
    View root = inflater.inflate(R.layout.development_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevelopmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.developmentImage;
      // Searched among the root's descendants, never the root itself.
      CustomImageView developmentImage = ViewBindings.findChildViewById(rootView, id);
      if (developmentImage == null) {
        break missingId;
      }

      id = R.id.brandingLogo;
      CustomImageView brandingLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandingLogo == null) {
        break missingId;
      }

      id = R.id.developmentTitle;
      TextView developmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (developmentTitle == null) {
        break missingId;
      }

      id = R.id.logoButton;
      ImageButton logoButton = ViewBindings.findChildViewById(rootView, id);
      if (logoButton == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a header whose root is another type cannot be bound
      // here.
      return new DevelopmentHeaderBinding((LinearLayout) rootView, developmentImage, brandingLogo, developmentTitle, logoButton, detailsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If every lookup fails, only developmentImage is named, since the first break ends the
    // search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
