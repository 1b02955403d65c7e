/*
 * Stand-in for the Daum Map SDK, which no registry serves: Daum's address server cannot be had,
 * so the address found is a text made from the point's own coordinates.
 */
package net.daum.mf.map.api;

import android.app.Activity;

public class MapReverseGeoCoder {

    private final MapPoint mapPoint;
    private final ReverseGeoCodingResultListener listener;

    public MapReverseGeoCoder(String apiKey, MapPoint mapPoint, ReverseGeoCodingResultListener listener, Activity activity) {
        this.mapPoint = mapPoint;
        this.listener = listener;
    }

    public void startFindingAddress() {
        MapPoint.GeoCoordinate geoCoordinate = mapPoint.getMapPointGeoCoord();
        listener.onReverseGeoCoderFoundAddress(this, String.format("%f, %f", geoCoordinate.latitude, geoCoordinate.longitude));
    }

    public interface ReverseGeoCodingResultListener {
        void onReverseGeoCoderFoundAddress(MapReverseGeoCoder geoCoder, String foundAddress);

        void onReverseGeoCoderFailedToFindAddress(MapReverseGeoCoder geoCoder);
    }
}
