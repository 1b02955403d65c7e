/*
 * Stand-in for the Daum Map SDK, which no registry serves: a point on the map, kept as WGS84
 * degrees.
 */
package net.daum.mf.map.api;

public class MapPoint {

    private final GeoCoordinate geoCoordinate;

    private MapPoint(GeoCoordinate geoCoordinate) {
        this.geoCoordinate = geoCoordinate;
    }

    public static MapPoint mapPointWithGeoCoord(double latitude, double longitude) {
        return new MapPoint(new GeoCoordinate(latitude, longitude));
    }

    public GeoCoordinate getMapPointGeoCoord() {
        return geoCoordinate;
    }

    public static class GeoCoordinate {
        public double latitude;
        public double longitude;

        public GeoCoordinate(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
