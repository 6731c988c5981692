/*
 * Declares FavouriteEntity storage: find or delete by key, insert, bulk save, list all or by page,
 * clear.
 */
package app.bond;

import java.util.List;

import app.listing.FavouriteEntity;

public interface BondCostsStore {
    void deleteByKey(String key);
    void clear();
    void saveAll(List items);
    List listAll();
    List listPage(int page);
    FavouriteEntity findByKey(String key);
    long insert(FavouriteEntity entity);
}
