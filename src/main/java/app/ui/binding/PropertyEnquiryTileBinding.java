/*
 * Binds a PropertyEnquiryTile root made mostly of included sections, each wrapped in its own
 * binding, plus one plain LinearLayout. bind walks header, content, details, action and footer in
 * that order, binding each include as soon as it is found. A failure can therefore come from this
 * method's own null check or from a nested bind, whichever is hit first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.core.adapters.viewHolders.PropertyEnquiryTile;

public final class PropertyEnquiryTileBinding implements ViewBinding {
  @NonNull private final PropertyEnquiryTile rootView;

  @NonNull public final GroupListingTileBinding headerSection;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final ListingTileBinding3 detailsSection;

  /**
   * Built from the view found under the enquiryAction id.
   */
  @NonNull public final EnquirySectionBinding enquirySection;

  @NonNull public final InputFormBinding3 footerSection;

  private PropertyEnquiryTileBinding(@NonNull PropertyEnquiryTile rootView,
      @NonNull GroupListingTileBinding headerSection, @NonNull LinearLayout contentLayout,
      @NonNull ListingTileBinding3 detailsSection, @NonNull EnquirySectionBinding enquirySection,
      @NonNull InputFormBinding3 footerSection) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.contentLayout = contentLayout;
    this.detailsSection = detailsSection;
    this.enquirySection = enquirySection;
    this.footerSection = footerSection;
  }

  @Override
  @NonNull
  public PropertyEnquiryTile getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyEnquiryTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.resources.ViewIds.enquiryHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header here means a missing child inside it throws from
      // GroupListingTileBinding before contentLayout is even checked.
      GroupListingTileBinding binding_headerSection = GroupListingTileBinding.bind(header);

      // contentLayout is the one section kept as a raw view rather than wrapped in a binding.
      id = app.resources.ViewIds.enquiryContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = app.resources.ViewIds.enquiryDetails;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      ListingTileBinding3 binding_detailsSection = ListingTileBinding3.bind(details);

      id = app.resources.ViewIds.enquiryAction;
      View action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }
      EnquirySectionBinding binding_enquirySection = EnquirySectionBinding.bind(action);

      id = app.resources.ViewIds.enquiryFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      InputFormBinding3 binding_footerSection = InputFormBinding3.bind(footer);

      // Reached only after all five ids resolved and all four nested binds returned.
      return new PropertyEnquiryTileBinding((PropertyEnquiryTile) rootView, binding_headerSection,
          contentLayout, binding_detailsSection, binding_enquirySection, binding_footerSection);
    }
    // The message names only this method's missing id; nested binds throw their own messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
