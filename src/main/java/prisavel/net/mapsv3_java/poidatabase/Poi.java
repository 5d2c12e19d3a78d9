/*
 * Room entity mapping each row of the poi table onto public fields that PoiDao's filters read.
 */
package prisavel.net.mapsv3_java.poidatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A point of interest of the map data; of amenity, tourism, shop, highway and railway, the ones
 * that do not apply are null.
 */
@Entity(tableName = "poi")
public class Poi {
    @PrimaryKey
    public long id;
    public String name;
    public double lat;
    public double lon;
    public String amenity;
    public String tourism;
    public String shop;
    public String highway;
    public String railway;
}
