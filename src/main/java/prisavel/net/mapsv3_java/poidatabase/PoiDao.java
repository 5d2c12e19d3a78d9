/*
 * Declares Room searches that return live lists of POIs inside a latitude and longitude box, one
 * method for each pairing of a type filter with a box clause. Each @Query is a type prefix joined
 * to a box string at compile time. Room binds :first, :second and the four bounds by parameter
 * name, so the method parameters must keep those names. Each LiveData runs its query only while it
 * has an active observer, and runs it again when the poi table changes.
 */
package prisavel.net.mapsv3_java.poidatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * The POI searches over a bounding box. Each query joins a type filter to a box filter; the box
 * filter is picked by how the bounds compare (HomeViewModel.getFixedSearchForBoundingBox).
 */
@Dao
public interface PoiDao {
    /**
     * Matches rows whose tourism equals either value; a null in one slot matches nothing, so a
     * search for a single value can pass null as the other.
     */
    String TOURISM = "SELECT * FROM poi WHERE tourism IN (:first, :second) AND ";
    /**
     * The same two-value match on the amenity column, as in a search for restaurants and
     * marketplaces.
     */
    String AMENITY = "SELECT * FROM poi WHERE amenity IN (:first, :second) AND ";
    /**
     * Takes one value only, so the shop methods have no second parameter.
     */
    String SHOP = "SELECT * FROM poi WHERE shop = :first AND ";
    /**
     * The _ONLY filters take no type values: any row with that column set matches, whatever its
     * value.
     */
    String TOURISM_ONLY = "SELECT * FROM poi WHERE tourism IS NOT NULL AND ";
    String HIGHWAY_ONLY = "SELECT * FROM poi WHERE highway IS NOT NULL AND ";
    String RAILWAY_ONLY = "SELECT * FROM poi WHERE railway IS NOT NULL AND ";

    /**
     * BETWEEN includes both ends and needs the lower bound first: lat BETWEEN -16 AND -18 matches
     * nothing, so the reversed clauses swap the bounds. Equal bounds, such as -17 and -17, still
     * match rows lying exactly on -17.
     */
    String BOX = "lat BETWEEN :minLat AND :maxLat AND lon BETWEEN :minLon AND :maxLon";
    // A box over the 180th meridian: its west bound lies east of its east bound.
    String OVER_MERIDIAN = "lat BETWEEN :minLat AND :maxLat AND (lon >= :minLon OR lon <= :maxLon)";
    /**
     * For a box whose minLat lies north of its maxLat: with minLat -16 and maxLat -18 it reads lat
     * BETWEEN -18 AND -16.
     */
    String LATITUDES_REVERSED = "lat BETWEEN :maxLat AND :minLat AND lon BETWEEN :minLon AND :maxLon";
    /**
     * Both swaps at once. With minLon 179 and maxLon -179, lon 179.5 passes the first test and
     * -179.5 the second, while 0 fails both.
     */
    String BOTH_REVERSED = "lat BETWEEN :maxLat AND :minLat AND (lon >= :minLon OR lon <= :maxLon)";

    /**
     * These six join each type filter to BOX, the same SQL as the getFixedSearchForBoundingBox
     * group at the end.
     */
    @Query(TOURISM + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(String first, String second, double minLat, double maxLat, double minLon, double maxLon);

    @Query(SHOP + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(String first, double minLat, double maxLat, double minLon, double maxLon);

    @Query(TOURISM_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(HIGHWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(RAILWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(AMENITY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(String first, String second, double minLat, double maxLat, double minLon, double maxLon);

    /**
     * These six use OVER_MERIDIAN and fit a box whose minLon exceeds its maxLon.
     */
    @Query(TOURISM + OVER_MERIDIAN)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(String first, String second, double minLat, double maxLat, double minLon, double maxLon);

    @Query(SHOP + OVER_MERIDIAN)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(String first, double minLat, double maxLat, double minLon, double maxLon);

    @Query(TOURISM_ONLY + OVER_MERIDIAN)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(HIGHWAY_ONLY + OVER_MERIDIAN)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(RAILWAY_ONLY + OVER_MERIDIAN)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(AMENITY + OVER_MERIDIAN)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(String first, String second, double minLat, double maxLat, double minLon, double maxLon);

    /**
     * These six use LATITUDES_REVERSED and fit a box whose minLat exceeds its maxLat.
     */
    @Query(TOURISM + LATITUDES_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(String first, String second, double minLat, double maxLat, double minLon, double maxLon);

    @Query(SHOP + LATITUDES_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(String first, double minLat, double maxLat, double minLon, double maxLon);

    @Query(TOURISM_ONLY + LATITUDES_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(HIGHWAY_ONLY + LATITUDES_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(RAILWAY_ONLY + LATITUDES_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(AMENITY + LATITUDES_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(String first, String second, double minLat, double maxLat, double minLon, double maxLon);

    /**
     * These six use BOTH_REVERSED and fit a box whose latitude and longitude bounds are both
     * reversed.
     */
    @Query(TOURISM + BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonE(String first, String second, double minLat, double maxLat, double minLon, double maxLon);

    @Query(SHOP + BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEShop(String first, double minLat, double maxLat, double minLon, double maxLon);

    @Query(TOURISM_ONLY + BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonETourismOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(HIGHWAY_ONLY + BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(RAILWAY_ONLY + BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonERailwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(AMENITY + BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEAmenity(String first, String second, double minLat, double maxLat, double minLon, double maxLon);

    /**
     * The plain-box group for bounds in the usual order. Arguments are passed as first, second,
     * then minLat, maxLat, minLon, maxLon.
     */
    @Query(TOURISM + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBox(String first, String second, double minLat, double maxLat, double minLon, double maxLon);

    @Query(SHOP + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxShop(String first, double minLat, double maxLat, double minLon, double maxLon);

    @Query(TOURISM_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxTourismOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(HIGHWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(RAILWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxRailwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(AMENITY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxAmenity(String first, String second, double minLat, double maxLat, double minLon, double maxLon);
}
