/*
 * Robolectric tests of HomeViewModel's map loading and its POI search. The loading tests seed the
 * stored app version, call loadMap on a fresh view model, and wait until it loads or shows another
 * message. A plain file or a directory placed at the database path tells whether the asset was
 * copied. The search tests start MainActivity so the real data is copied, add rows through
 * MapsApplication's database, and read each LiveData by observing it.
 */
package prisavel.net.mapsv3_java.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prisavel.net.mapsv3_java.MainActivityTest.await;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.BoundingBox;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prisavel.net.mapsv3_java.AssetCopyingTask;
import prisavel.net.mapsv3_java.BuildConfig;
import prisavel.net.mapsv3_java.Constants;
import prisavel.net.mapsv3_java.MainActivity;
import prisavel.net.mapsv3_java.MapsApplication;
import prisavel.net.mapsv3_java.poidatabase.Poi;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File file = app.getDatabasePath(AssetCopyingTask.POI_DATABASE);

    private HomeViewModel loadMapWithStoredVersion(int version) throws Exception {
        app.getSharedPreferences(Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE).edit()
                .putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, version).commit();
        HomeViewModel homeViewModel = new HomeViewModel();
        homeViewModel.loadMap(app);
        // Stops on success, or when the text leaves the loading message, which is how a failed
        // copy shows.
        await(() -> homeViewModel.getIsMapLoaded().getValue() || !"Loading map...".equals(homeViewModel.getText().getValue()));
        return homeViewModel;
    }

    @Test
    public void loadMapKeepsTheDataOfThisVersionAndReplacesAnOlderOne() throws Exception {
        file.getParentFile().mkdirs();
        // These bytes differ from the asset, so finding them afterwards shows that no copy was
        // made for the same version.
        Files.write(file.toPath(), "kept".getBytes());
        assertTrue(loadMapWithStoredVersion(BuildConfig.VERSION_CODE).getIsMapLoaded().getValue());
        assertEquals("kept", new String(Files.readAllBytes(file.toPath())));

        // A stored version one below the running one makes loadMap overwrite the file with the
        // asset.
        assertTrue(loadMapWithStoredVersion(BuildConfig.VERSION_CODE - 1).getIsMapLoaded().getValue());
        assertArrayEquals(app.getAssets().open(AssetCopyingTask.POI_DATABASE).readAllBytes(), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failedCopyShowsItsMessageAndLeavesTheMapUnloaded() throws Exception {
        // A directory at the file path makes opening the output stream fail, and a stored 0 makes
        // loadMap attempt the copy.
        file.mkdirs();
        HomeViewModel homeViewModel = loadMapWithStoredVersion(0);
        assertFalse(homeViewModel.getIsMapLoaded().getValue());
        assertTrue(homeViewModel.getText().getValue().contains(file.getPath()));
    }

    private HomeViewModel startAndLoad() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeViewModel homeViewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        await(() -> homeViewModel.getIsMapLoaded().getValue());
        return homeViewModel;
    }

    private static List<String> names(LiveData<List<Poi>> pois) throws Exception {
        // Room's LiveData queries only while observed; an empty observeForever makes it active
        // without a lifecycle owner.
        pois.observeForever(found -> { });
        // The value stays null until the first query result is posted to the main thread.
        await(() -> pois.getValue() != null);
        return pois.getValue().stream().map(poi -> poi.name).sorted().collect(Collectors.toList());
    }

    @Test
    public void searchFindsTheShippedAmenitiesInsideTheBox() throws Exception {
        HomeViewModel homeViewModel = startAndLoad();
        // BoundingBox takes minLat, minLon, maxLat, maxLon: here latitudes 41.2 to 41.4 and
        // longitudes 69.1 to 69.4.
        BoundingBox tashkent = new BoundingBox(41.2, 69.1, 41.4, 69.4);
        assertEquals(List.of("Besh Qozon", "Caravan", "Chorsu Bazaar"),
                names(homeViewModel.getFixedSearchForBoundingBox("restaurant", "marketplace", tashkent, PoiType.AMENITY)));
    }

    @Test
    public void searchPicksTheColumnOfEachTypeAndReadsEachBoxShape() throws Exception {
        HomeViewModel homeViewModel = startAndLoad();
        // Each row gives id, name and longitude, then tourism, amenity, shop, highway and railway
        // in the INSERT's column order; every row sits at latitude -17.
        Object[][] rows = {
                {101, "Museum East", 179.5, "museum", null, null, null, null},
                {102, "Hotel East", 179.5, "hotel", null, null, null, null},
                {104, "Bakery", 179.5, null, null, "bakery", null, null},
                {105, "Stop", 179.5, null, null, null, "bus_stop", null},
                {106, "Halt", 179.5, null, null, null, null, "halt"},
                {107, "Museum West", -179.5, "museum", null, null, null, null}};
        for (Object[] row : rows) {
            // Writes into the same database the view model searches, after startAndLoad has put
            // the copied file in place.
            MapsApplication.Companion.getPoiDatabase().getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO poi (id, name, lat, lon, tourism, amenity, shop, highway, railway) VALUES (?, ?, -17, ?, ?, ?, ?, ?, ?)", row);
        }

        // Latitudes -18 to -16 include -17; longitudes 179 to 180 include 179.5 but not -179.5.
        BoundingBox east = new BoundingBox(-18.0, 179.0, -16.0, 180.0);
        // No row is a zoo and hotel is not asked for, so only the museum matches.
        assertEquals(List.of("Museum East"), names(homeViewModel.getFixedSearchForBoundingBox("museum", "zoo", east, PoiType.TOURISM)));
        assertEquals(List.of("Bakery"), names(homeViewModel.getFixedSearchForBoundingBox("bakery", null, east, PoiType.SHOP)));
        assertEquals(List.of("Stop"), names(homeViewModel.getFixedSearchForBoundingBox(null, null, east, PoiType.HIGHWAY_ONLY)));
        assertEquals(List.of("Halt"), names(homeViewModel.getFixedSearchForBoundingBox(null, null, east, PoiType.RAILWAY_ONLY)));

        List<String> eastTourism = List.of("Hotel East", "Museum East");
        List<String> bothSides = List.of("Hotel East", "Museum East", "Museum West");
        assertEquals(eastTourism, names(homeViewModel.getFixedSearchForBoundingBox(null, null, east, PoiType.TOURISM_ONLY)));
        // minLon 179 above maxLon -179 makes this a box over the 180th meridian, so both 179.5 and
        // -179.5 match.
        assertEquals(bothSides, names(homeViewModel.getFixedSearchForBoundingBox(null, null, new BoundingBox(-18.0, 179.0, -16.0, -179.0), PoiType.TOURISM_ONLY)));
        // minLat -16 above maxLat -18: the swapped latitudes still cover -17.
        assertEquals(eastTourism, names(homeViewModel.getFixedSearchForBoundingBox(null, null, new BoundingBox(-16.0, 179.0, -18.0, 180.0), PoiType.TOURISM_ONLY)));
        assertEquals(bothSides, names(homeViewModel.getFixedSearchForBoundingBox(null, null, new BoundingBox(-16.0, 179.0, -18.0, -179.0), PoiType.TOURISM_ONLY)));
        // Equal latitudes of -17 form a zero-height box that still catches rows lying on -17,
        // since BETWEEN is inclusive.
        assertEquals(eastTourism, names(homeViewModel.getFixedSearchForBoundingBox(null, null, new BoundingBox(-17.0, 179.0, -17.0, 180.0), PoiType.TOURISM_ONLY)));
    }
}
