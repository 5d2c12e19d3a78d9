/*
 * Chooses which PoiDao type filter a search uses.
 */
package prisavel.net.mapsv3_java.ui.home;

public enum PoiType {
    AMENITY, TOURISM, SHOP, TOURISM_ONLY, HIGHWAY_ONLY, RAILWAY_ONLY
}
