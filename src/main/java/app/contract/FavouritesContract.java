package app.contract;

import app.collections.HashStorage;
import java.util.ArrayList;

/**
 * The favourites cache the app reads and changes; FavouritesManager implements it. Kept in Java so
 * that Kotlin callers can read favourites, pendingListings and groupId as properties too.
 */
public interface FavouritesContract {
    HashStorage getFavourites();

    boolean isFavourite(String key);

    void addFavourite(String listingNumber, ArrayList<String> pendingListings, Integer groupId);

    void syncFavourite(String listingNumber, ArrayList<String> pendingListings, Integer groupId);

    void removeFavourite(String listingNumber, ArrayList<String> pendingListings, Integer groupId);

    boolean containsAnyFavourite(ArrayList<String> listingNumbers);

    void addPendingListings(ArrayList<String> listingNumbers, Integer groupId);

    ArrayList<String> getPendingListings();

    void clearCache();

    void clearPendingListings();

    Integer getGroupId();
}
