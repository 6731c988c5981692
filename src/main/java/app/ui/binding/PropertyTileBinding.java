/*
 * Binds a property tile laid out as a LinearLayout with nine required children: two frames, four
 * images, and three text views for price, title and subtitle. bind is the only factory, so the
 * tile is inflated elsewhere. bind resolves the children in the same order as the fields and
 * throws naming the first absent one, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PropertyTileBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * photoFrame and photoView are each found by id on their own; nothing here checks that the photo
   * sits inside the frame.
   */
  @NonNull public final FrameLayout photoFrame;

  @NonNull public final ImageView photoView;

  @NonNull public final ImageView logoView;

  @NonNull public final TextView priceText;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView titleText;

  @NonNull public final ImageView badgeView;

  @NonNull public final TextView subtitleText;

  @NonNull public final FrameLayout footerFrame;

  private PropertyTileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout photoFrame,
      @NonNull ImageView photoView, @NonNull ImageView logoView, @NonNull TextView priceText,
      @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull ImageView badgeView,
      @NonNull TextView subtitleText, @NonNull FrameLayout footerFrame) {
    this.rootView = rootView;
    this.photoFrame = photoFrame;
    this.photoView = photoView;
    this.logoView = logoView;
    this.priceText = priceText;
    this.iconView = iconView;
    this.titleText = titleText;
    this.badgeView = badgeView;
    this.subtitleText = subtitleText;
    this.footerFrame = footerFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyTileBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share this one labeled block. Every null check breaks to the same throw, with
    // id holding the last id tried.
    missingId: {
      id = app.resources.ViewIds.tilePhotoFrame;
      FrameLayout photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tilePhoto;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tileLogo;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // For example, a tile layout without a price view passes the first three checks, then breaks
      // here with id set to tilePrice.
      id = app.resources.ViewIds.tilePrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tileIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tileTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tileBadge;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tileSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The footer frame is checked last, so it is reported only when all eight earlier views
      // exist.
      id = app.resources.ViewIds.tileFooterFrame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly, because several share
      // a type and a swap would still compile.
      return new PropertyTileBinding((LinearLayout) rootView, photoFrame, photoView, logoView,
          priceText, iconView, titleText, badgeView, subtitleText, footerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
