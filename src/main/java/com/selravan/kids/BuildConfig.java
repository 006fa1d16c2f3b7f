package com.selravan.kids;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  /**
 * The application id constant
 */
  public static final String APPLICATION_ID = "com.selravan.kidsys.rsjelly";

  /**
 * The build type constant
 */
  public static final String BUILD_TYPE = "release";

  /**
 * The flavor constant
 */
  public static final String FLAVOR = "";

  /**
 * The version code constant
 */
  public static final int VERSION_CODE = 41006;

  /**
 * The version name constant
 */
  public static final String VERSION_NAME = "4.1.6";

  /**
 * The api url constant
 */
  public static final String API_URL = "http://203.0.113.1/serviceapi";

  /**
 * The channel constant
 */
  public static final String CHANNEL = "RS-Jelly";

public static final String SYSCHANNEL = "RS-Jelly-海外环境";
  /**
   * The licence constant
   */
  public static final String LICENCE = "YOUR_LICENCE";

  /**
   * The DoWear constant
   */
  public static final boolean DOWEAR = true;

  /**
   * The AuthType constant
   */
  public static final String AUTH_TYPE = "99";


  /**
   * The Company constant
   */
  public static final String COMPANY = "RS-Jelly";

  public static final boolean LogDebug=false;


  /**
 * The guide version constant
 */
  public static final int GUIDE_VERSION = 1;
}
