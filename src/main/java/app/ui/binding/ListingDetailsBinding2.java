/*
 * Binds a large screen layout rooted in a FrameLayout, made of twenty-five required parts:
 * seventeen plain views found by id and eight nested bindings. Each nested binding is built by
 * passing an included view to another binding class's bind. inflate builds the tree from
 * LayoutIds.listingDetails and passes it to bind. bind resolves every part in a fixed order, stops
 * at the first missing one with a NullPointerException naming its resource, and only then casts
 * the root and constructs the instance. The public final fields stay fixed for the life of the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.seltazo.view.impl.result.ListingDetailsSectionView;

public final class ListingDetailsBinding2 implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, cast to FrameLayout after every
   * child lookup has passed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built by ListingDetailsBinding3.bind from the included view found under
   * ViewIds.listingDetails. This class keeps only that binding, not the view it was built from.
   */
  @NonNull
  public final ListingDetailsBinding3 listingDetails;

  /**
   * Cast to the custom ListingDetailsSectionView at lookup, so a view with this id but another
   * class throws ClassCastException instead of the NullPointerException used for missing views.
   */
  @NonNull
  public final ListingDetailsSectionView sectionDescription;

  @NonNull
  public final LinearLayout sectionExpandDescription;

  @NonNull
  public final LinearLayout sectionExpandFeatures;

  @NonNull
  public final LinearLayout sectionExpandGallery;

  @NonNull
  public final Button sectionFavouriteListing;

  @NonNull
  public final LinearLayout sectionExpandAgent;

  @NonNull
  public final TextView sectionListingAddress;

  @NonNull
  public final LinearLayout sectionListingMapContainer;

  @NonNull
  public final Button sectionRecentView;

  @NonNull
  public final LinearLayout sectionListingNoteContainer;

  /**
   * sectionContactAgent and the binding-typed fields after it are built the same way as
   * listingDetails: from a view found under their own id and bound by that binding's bind.
   */
  @NonNull
  public final PanelBinding sectionContactAgent;

  @NonNull
  public final SingleViewBinding resultAgentDetailsItem;

  @NonNull
  public final TextView sectionListingPrice;

  @NonNull
  public final BannerBinding locationMaps;

  @NonNull
  public final ButtonLayoutBinding3 locationFeatures;

  @NonNull
  public final ButtonRowBinding locationGallery;

  @NonNull
  public final ImageTextBinding3 locationStreetView;

  @NonNull
  public final LinearLayout sectionListingTitleContainer;

  @NonNull
  public final ScrollView groundContainer;

  @NonNull
  public final ListItemBinding listingMorgage;

  @NonNull
  public final TextView includeListingDescriptions;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout actionIconContainer;

  @NonNull
  public final ConstraintLayout locationMapContainer;

  /**
   * Private, so instances come only from bind, which passes every argument non-null. Keep the
   * argument order matched to the call in bind: many neighbouring parameters share a type, such as
   * the runs of LinearLayout and TextView, so a swap would still compile and silently wire fields
   * to the wrong views.
   */
  private ListingDetailsBinding2(@NonNull FrameLayout rootView,
      @NonNull ListingDetailsBinding3 listingDetails,
      @NonNull ListingDetailsSectionView sectionDescription,
      @NonNull LinearLayout sectionExpandDescription,
      @NonNull LinearLayout sectionExpandFeatures, @NonNull LinearLayout sectionExpandGallery,
      @NonNull Button sectionFavouriteListing, @NonNull LinearLayout sectionExpandAgent,
      @NonNull TextView sectionListingAddress, @NonNull LinearLayout sectionListingMapContainer,
      @NonNull Button sectionRecentView, @NonNull LinearLayout sectionListingNoteContainer,
      @NonNull PanelBinding sectionContactAgent, @NonNull SingleViewBinding resultAgentDetailsItem,
      @NonNull TextView sectionListingPrice, @NonNull BannerBinding locationMaps,
      @NonNull ButtonLayoutBinding3 locationFeatures, @NonNull ButtonRowBinding locationGallery,
      @NonNull ImageTextBinding3 locationStreetView, @NonNull LinearLayout sectionListingTitleContainer,
      @NonNull ScrollView groundContainer, @NonNull ListItemBinding listingMorgage,
      @NonNull TextView includeListingDescriptions, @NonNull LinearLayout actionBar,
      @NonNull LinearLayout actionIconContainer, @NonNull ConstraintLayout locationMapContainer) {
    this.rootView = rootView;
    this.listingDetails = listingDetails;
    this.sectionDescription = sectionDescription;
    this.sectionExpandDescription = sectionExpandDescription;
    this.sectionExpandFeatures = sectionExpandFeatures;
    this.sectionExpandGallery = sectionExpandGallery;
    this.sectionFavouriteListing = sectionFavouriteListing;
    this.sectionExpandAgent = sectionExpandAgent;
    this.sectionListingAddress = sectionListingAddress;
    this.sectionListingMapContainer = sectionListingMapContainer;
    this.sectionRecentView = sectionRecentView;
    this.sectionListingNoteContainer = sectionListingNoteContainer;
    this.sectionContactAgent = sectionContactAgent;
    this.resultAgentDetailsItem = resultAgentDetailsItem;
    this.sectionListingPrice = sectionListingPrice;
    this.locationMaps = locationMaps;
    this.locationFeatures = locationFeatures;
    this.locationGallery = locationGallery;
    this.locationStreetView = locationStreetView;
    this.sectionListingTitleContainer = sectionListingTitleContainer;
    this.groundContainer = groundContainer;
    this.listingMorgage = listingMorgage;
    this.includeListingDescriptions = includeListingDescriptions;
    this.actionBar = actionBar;
    this.actionIconContainer = actionIconContainer;
    this.locationMapContainer = locationMapContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type narrows ViewBinding's View to FrameLayout, so callers can use
    // layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static ListingDetailsBinding2 bind(@NonNull View rootView) {
    // id lives outside the labeled block so the single throw at the end can report whichever
    // lookup failed last.
    int id;
    // Two paths leave this block without returning: a break on a missing plain view, or an
    // included view found null, whose if simply ends so control falls through to the end of the
    // block. In both cases id still holds the failing lookup's id. For example, if nothing has
    // ViewIds.locationGallery, the enclosing ifs all close without a return and the exception
    // names that resource.
    missingId: {
      id = ViewIds.listingDetails;
      View listingDetails = ViewBindings.findChildViewById(rootView, id);
      if (listingDetails != null) {
        // The nested bind runs before any later lookup. An exception it raises for its own missing
        // children escapes at once, before ids such as sectionDescription are checked.
        ListingDetailsBinding3 binding_listingDetails = ListingDetailsBinding3.bind(listingDetails);
        id = ViewIds.sectionDescription;
        ListingDetailsSectionView sectionDescription = ViewBindings.findChildViewById(rootView, id);
        if (sectionDescription == null) {
          break missingId;
        }

        id = ViewIds.sectionExpandDescription;
        LinearLayout sectionExpandDescription = ViewBindings.findChildViewById(rootView, id);
        if (sectionExpandDescription == null) {
          break missingId;
        }

        id = ViewIds.sectionExpandFeatures;
        LinearLayout sectionExpandFeatures = ViewBindings.findChildViewById(rootView, id);
        if (sectionExpandFeatures == null) {
          break missingId;
        }

        id = ViewIds.sectionExpandGallery;
        LinearLayout sectionExpandGallery = ViewBindings.findChildViewById(rootView, id);
        if (sectionExpandGallery == null) {
          break missingId;
        }

        id = ViewIds.sectionFavouriteListing;
        Button sectionFavouriteListing = ViewBindings.findChildViewById(rootView, id);
        if (sectionFavouriteListing == null) {
          break missingId;
        }

        id = ViewIds.sectionExpandAgent;
        LinearLayout sectionExpandAgent = ViewBindings.findChildViewById(rootView, id);
        if (sectionExpandAgent == null) {
          break missingId;
        }

        id = ViewIds.sectionListingAddress;
        TextView sectionListingAddress = ViewBindings.findChildViewById(rootView, id);
        if (sectionListingAddress == null) {
          break missingId;
        }

        id = ViewIds.sectionListingMapContainer;
        LinearLayout sectionListingMapContainer = ViewBindings.findChildViewById(rootView, id);
        if (sectionListingMapContainer == null) {
          break missingId;
        }

        id = ViewIds.sectionRecentView;
        Button sectionRecentView = ViewBindings.findChildViewById(rootView, id);
        if (sectionRecentView == null) {
          break missingId;
        }

        id = ViewIds.sectionListingNoteContainer;
        LinearLayout sectionListingNoteContainer = ViewBindings.findChildViewById(rootView, id);
        if (sectionListingNoteContainer == null) {
          break missingId;
        }

        id = ViewIds.sectionContactAgent;
        // Included views are found as plain View and handed straight to their binding's bind, so
        // no class check on them happens here.
        View sectionContactAgent = ViewBindings.findChildViewById(rootView, id);
        if (sectionContactAgent != null) {
          // From this point each included view deepens the nesting by one if. A plain view that is
          // missing still uses break, which leaves every level at once.
          PanelBinding binding_sectionContactAgent = PanelBinding.bind(sectionContactAgent);
          id = ViewIds.resultAgentDetailsItem;
          View resultAgentDetailsItem = ViewBindings.findChildViewById(rootView, id);
          if (resultAgentDetailsItem != null) {
            SingleViewBinding binding_resultAgentDetailsItem = SingleViewBinding.bind(resultAgentDetailsItem);
            id = ViewIds.sectionListingPrice;
            TextView sectionListingPrice = ViewBindings.findChildViewById(rootView, id);
            if (sectionListingPrice == null) {
              break missingId;
            }

            id = ViewIds.locationMaps;
            View locationMaps = ViewBindings.findChildViewById(rootView, id);
            if (locationMaps != null) {
              // Nested binds for locationMaps, locationFeatures, locationGallery and
              // locationStreetView run in that order. Each runs only if all parts before it were
              // found.
              BannerBinding binding_locationMaps = BannerBinding.bind(locationMaps);
              id = ViewIds.locationFeatures;
              View locationFeatures = ViewBindings.findChildViewById(rootView, id);
              if (locationFeatures != null) {
                ButtonLayoutBinding3 binding_locationFeatures = ButtonLayoutBinding3.bind(locationFeatures);
                id = ViewIds.locationGallery;
                View locationGallery = ViewBindings.findChildViewById(rootView, id);
                if (locationGallery != null) {
                  ButtonRowBinding binding_locationGallery = ButtonRowBinding.bind(locationGallery);
                  id = ViewIds.locationStreetView;
                  View locationStreetView = ViewBindings.findChildViewById(rootView, id);
                  if (locationStreetView != null) {
                    ImageTextBinding3 binding_locationStreetView = ImageTextBinding3.bind(locationStreetView);
                    id = ViewIds.sectionListingTitleContainer;
                    LinearLayout sectionListingTitleContainer = ViewBindings.findChildViewById(rootView, id);
                    if (sectionListingTitleContainer == null) {
                      break missingId;
                    }

                    id = ViewIds.groundContainer;
                    ScrollView groundContainer = ViewBindings.findChildViewById(rootView, id);
                    if (groundContainer == null) {
                      break missingId;
                    }

                    id = ViewIds.listingMorgage;
                    View listingMorgage = ViewBindings.findChildViewById(rootView, id);
                    // listingMorgage follows the same include pattern. A null here reaches the
                    // throw with id equal to ViewIds.listingMorgage.
                    if (listingMorgage != null) {
                      ListItemBinding binding_listingMorgage = ListItemBinding.bind(listingMorgage);
                      id = ViewIds.includeListingDescriptions;
                      TextView includeListingDescriptions = ViewBindings.findChildViewById(rootView, id);
                      if (includeListingDescriptions == null) {
                        break missingId;
                      }

                      id = ViewIds.actionBar;
                      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
                      if (actionBar == null) {
                        break missingId;
                      }

                      id = ViewIds.actionIconContainer;
                      LinearLayout actionIconContainer = ViewBindings.findChildViewById(rootView, id);
                      if (actionIconContainer == null) {
                        break missingId;
                      }

                      id = ViewIds.locationMapContainer;
                      ConstraintLayout locationMapContainer = ViewBindings.findChildViewById(rootView, id);
                      if (locationMapContainer == null) {
                        break missingId;
                      }

                      // Reached only when all twenty-five parts are resolved. The FrameLayout cast
                      // here is the first check on the root's class, so a wrong root type is
                      // reported only after every child lookup has passed.
                      return new ListingDetailsBinding2((FrameLayout) rootView,
                          binding_listingDetails, sectionDescription, sectionExpandDescription,
                          sectionExpandFeatures, sectionExpandGallery, sectionFavouriteListing,
                          sectionExpandAgent, sectionListingAddress, sectionListingMapContainer,
                          sectionRecentView, sectionListingNoteContainer, binding_sectionContactAgent,
                          binding_resultAgentDetailsItem, sectionListingPrice, binding_locationMaps,
                          binding_locationFeatures, binding_locationGallery, binding_locationStreetView,
                          sectionListingTitleContainer, groundContainer, binding_listingMorgage,
                          includeListingDescriptions, actionBar, actionIconContainer, locationMapContainer);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Shared by every failure path. getResourceName turns the integer id into its resource name
    // for the message, so the message identifies the missing view by name, not by number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static ListingDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent available for layout params but not attached. attachToParent true adds
    // the root afterwards and so requires a non-null parent.
    View root = inflater.inflate(LayoutIds.listingDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup then fails, the inflated root has already been
    // added to parent when the exception propagates.
    return bind(root);
  }
}
