/*
 * Holds typed references to the views of the fragment_listing layout, looked up once when the
 * binding is built. inflate creates the layout and hands its root to bind, which runs the private
 * constructor. The constructor fills the top-level fields directly and builds a nested section
 * object for each container, which looks its own views up only inside that container. Every lookup
 * goes through find, so a single missing id makes construction throw and no partial binding is
 * returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;
import com.seltazo.component.imagePager.ImageGridView;
import com.seltazo.component.imagePager.ImagePagerView;
import com.seltazo.view.impl.image.CustomImageView;

/**
 * Views of fragment_listing, the listing details page. Each section of the page (header, gallery,
 * description, photos, contacts, tour, calculator) is a container held as its own binding, bound
 * from that container's children.
 */
public final class FragmentListingBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields typed with a nested class wrap a container view, and their own fields are found only
   * inside that container. Plain view fields are found anywhere under the root.
   */
  @NonNull public final ScrollView listingContentScrollView;
  @NonNull public final Header listingHeader;
  @NonNull public final Description description;
  @NonNull public final Gallery gallery;
  @NonNull public final Photos photos;
  @NonNull public final ContactsHeader listingContactsHeader;
  @NonNull public final Contacts listingContacts;
  @NonNull public final ContactsFooter listingContactsFooter;
  @NonNull public final VirtualTour virtualTour;
  @NonNull public final ValleTia valleTia;
  @NonNull public final LinearLayout youtubeLayout;
  @NonNull public final CustomImageView youtubeImage;
  /**
   * badgesLayout is a top-level view, separate from the header's badgesContainer; both ids must
   * exist for the binding to build.
   */
  @NonNull public final LinearLayout badgesLayout;
  @NonNull public final LinearLayout keyFeaturesLeft;
  @NonNull public final LinearLayout keyFeaturesRight;
  @NonNull public final LinearLayout detailsSectionsContainer;
  @NonNull public final LinearLayout showDaysSection;
  @NonNull public final LinearLayout showDaysContainer;
  @NonNull public final LinearLayout auctionSection;
  @NonNull public final TextView auctionDateText;
  @NonNull public final TextView auctionVenueText;
  @NonNull public final Button attendAuctionButton;
  @NonNull public final FrameLayout bondCostContainer;
  @NonNull public final LinearLayout soldPricesHeader;
  @NonNull public final TextView soldPricesTitle;
  @NonNull public final LinearLayout soldPricesContainer;
  @NonNull public final TextView soldPricesSeeMore;
  /**
   * soldPricesDivider is typed as a plain View, so a view of any class at that id passes the cast.
   */
  @NonNull public final View soldPricesDivider;
  @NonNull public final TextView moreInSuburbText;
  @NonNull public final TextView referenceNumberText;
  @NonNull public final TextView reportListingText;
  @NonNull public final View listingNavigationDivider;
  @NonNull public final LinearLayout listingNavigation;
  @NonNull public final LinearLayout previousListingLayout;
  @NonNull public final ImageView previousListingArrow;
  @NonNull public final ImageView previousListingIcon;
  @NonNull public final TextView previousListingText;
  @NonNull public final LinearLayout nextListingLayout;
  @NonNull public final TextView nextListingText;
  @NonNull public final ImageView nextListingIcon;
  @NonNull public final ImageView nextListingArrow;

  /**
   * Takes the root twice: rootView is kept for getRoot and root is searched by find, and bind
   * passes the same view for both. The first missing view throws, so the fields after it are never
   * assigned.
   */
  private FragmentListingBinding(@NonNull FrameLayout rootView, @NonNull View root) {
    this.rootView = rootView;
    listingContentScrollView = find(root, R.id.listingContentScrollView);
    // The header container is found first, and Header then searches only inside it. For example,
    // priceText must sit under listingHeader, not merely somewhere in the layout.
    listingHeader = new Header(find(root, R.id.listingHeader));
    description = new Description(find(root, R.id.description));
    gallery = new Gallery(find(root, R.id.gallery));
    photos = new Photos(find(root, R.id.photos));
    listingContactsHeader = new ContactsHeader(find(root, R.id.listingContactsHeader));
    listingContacts = new Contacts(find(root, R.id.listingContacts));
    listingContactsFooter = new ContactsFooter(find(root, R.id.listingContactsFooter));
    virtualTour = new VirtualTour(find(root, R.id.virtualTour));
    valleTia = new ValleTia(find(root, R.id.valleTia));
    // Plain view fields from here on are looked up under the whole root, in declaration order.
    youtubeLayout = find(root, R.id.youtubeLayout);
    youtubeImage = find(root, R.id.youtubeImage);
    badgesLayout = find(root, R.id.badgesLayout);
    keyFeaturesLeft = find(root, R.id.keyFeaturesLeft);
    keyFeaturesRight = find(root, R.id.keyFeaturesRight);
    detailsSectionsContainer = find(root, R.id.detailsSectionsContainer);
    showDaysSection = find(root, R.id.showDaysSection);
    showDaysContainer = find(root, R.id.showDaysContainer);
    auctionSection = find(root, R.id.auctionSection);
    auctionDateText = find(root, R.id.auctionDateText);
    auctionVenueText = find(root, R.id.auctionVenueText);
    attendAuctionButton = find(root, R.id.attendAuctionButton);
    bondCostContainer = find(root, R.id.bondCostContainer);
    soldPricesHeader = find(root, R.id.soldPricesHeader);
    soldPricesTitle = find(root, R.id.soldPricesTitle);
    soldPricesContainer = find(root, R.id.soldPricesContainer);
    soldPricesSeeMore = find(root, R.id.soldPricesSeeMore);
    soldPricesDivider = find(root, R.id.soldPricesDivider);
    moreInSuburbText = find(root, R.id.moreInSuburbText);
    referenceNumberText = find(root, R.id.referenceNumberText);
    reportListingText = find(root, R.id.reportListingText);
    listingNavigationDivider = find(root, R.id.listingNavigationDivider);
    listingNavigation = find(root, R.id.listingNavigation);
    previousListingLayout = find(root, R.id.previousListingLayout);
    previousListingArrow = find(root, R.id.previousListingArrow);
    previousListingIcon = find(root, R.id.previousListingIcon);
    previousListingText = find(root, R.id.previousListingText);
    nextListingLayout = find(root, R.id.nextListingLayout);
    nextListingText = find(root, R.id.nextListingText);
    nextListingIcon = find(root, R.id.nextListingIcon);
    nextListingArrow = find(root, R.id.nextListingArrow);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent supplies layout params; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_listing, parent, false);
    // attachToParent true with a null parent fails at addView, so callers asking to attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, the views are bound from the inflated root, not from parent.
    return bind(root);
  }

  @NonNull
  public static FragmentListingBinding bind(@NonNull View rootView) {
    // Casts to FrameLayout, so a root of another class throws ClassCastException before any
    // lookup.
    return new FragmentListingBinding((FrameLayout) rootView, rootView);
  }

  /**
   * Looks a view up below root; a missing id throws, naming the id, as generated bindings do.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(@NonNull View root, int id) {
    // Looks among root's descendants; with duplicate ids, the first child subtree holding the id
    // wins. A null result becomes the exception below instead of being returned.
    View view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(id)));
    }
    // The cast is unchecked. A view of the wrong class fails with ClassCastException where the
    // result is assigned to a typed field. For example, an ImageView at priceText's id fails,
    // while a Button there passes because Button extends TextView.
    return (T) view;
  }

  /** Price, badges, favourite and calculator buttons, address and feature counts. */
  public static final class Header {
    @NonNull public final LinearLayout badgesContainer;
    @NonNull public final TextView priceText;
    @NonNull public final ImageView favouriteButton;
    @NonNull public final LinearLayout bondCostLayout;
    @NonNull public final TextView bondCostText;
    @NonNull public final Button calculatorButton;
    /**
     * Address and Features are nested again: address is found inside the header, and its three
     * texts are found inside address.
     */
    @NonNull public final Address address;
    @NonNull public final Features features;

    Header(@NonNull View root) {
      badgesContainer = find(root, R.id.badgesContainer);
      priceText = find(root, R.id.priceText);
      favouriteButton = find(root, R.id.favouriteButton);
      bondCostLayout = find(root, R.id.bondCostLayout);
      bondCostText = find(root, R.id.bondCostText);
      calculatorButton = find(root, R.id.calculatorButton);
      address = new Address(find(root, R.id.address));
      features = new Features(find(root, R.id.features));
    }
  }

  /**
   * The header's address block, built only by Header from the view with id address.
   */
  public static final class Address {
    @NonNull public final TextView addressTitle;
    @NonNull public final TextView addressText;
    @NonNull public final TextView addressNote;

    Address(@NonNull View root) {
      addressTitle = find(root, R.id.addressTitle);
      addressText = find(root, R.id.addressText);
      addressNote = find(root, R.id.addressNote);
    }
  }

  /**
   * One icon and text pair each for bedrooms, bathrooms, garages, erf size and floor size, all
   * found inside the features view.
   */
  public static final class Features {
    @NonNull public final ImageView bedroomsIcon;
    @NonNull public final TextView bedroomsText;
    @NonNull public final ImageView bathroomsIcon;
    @NonNull public final TextView bathroomsText;
    @NonNull public final ImageView garagesIcon;
    @NonNull public final TextView garagesText;
    @NonNull public final ImageView erfSizeIcon;
    @NonNull public final TextView erfSizeText;
    @NonNull public final ImageView floorSizeIcon;
    @NonNull public final TextView floorSizeText;

    Features(@NonNull View root) {
      bedroomsIcon = find(root, R.id.bedroomsIcon);
      bedroomsText = find(root, R.id.bedroomsText);
      bathroomsIcon = find(root, R.id.bathroomsIcon);
      bathroomsText = find(root, R.id.bathroomsText);
      garagesIcon = find(root, R.id.garagesIcon);
      garagesText = find(root, R.id.garagesText);
      erfSizeIcon = find(root, R.id.erfSizeIcon);
      erfSizeText = find(root, R.id.erfSizeText);
      floorSizeIcon = find(root, R.id.floorSizeIcon);
      floorSizeText = find(root, R.id.floorSizeText);
    }
  }

  /**
   * Heading, text, a fade view, and a toggle made of a layout, icon and text, all found inside the
   * description container.
   */
  public static final class Description {
    @NonNull public final TextView descriptionHeading;
    @NonNull public final TextView descriptionText;
    @NonNull public final View descriptionFade;
    @NonNull public final LinearLayout descriptionToggle;
    @NonNull public final ImageView descriptionToggleIcon;
    @NonNull public final TextView descriptionToggleText;

    Description(@NonNull View root) {
      descriptionHeading = find(root, R.id.descriptionHeading);
      descriptionText = find(root, R.id.descriptionText);
      descriptionFade = find(root, R.id.descriptionFade);
      descriptionToggle = find(root, R.id.descriptionToggle);
      descriptionToggleIcon = find(root, R.id.descriptionToggleIcon);
      descriptionToggleText = find(root, R.id.descriptionToggleText);
    }
  }

  /** The image pager with its gallery button, the thumbnail strip and the banner. */
  public static final class Gallery {
    @NonNull public final LinearLayout galleryLayout;
    @NonNull public final Pager pager;
    @NonNull public final Thumbnails thumbnails;
    /**
     * bannerView is found directly inside the gallery container, while pager and thumbnails are
     * wrapped in their own sections.
     */
    @NonNull public final com.seltazo.view.impl.listing.BannerView bannerView;

    Gallery(@NonNull View root) {
      galleryLayout = find(root, R.id.galleryLayout);
      pager = new Pager(find(root, R.id.pager));
      thumbnails = new Thumbnails(find(root, R.id.thumbnails));
      bannerView = find(root, R.id.bannerView);
    }
  }

  /**
   * Built by Gallery from the pager view; holds the image pager and the gallery button found
   * inside it.
   */
  public static final class Pager {
    @NonNull public final ImagePagerView imagePager;
    @NonNull public final Button galleryButton;

    Pager(@NonNull View root) {
      imagePager = find(root, R.id.imagePager);
      galleryButton = find(root, R.id.galleryButton);
    }
  }

  /**
   * Wraps the thumbnails view; its one field, thumbnailStrip, must lie inside it.
   */
  public static final class Thumbnails {
    @NonNull public final ImageGridView thumbnailStrip;

    Thumbnails(@NonNull View root) {
      thumbnailStrip = find(root, R.id.thumbnailStrip);
    }
  }

  /**
   * The section layout, the thumbsGrid wrapper and the view-all text, all found inside the photos
   * container.
   */
  public static final class Photos {
    @NonNull public final LinearLayout photosSection;
    @NonNull public final ThumbsGrid thumbsGrid;
    @NonNull public final TextView viewAllPhotos;

    Photos(@NonNull View root) {
      photosSection = find(root, R.id.photosSection);
      thumbsGrid = new ThumbsGrid(find(root, R.id.thumbsGrid));
      viewAllPhotos = find(root, R.id.viewAllPhotos);
    }
  }

  /**
   * Same shape as Thumbnails, but looked up under thumbsGrid inside photos, with its own id
   * imageThumbsGrid.
   */
  public static final class ThumbsGrid {
    @NonNull public final ImageGridView imageThumbsGrid;

    ThumbsGrid(@NonNull View root) {
      imageThumbsGrid = find(root, R.id.imageThumbsGrid);
    }
  }

  /**
   * Banner layout, logo, name and link, all found inside listingContactsHeader.
   */
  public static final class ContactsHeader {
    @NonNull public final LinearLayout agencyBanner;
    @NonNull public final CustomImageView listingContactsLogo;
    @NonNull public final TextView agencyNameText;
    @NonNull public final TextView agencyLink;

    ContactsHeader(@NonNull View root) {
      agencyBanner = find(root, R.id.agencyBanner);
      listingContactsLogo = find(root, R.id.listingContactsLogo);
      agencyNameText = find(root, R.id.agencyNameText);
      agencyLink = find(root, R.id.agencyLink);
    }
  }

  /**
   * Holds only contactsContainer, found inside listingContacts.
   */
  public static final class Contacts {
    @NonNull public final LinearLayout contactsContainer;

    Contacts(@NonNull View root) {
      contactsContainer = find(root, R.id.contactsContainer);
    }
  }

  /**
   * Message button and banner, both found inside listingContactsFooter.
   */
  public static final class ContactsFooter {
    @NonNull public final Button listingContactsMessageButton;
    @NonNull public final TextView messageBanner;

    ContactsFooter(@NonNull View root) {
      listingContactsMessageButton = find(root, R.id.listingContactsMessageButton);
      messageBanner = find(root, R.id.messageBanner);
    }
  }

  /**
   * The tour layout and its image, both found inside virtualTour.
   */
  public static final class VirtualTour {
    @NonNull public final LinearLayout tour360Layout;
    @NonNull public final CustomImageView virtualTourImage;

    VirtualTour(@NonNull View root) {
      tour360Layout = find(root, R.id.tour360Layout);
      virtualTourImage = find(root, R.id.virtualTourImage);
    }
  }

  /**
   * Found inside valleTia and holding only valleTiaLayout, which must be a FrameLayout.
   */
  public static final class ValleTia {
    @NonNull public final FrameLayout valleTiaLayout;

    ValleTia(@NonNull View root) {
      valleTiaLayout = find(root, R.id.valleTiaLayout);
    }
  }
}
