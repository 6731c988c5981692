/*
 * Binds a detail screen under a FrameLayout root. bind() looks up eighteen required views in a
 * fixed order, wraps the two included sections (header and footer panel) in their own bindings as
 * soon as each is found, and passes everything to the private constructor. Lookup stops at the
 * first failure, and the id held at that moment goes into the exception message, so the order of
 * lookups decides which view is reported when several are absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.view.impl.image.CustomImageView;

import app.resources.R;

public final class DetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomImageView heroImage;

  /**
   * Binding for the included header, built from the view with id detailHeaderView; the header's
   * own child views are reached through it rather than through fields here.
   */
  @NonNull
  public final SummaryBinding headerBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PercentRelativeLayout mainLayout;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final CustomImageView thumbnailOne;

  @NonNull
  public final ImageView thumbnailOneIcon;

  @NonNull
  public final LinearLayout thumbnailTwoLayout;

  @NonNull
  public final CustomImageView thumbnailTwo;

  @NonNull
  public final ImageView thumbnailTwoIcon;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Binding for the included view with id footerPanelView, built the same way as headerBinding.
   */
  @NonNull
  public final ImageOverlayBinding footerPanelBinding;

  @NonNull
  public final CustomImageView photoOne;

  @NonNull
  public final CustomImageView photoTwo;

  @NonNull
  public final CustomImageView photoThree;

  @NonNull
  public final LinearLayout bottomLeft;

  @NonNull
  public final LinearLayout bottomRight;

  /**
   * Called only from bind() after every lookup has returned non-null, so no field is ever null;
   * the argument order must match the call at the end of bind().
   */
  private DetailLayoutBinding(@NonNull FrameLayout rootView, @NonNull CustomImageView heroImage,
      @NonNull SummaryBinding headerBinding, @NonNull LinearLayout contentLayout,
      @NonNull PercentRelativeLayout mainLayout, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull CustomImageView thumbnailOne,
      @NonNull ImageView thumbnailOneIcon, @NonNull LinearLayout thumbnailTwoLayout,
      @NonNull CustomImageView thumbnailTwo, @NonNull ImageView thumbnailTwoIcon,
      @NonNull LinearLayout footerLayout, @NonNull ImageOverlayBinding footerPanelBinding,
      @NonNull CustomImageView photoOne, @NonNull CustomImageView photoTwo,
      @NonNull CustomImageView photoThree, @NonNull LinearLayout bottomLeft,
      @NonNull LinearLayout bottomRight) {
    this.rootView = rootView;
    this.heroImage = heroImage;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.mainLayout = mainLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.thumbnailOne = thumbnailOne;
    this.thumbnailOneIcon = thumbnailOneIcon;
    this.thumbnailTwoLayout = thumbnailTwoLayout;
    this.thumbnailTwo = thumbnailTwo;
    this.thumbnailTwoIcon = thumbnailTwoIcon;
    this.footerLayout = footerLayout;
    this.footerPanelBinding = footerPanelBinding;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.photoThree = photoThree;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that on break it still holds the id that failed; a
      // lookup added without first updating id would report the previous view's name.
      id = R.id.heroImage;
      // The generic lookup casts to the declared type on assignment, so a view of another class at
      // this id throws ClassCastException rather than reaching the missing-view message.
      CustomImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.detailHeaderView;
      // Fetched as a plain View because the included layout decides its type; only a non-null
      // result is handed on.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Bound at once, before contentLayout is looked up, so any exception raised while binding
      // the header surfaces ahead of later missing views.
      SummaryBinding headerBinding2 = SummaryBinding.bind(headerBinding);

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      PercentRelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.thumbnailOne;
      CustomImageView thumbnailOne = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOne == null) {
        break missingId;
      }

      id = R.id.thumbnailOneIcon;
      ImageView thumbnailOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOneIcon == null) {
        break missingId;
      }

      id = R.id.thumbnailTwoLayout;
      LinearLayout thumbnailTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTwoLayout == null) {
        break missingId;
      }

      id = R.id.thumbnailTwo;
      CustomImageView thumbnailTwo = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTwo == null) {
        break missingId;
      }

      id = R.id.thumbnailTwoIcon;
      ImageView thumbnailTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTwoIcon == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footerPanelView;
      View footerPanelBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerPanelBinding == null) {
        break missingId;
      }
      // Like the header, the footer panel is bound right after it is found, before photoOne is
      // looked up.
      ImageOverlayBinding footerPanelBinding2 = ImageOverlayBinding.bind(footerPanelBinding);

      id = R.id.photoOne;
      CustomImageView photoOne = ViewBindings.findChildViewById(rootView, id);
      if (photoOne == null) {
        break missingId;
      }

      id = R.id.photoTwo;
      CustomImageView photoTwo = ViewBindings.findChildViewById(rootView, id);
      if (photoTwo == null) {
        break missingId;
      }

      id = R.id.photoThree;
      CustomImageView photoThree = ViewBindings.findChildViewById(rootView, id);
      if (photoThree == null) {
        break missingId;
      }

      id = R.id.bottomLeft;
      LinearLayout bottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeft == null) {
        break missingId;
      }

      id = R.id.bottomRight;
      LinearLayout bottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; a root of another type throws ClassCastException
      // even when every child was found.
      return new DetailLayoutBinding((FrameLayout) rootView, heroImage, headerBinding2,
          contentLayout, mainLayout, leftPanel, rightPanel, thumbnailOne, thumbnailOneIcon,
          thumbnailTwoLayout, thumbnailTwo, thumbnailTwoIcon, footerLayout, footerPanelBinding2,
          photoOne, photoTwo, photoThree, bottomLeft, bottomRight);
    }
    // Reached only by break. getResourceName gives the package:type/entry form, so a missing
    // photoTwo yields a message ending in ":id/photoTwo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
