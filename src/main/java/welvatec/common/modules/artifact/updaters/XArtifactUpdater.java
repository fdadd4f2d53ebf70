/*
 * Adds to XObjectUpdater the field-name keys for latitude, longitude, altitude and group ID, with
 * degree bounds for the first two.
 */
package welvatec.common.modules.artifact.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

public class XArtifactUpdater extends XObjectUpdater {
    
    public static final String LATITUDE = "Latitude";
    /**
     * Latitude bounds run from -90 to +90 and are boxed Double constants.
     */
    public static final Double LATITUDE_MIN = -90.0;
    public static final Double LATITUDE_MAX = +90.0;
    
    public static final String LONGITUDE = "Longitude";
    /**
     * Longitude bounds span twice that range, -180 to +180.
     */
    public static final Double LONGITUDE_MIN = -180.0;
    public static final Double LONGITUDE_MAX = +180.0;
    
    public static final String ALTITUDE = "Altitude";
    public static final String GROUP_ID = "GroupID";

}
