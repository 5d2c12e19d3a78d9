/*
 * Holds the running Application in a static field so the static Companion can lazily build one
 * Room PoiDatabase over the copied file and share it with every caller.
 */
package prisavel.net.mapsv3_java;

import android.app.Application;

import androidx.room.Room;

import prisavel.net.mapsv3_java.poidatabase.PoiDatabase;

public class MapsApplication extends Application {

    private static MapsApplication instance;
    private PoiDatabase poiDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static class Companion {
        /**
         * Opens the POI database that AssetCopyingTask copied, on the first call.
         */
        public static synchronized PoiDatabase getPoiDatabase() {
            // Synchronized together with the null check, so concurrent first calls build only one
            // database.
            if (instance.poiDatabase == null) {
                instance.poiDatabase = Room.databaseBuilder(instance, PoiDatabase.class, AssetCopyingTask.POI_DATABASE).build();
            }
            return instance.poiDatabase;
        }
    }
}
