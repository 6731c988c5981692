/*
 * Carries the full attributes of one listing: room counts, price, sizes, flags, images, features,
 * parking type, availability and listing time. The constructor takes all thirty values
 * positionally and stores each one as given. Afterwards only the listing id and listing time can
 * be reassigned. Every other field is read through a getter, except features, which is a public
 * field with no getter.
 */
package app.listing;

import com.seltazo.core.models.enums.Availability;
import com.seltazo.core.models.enums.ParkingType;

import java.time.LocalDateTime;
import java.util.List;

public final class PropertyDetails {
    private int listingId;
    private int bedrooms;
    private int bathrooms;
    /**
     * The boxed Integer and Double fields, from askingPrice onward, may hold null, unlike the int
     * and boolean fields; unboxing a null one into a primitive throws NullPointerException.
     */
    private Double askingPrice;
    private Double floorArea;
    private Integer garages;
    private Integer parkingBays;
    private Integer stories;
    private Double erfSize;
    /**
     * This is a raw List, so its element type is unchecked, and the field keeps the exact
     * reference passed to the constructor rather than a copy.
     */
    private List images;
    private boolean featured;
    private boolean sold;
    private boolean newDevelopment;
    private boolean negotiable;
    /**
     * This field is public and has no getter, so callers read or replace it directly; like images,
     * it is a raw List held by reference.
     */
    public List features;
    private LocalDateTime listedAt;
    private Integer yearBuilt;
    private Integer levy;
    private Integer deposit;
    private Integer viewingCount;
    private Integer daysOnMarket;
    private ParkingType parkingType;
    private boolean furnished;
    private boolean petFriendly;
    private boolean garden;
    private boolean underOffer;
    /**
     * This is the only flag typed as a boxed Boolean, so it can hold null; using a null
     * getShowHouse() result in a condition throws NullPointerException.
     */
    private Boolean showHouse;
    private boolean sectional;
    private boolean forSale;
    private Availability availability;

    /**
     * Runs of parameters share a type, such as the booleans from furnished to underOffer, so
     * passing two of them in the wrong order still compiles.
     */
    public PropertyDetails(int listingId, int bedrooms, int bathrooms, Double askingPrice, Double floorArea,
                           Integer garages, Integer parkingBays, Integer stories, Double erfSize,
                           List images, boolean featured, boolean sold, boolean newDevelopment,
                           boolean negotiable, List features, LocalDateTime listedAt,
                           Integer yearBuilt, Integer levy, Integer deposit, Integer viewingCount,
                           Integer daysOnMarket, ParkingType parkingType, boolean furnished,
                           boolean petFriendly, boolean garden, boolean underOffer,
                           Boolean showHouse, boolean sectional, boolean forSale,
                           Availability availability) {
        this.listingId = listingId;
        this.bedrooms = bedrooms;
        this.bathrooms = bathrooms;
        this.askingPrice = askingPrice;
        this.floorArea = floorArea;
        this.garages = garages;
        this.parkingBays = parkingBays;
        this.stories = stories;
        this.erfSize = erfSize;
        this.images = images;
        this.featured = featured;
        this.sold = sold;
        this.newDevelopment = newDevelopment;
        this.negotiable = negotiable;
        this.features = features;
        this.listedAt = listedAt;
        this.yearBuilt = yearBuilt;
        this.levy = levy;
        this.deposit = deposit;
        this.viewingCount = viewingCount;
        this.daysOnMarket = daysOnMarket;
        this.parkingType = parkingType;
        this.furnished = furnished;
        this.petFriendly = petFriendly;
        this.garden = garden;
        this.underOffer = underOffer;
        this.showHouse = showHouse;
        this.sectional = sectional;
        this.forSale = forSale;
        this.availability = availability;
    }

    public final boolean isFurnished() { return this.furnished; }
    public final boolean isSectional() { return this.sectional; }
    public final boolean isForSale() { return this.forSale; }
    /**
     * Together with setListedAt, this is the only way to change the object, so an id and listing
     * time can be filled in after the other values are fixed.
     */
    public final void setListingId(int newId) { this.listingId = newId; }
    public final void setListedAt(LocalDateTime newDateTime) { this.listedAt = newDateTime; }
    public final Availability getAvailability() { return this.availability; }
    public final Double getErfSize() { return this.erfSize; }
    public final Integer getStories() { return this.stories; }
    public final int getBathrooms() { return this.bathrooms; }
    public final Integer getYearBuilt() { return this.yearBuilt; }
    public final Integer getLevy() { return this.levy; }
    public final Integer getDeposit() { return this.deposit; }
    public final Integer getViewingCount() { return this.viewingCount; }
    public final boolean isUnderOffer() { return this.underOffer; }
    public final boolean isPetFriendly() { return this.petFriendly; }
    public final boolean isGarden() { return this.garden; }
    public final int getListingId() { return this.listingId; }
    public final boolean isNegotiable() { return this.negotiable; }
    public final boolean isSold() { return this.sold; }
    public final boolean isFeatured() { return this.featured; }
    public final Integer getDaysOnMarket() { return this.daysOnMarket; }
    public final ParkingType getParkingType() { return this.parkingType; }
    public final Double getAskingPrice() { return this.askingPrice; }
    public final Double getFloorArea() { return this.floorArea; }
    /**
     * Returns the stored list itself, so changes made through the returned list also show in this
     * object.
     */
    public final List getImages() { return this.images; }
    public final boolean isNewDevelopment() { return this.newDevelopment; }
    public final LocalDateTime getListedAt() { return this.listedAt; }
    public final int getBedrooms() { return this.bedrooms; }
    public final Integer getGarages() { return this.garages; }
    public final Integer getParkingBays() { return this.parkingBays; }
    public final Boolean getShowHouse() { return this.showHouse; }
}
