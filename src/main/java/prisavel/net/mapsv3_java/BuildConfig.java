package prisavel.net.mapsv3_java;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.example.tashkent_uzbekistan.offline.navigation";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 330;
  public static final String VERSION_NAME = "3.3.0";
  public static final String ADMOB_NATIVE_AD_UNIT_ID_1 = "ca-app-pub-0000000000000000/0000000001";
  public static final String ADMOB_NATIVE_AD_UNIT_ID_2 = "ca-app-pub-0000000000000000/0000000002";
  public static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
  public static final String APP_NAME_FIELD = "Tashkent Offline Map";
}
