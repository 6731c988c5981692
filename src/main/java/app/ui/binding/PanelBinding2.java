/*
 * Binds a LinearLayout-rooted panel that mixes plain views (a frame container, title and subtitle
 * text, a details layout, an overlay frame) with three included sections, each wrapped in its own
 * binding type. inflate() builds the tree and calls bind(), which resolves the views in a fixed
 * order, binds each include as soon as it is found, and throws with the resource name of the first
 * id that could not be resolved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

public final class PanelBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the include with id headerView; field and id names differ here, as with
   * footerBinding and footerView, and bannerBinding and bannerView.
   */
  @NonNull
  public final ContactBarBinding headerBinding;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ProgressTileBinding footerBinding;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final OptionsBinding bannerBinding;

  private PanelBinding2(@NonNull LinearLayout rootView,
      @NonNull ContactBarBinding headerBinding, @NonNull FrameLayout frameContainer,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull LinearLayout detailsLayout, @NonNull ProgressTileBinding footerBinding,
      @NonNull FrameLayout overlayFrame, @NonNull OptionsBinding bannerBinding) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.frameContainer = frameContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailsLayout = detailsLayout;
    this.footerBinding = footerBinding;
    this.overlayFrame = overlayFrame;
    this.bannerBinding = bannerBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only lends layout parameters; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.panel_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerView;
      // Includes are fetched as plain View since their root type belongs to the included layout.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Bound before frameContainer is looked up, so an exception from binding the header surfaces
      // ahead of any missing view further down this panel.
      ContactBarBinding headerBinding2 = ContactBarBinding.bind(headerBinding);

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // Same pattern for the footer include: bound before overlayFrame is checked.
      ProgressTileBinding footerBinding2 = ProgressTileBinding.bind(footerBinding);

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.bannerView;
      View bannerBinding = ViewBindings.findChildViewById(rootView, id);
      if (bannerBinding == null) {
        break missingId;
      }
      // Last include; once it binds, every constructor argument is non-null.
      OptionsBinding bannerBinding2 = OptionsBinding.bind(bannerBinding);

      // The LinearLayout cast comes after all lookups, so a root of another type is detected only
      // once every child was found.
      return new PanelBinding2((LinearLayout) rootView, headerBinding2, frameContainer, titleView,
          subtitleView, detailsLayout, footerBinding2, overlayFrame, bannerBinding2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
