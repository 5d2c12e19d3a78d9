/*
 * Holds the home screen's map-loading state and answers point-of-interest queries for a map area.
 * loadMap runs an AssetCopyingTask through TaskRunner, passing it true when the stored app version
 * is older than the current build. When the task completes, loadMap records the version and sets
 * isMapLoaded to true; when it fails, loadMap puts the error message into the text LiveData.
 * getFixedSearchForBoundingBox picks one DAO query from how the box's max and min coordinates
 * compare and from the requested PoiType, then returns the DAO's LiveData unchanged.
 */
package prisavel.net.mapsv3_java.ui.home;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import prisavel.net.mapsv3_java.AssetCopyingTask;
import prisavel.net.mapsv3_java.BuildConfig;
import prisavel.net.mapsv3_java.Constants;
import prisavel.net.mapsv3_java.MapsApplication;
import prisavel.net.mapsv3_java.TaskRunner;
import prisavel.net.mapsv3_java.poidatabase.Poi;

import java.util.List;

import org.oscim.core.BoundingBox;

public class HomeViewModel extends ViewModel {

    /**
     * One runner per ViewModel; every loadMap call submits a new task through it, so calling
     * loadMap twice submits two tasks.
     */
    TaskRunner taskRunner = new TaskRunner();
    /**
     * Status text for the UI. It starts as a loading message and is replaced by the exception
     * message if the asset task fails.
     */
    private MutableLiveData<String> mText;
    /**
     * Starts false and becomes true only after an asset task completes; nothing in this class sets
     * it back to false.
     */
    private MutableLiveData<Boolean> isMapLoaded;


    public HomeViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Loading map...");
        isMapLoaded = new MutableLiveData<>();
        isMapLoaded.setValue(false);
    }

    public LiveData<String> getText() {
        return mText;
    }
    public LiveData<Boolean> getIsMapLoaded() {
        return isMapLoaded;
    }

    // Map assets are copied again when this app version is newer than the one that last copied them.
    public void loadMap(final Context context){
        // Reads and writes use the same private preference file named in Constants. The stored int
        // defaults to 0 when the key is missing, so a first run takes the true branch because
        // VERSION_CODE is 330.
        final SharedPreferences sharedPref = context.getSharedPreferences(Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE);
        int lastUpdatedMapAppVersion = sharedPref.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0);
        // Example: a stored 0 or 320 with VERSION_CODE 330 passes true, while a stored 330 passes
        // false; a stored value above 330 also passes false.
        if (BuildConfig.VERSION_CODE > lastUpdatedMapAppVersion) {
            taskRunner.executeAsync(new AssetCopyingTask(context, true), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // Stored with apply, which writes asynchronously. The Boolean result is not
                    // checked, so any completion marks this version as done, and the next call
                    // with the same build passes false.
                    sharedPref.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).apply();
                    // Signals observers of getIsMapLoaded that the asset task finished.
                    isMapLoaded.setValue(true);
                }

                @Override
                public void onError(Exception e) {
                    // The version is not stored on failure, so the next loadMap call passes true
                    // again, and isMapLoaded stays false.
                    mText.setValue(e.getMessage());
                }
            });
        } else {
            // Uses the same callbacks as the branch above; only the flag passed to
            // AssetCopyingTask differs, so both branches must be edited together.
            taskRunner.executeAsync(new AssetCopyingTask(context, false), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // If the stored value was above VERSION_CODE, this lowers it to VERSION_CODE.
                    sharedPref.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).apply();
                    isMapLoaded.setValue(true);
                }

                @Override
                public void onError(Exception e) {
                    // As in the other branch, a failure leaves the stored version and isMapLoaded
                    // untouched.
                    mText.setValue(e.getMessage());
                }
            });
        }
    }

    /**
     * Requires a non-null boundingBox because its getters are read first. The four bounds are
     * passed in the same min/max order in every branch; the result of the comparisons only selects
     * which DAO method interprets them.
     */
    public LiveData<List<Poi>>  getFixedSearchForBoundingBox(String amenity, String secondAmenity, BoundingBox boundingBox, PoiType poiType) {
        double minLatitude;
        double maxLatitude;
        double minLongitude;
        double maxLongitude;
        minLatitude=boundingBox.getMinLatitude();
        maxLatitude=boundingBox.getMaxLatitude();
        minLongitude=boundingBox.getMinLongitude();
        maxLongitude=boundingBox.getMaxLongitude();
        // Example: minLat 41.2, maxLat 41.4, minLon 69.1 and maxLon 69.4 give both max values
        // larger than their mins, so this first group runs.
        if (maxLatitude>minLatitude && maxLongitude>minLongitude){
            // Within each group, TOURISM and the fallback pass amenity and secondAmenity, SHOP
            // passes only amenity, and the three ONLY types pass neither, so those strings are
            // ignored for them.
            if (poiType== PoiType.TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(amenity, secondAmenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(amenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly( minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.HIGHWAY_ONLY){
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly( minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.RAILWAY_ONLY){
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly( minLatitude, maxLatitude, minLongitude, maxLongitude);
            } else {
                // Fallback for any other PoiType, including null, since a null poiType fails every
                // == test above.
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(amenity, secondAmenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }
        }
        else if (maxLatitude>minLatitude && maxLongitude<minLongitude){
            // Reached when latitude is ordered normally but maxLongitude is smaller than
            // minLongitude, for example minLon 179.5 and maxLon -179.5; the LonWLargerThanLonE
            // queries handle that ordering.
            if (poiType== PoiType.TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(amenity, secondAmenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(amenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.HIGHWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.RAILWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(amenity, secondAmenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }
        }
        else if (maxLatitude<minLatitude && maxLongitude>minLongitude){
            // Reached when maxLatitude is smaller than minLatitude while longitude is ordered
            // normally.
            if (poiType== PoiType.TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(amenity, secondAmenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(amenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.HIGHWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.RAILWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(amenity, secondAmenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }
        }
        else if (maxLatitude<minLatitude && maxLongitude<minLongitude){
            // Reached when both max values are smaller than their mins; the PoiType split matches
            // the first group.
            if (poiType== PoiType.TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonE(amenity, secondAmenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEShop(amenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonETourismOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.HIGHWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEHighwayOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.RAILWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonERailwayOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEAmenity(amenity, secondAmenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }
        }
        else {
            // Reached only when a max equals its min on either axis, such as a zero-height box
            // with minLat and maxLat both 41.3, or when a coordinate is NaN, because every strict
            // comparison above is then false.
            if (poiType== PoiType.TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBox(amenity, secondAmenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxShop(amenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxTourismOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.HIGHWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxHighwayOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else if (poiType== PoiType.RAILWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxRailwayOnly(minLatitude, maxLatitude, minLongitude, maxLongitude);
            }else {
                // As in every branch, the DAO's LiveData is returned directly, with no filtering
                // or copying in this class.
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxAmenity(amenity, secondAmenity, minLatitude, maxLatitude, minLongitude, maxLongitude);
            }
        }
    }
}
