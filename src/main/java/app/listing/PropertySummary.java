/*
 * Carries the attributes of one listing as shown in a list or search result: coordinates, a price
 * range, sizes, photos, suburbs, a title, flags, parking type and availability. The constructor
 * stores all thirty-five values as passed, and only the listing id has a setter. Unlike
 * PropertyDetails, it uses a long id, keeps floor and erf sizes as Integer rather than Double, and
 * gives the price as an Integer min/max pair instead of one asking price. It also has coordinates,
 * a rating, a title and pool, exclusive and auction flags, but no levy, deposit or viewing count.
 */
package app.listing;

import com.seltazo.core.models.enums.Availability;
import com.seltazo.core.models.enums.ParkingType;

import java.time.LocalDateTime;
import java.util.List;

public final class PropertySummary {
    private long listingId;
    private int bedrooms;
    private int bathrooms;
    /**
     * Latitude and longitude are boxed Doubles that may be null, so check both before unboxing
     * them into a double.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Both bounds are nullable Integers, and nothing enforces minPrice <= maxPrice; for example, a
     * 900000/800000 pair is stored exactly like that.
     */
    private Integer minPrice;
    private Integer maxPrice;
    private Integer garages;
    private Integer parkingBays;
    private Integer floorArea;
    private Integer erfSize;
    private Integer stories;
    private Double rating;
    /**
     * This is a raw List kept by the reference passed in, and getPhotos returns that same list, so
     * changes made through it show in this object.
     */
    private List photos;
    private boolean featured;
    private boolean sold;
    private boolean negotiable;
    private boolean garden;
    /**
     * This field is public and has no getter, so code reads or reassigns it directly; it is a raw
     * List stored by reference.
     */
    public List suburbs;
    private String title;
    private LocalDateTime listedAt;
    private Integer daysOnMarket;
    private boolean newDevelopment;
    private boolean petFriendly;
    private boolean furnished;
    private Integer yearBuilt;
    private ParkingType parkingType;
    private boolean sectional;
    private boolean pool;
    private boolean forSale;
    private boolean underOffer;
    /**
     * This is the only flag typed as a boxed Boolean, so getShowHouse() can return null, and using
     * that result directly in a condition throws NullPointerException.
     */
    private Boolean showHouse;
    private boolean exclusive;
    private boolean auction;
    private Availability availability;

    /**
     * Long runs of boolean and Integer parameters, such as sectional, pool, forSale and
     * underOffer, mean two of them passed in the wrong order still compile.
     */
    public PropertySummary(long listingId, int bedrooms, int bathrooms, Double latitude, Double longitude,
                           Integer minPrice, Integer maxPrice, Integer garages, Integer parkingBays,
                           Integer floorArea, Integer erfSize, Integer stories, Double rating,
                           List photos, boolean featured, boolean sold, boolean negotiable,
                           boolean garden, List suburbs, String title, LocalDateTime listedAt,
                           Integer daysOnMarket, boolean newDevelopment, boolean petFriendly,
                           boolean furnished, Integer yearBuilt, ParkingType parkingType,
                           boolean sectional, boolean pool, boolean forSale, boolean underOffer,
                           Boolean showHouse, boolean exclusive, boolean auction,
                           Availability availability) {
        this.listingId = listingId;
        this.bedrooms = bedrooms;
        this.bathrooms = bathrooms;
        this.latitude = latitude;
        this.longitude = longitude;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.garages = garages;
        this.parkingBays = parkingBays;
        this.floorArea = floorArea;
        this.erfSize = erfSize;
        this.stories = stories;
        this.rating = rating;
        this.photos = photos;
        this.featured = featured;
        this.sold = sold;
        this.negotiable = negotiable;
        this.garden = garden;
        this.suburbs = suburbs;
        this.title = title;
        this.listedAt = listedAt;
        this.daysOnMarket = daysOnMarket;
        this.newDevelopment = newDevelopment;
        this.petFriendly = petFriendly;
        this.furnished = furnished;
        this.yearBuilt = yearBuilt;
        this.parkingType = parkingType;
        this.sectional = sectional;
        this.pool = pool;
        this.forSale = forSale;
        this.underOffer = underOffer;
        this.showHouse = showHouse;
        this.exclusive = exclusive;
        this.auction = auction;
        this.availability = availability;
    }

    public final int getBedrooms() { return this.bedrooms; }
    public final Integer getMinPrice() { return this.minPrice; }
    public final Integer getMaxPrice() { return this.maxPrice; }
    public final Boolean getShowHouse() { return this.showHouse; }
    public final boolean isSectional() { return this.sectional; }
    public final boolean isExclusive() { return this.exclusive; }
    public final boolean isAuction() { return this.auction; }
    public final boolean isFurnished() { return this.furnished; }
    /**
     * This is the only setter, so the long id is the one value that can change after construction.
     */
    public final void setListingId(long listingId) { this.listingId = listingId; }
    public final Integer getDaysOnMarket() { return this.daysOnMarket; }
    public final Availability getAvailability() { return this.availability; }
    public final Double getRating() { return this.rating; }
    public final Integer getStories() { return this.stories; }
    public final int getBathrooms() { return this.bathrooms; }
    public final boolean isPetFriendly() { return this.petFriendly; }
    public final Integer getGarages() { return this.garages; }
    public final Integer getParkingBays() { return this.parkingBays; }
    public final Integer getFloorArea() { return this.floorArea; }
    public final Integer getErfSize() { return this.erfSize; }
    public final boolean isUnderOffer() { return this.underOffer; }
    public final boolean isPool() { return this.pool; }
    public final boolean isForSale() { return this.forSale; }
    public final long getListingId() { return this.listingId; }
    public final boolean isGarden() { return this.garden; }
    public final boolean isSold() { return this.sold; }
    public final boolean isFeatured() { return this.featured; }
    public final Integer getYearBuilt() { return this.yearBuilt; }
    public final ParkingType getParkingType() { return this.parkingType; }
    public final Double getLatitude() { return this.latitude; }
    public final Double getLongitude() { return this.longitude; }
    public final boolean isNewDevelopment() { return this.newDevelopment; }
    public final List getPhotos() { return this.photos; }
    public final boolean isNegotiable() { return this.negotiable; }
    public final LocalDateTime getListedAt() { return this.listedAt; }
    public final String getTitle() { return this.title; }
}
