/*
 * Binds a listing details layout: a nested header row plus twenty further children (texts,
 * containers and a flexbox tag area), all exposed as public final fields. There is no inflate
 * method, so the caller passes an already built view to bind. bind resolves all twenty-one
 * children by ID in a fixed order and builds the binding only when every one is found. The first
 * missing ID ends the search and is named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import app.resources.ViewIds;

public final class ListingDetailsBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the header as its own binding rather than as a raw view, so its children are reached
   * through this field's members.
   */
  @NonNull
  public final TextIconRowBinding header;

  /**
   * Unlike the bindings here that reuse the root as their container, this container is a separate
   * child found under its own ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView areaText;

  /**
   * FlexboxLayout comes from the flexbox library and wraps its children onto new lines when a line
   * runs out of room.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView bedsText;

  @NonNull
  public final LinearLayout bathsContainer;

  @NonNull
  public final TextView bathsText;

  @NonNull
  public final TextView garagesText;

  @NonNull
  public final LinearLayout garagesContainer;

  @NonNull
  public final TextView parkingText;

  @NonNull
  public final LinearLayout extraContainerOne;

  @NonNull
  public final LinearLayout extraContainerTwo;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final LinearLayout extraContainerThree;

  @NonNull
  public final TextView extraTextTwo;

  @NonNull
  public final TextView extraTextThree;

  @NonNull
  public final LinearLayout lastContainer;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ListingDetailsBinding3(@NonNull LinearLayout rootView,
      @NonNull final TextIconRowBinding header, @NonNull final LinearLayout container,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final LinearLayout detailsContainer, @NonNull final TextView priceText,
      @NonNull final TextView areaText, @NonNull final FlexboxLayout tagsLayout,
      @NonNull final TextView bedsText, @NonNull final LinearLayout bathsContainer,
      @NonNull final TextView bathsText, @NonNull final TextView garagesText,
      @NonNull final LinearLayout garagesContainer, @NonNull final TextView parkingText,
      @NonNull final LinearLayout extraContainerOne,
      @NonNull final LinearLayout extraContainerTwo, @NonNull final TextView extraText,
      @NonNull final LinearLayout extraContainerThree, @NonNull final TextView extraTextTwo,
      @NonNull final TextView extraTextThree, @NonNull final LinearLayout lastContainer) {
    this.rootView = rootView;
    this.header = header;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsContainer = detailsContainer;
    this.priceText = priceText;
    this.areaText = areaText;
    this.tagsLayout = tagsLayout;
    this.bedsText = bedsText;
    this.bathsContainer = bathsContainer;
    this.bathsText = bathsText;
    this.garagesText = garagesText;
    this.garagesContainer = garagesContainer;
    this.parkingText = parkingText;
    this.extraContainerOne = extraContainerOne;
    this.extraContainerTwo = extraContainerTwo;
    this.extraText = extraText;
    this.extraContainerThree = extraContainerThree;
    this.extraTextTwo = extraTextTwo;
    this.extraTextThree = extraTextThree;
    this.lastContainer = lastContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingDetailsBinding3 bind(@NonNull final View rootView) {
    // id is reassigned before each lookup so that, after a break, it holds the ID whose view was
    // missing.
    int id;
    missingId: {
      id = ViewIds.listing_details_header;
      final View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's nested bind runs before the remaining lookups, so an exception from it
      // surfaces even if later views are also missing.
      final TextIconRowBinding header_ = TextIconRowBinding.bind(header);

      id = ViewIds.listing_details_container;
      final LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.listing_details_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.listing_details_subtitle;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.listing_details_info_container;
      final LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = ViewIds.listing_details_price;
      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.listing_details_area;
      final TextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = ViewIds.listing_details_tags;
      final FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = ViewIds.listing_details_beds;
      final TextView bedsText = ViewBindings.findChildViewById(rootView, id);
      if (bedsText == null) {
        break missingId;
      }

      // The baths container is looked up before its text, while for garages the text comes first;
      // the order only decides which ID is reported when several are missing.
      id = ViewIds.listing_details_baths_container;
      final LinearLayout bathsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bathsContainer == null) {
        break missingId;
      }

      id = ViewIds.listing_details_baths;
      final TextView bathsText = ViewBindings.findChildViewById(rootView, id);
      if (bathsText == null) {
        break missingId;
      }

      id = ViewIds.listing_details_garages;
      final TextView garagesText = ViewBindings.findChildViewById(rootView, id);
      if (garagesText == null) {
        break missingId;
      }

      id = ViewIds.listing_details_garages_container;
      final LinearLayout garagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (garagesContainer == null) {
        break missingId;
      }

      id = ViewIds.listing_details_parking;
      final TextView parkingText = ViewBindings.findChildViewById(rootView, id);
      if (parkingText == null) {
        break missingId;
      }

      // The extra containers and texts are looked up interleaved (container one, container two,
      // text, container three, text two, text three); reordering them changes only which missing
      // ID gets reported.
      id = ViewIds.listing_details_extra_container_one;
      final LinearLayout extraContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (extraContainerOne == null) {
        break missingId;
      }

      id = ViewIds.listing_details_extra_container_two;
      final LinearLayout extraContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (extraContainerTwo == null) {
        break missingId;
      }

      id = ViewIds.listing_details_extra;
      final TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = ViewIds.listing_details_extra_container_three;
      final LinearLayout extraContainerThree = ViewBindings.findChildViewById(rootView, id);
      if (extraContainerThree == null) {
        break missingId;
      }

      id = ViewIds.listing_details_extra_two;
      final TextView extraTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (extraTextTwo == null) {
        break missingId;
      }

      id = ViewIds.listing_details_extra_three;
      final TextView extraTextThree = ViewBindings.findChildViewById(rootView, id);
      if (extraTextThree == null) {
        break missingId;
      }

      id = ViewIds.listing_details_last_container;
      final LinearLayout lastContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of another
      // type with all children present fails here with ClassCastException.
      return new ListingDetailsBinding3((LinearLayout) rootView, header_, container, titleText, subtitleText, detailsContainer, priceText, areaText, tagsLayout, bedsText, bathsContainer, bathsText, garagesText, garagesContainer, parkingText, extraContainerOne, extraContainerTwo, extraText, extraContainerThree, extraTextTwo, extraTextThree, lastContainer);
    }
    // getResourceName turns the numeric ID kept in id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
