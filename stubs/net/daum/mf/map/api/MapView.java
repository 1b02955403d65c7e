/*
 * Stand-in for the Daum Map SDK, which no registry serves: the map view. Its tile renderer and
 * location service are not rebuilt; it keeps what it is given (centre, markers, lines, map type,
 * tracking mode) so that reads of it answer truly. Map events reach the listeners only from a
 * caller that plays the SDK's part.
 */
package net.daum.mf.map.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class MapView extends View {

    public enum MapType { Standard, Hybrid }

    public enum CurrentLocationTrackingMode { TrackingModeOff, TrackingModeOnWithoutHeading, TrackingModeOnWithHeading }

    private MapPoint mapCenterPoint = MapPoint.mapPointWithGeoCoord(0, 0);
    private ArrayList<MapPOIItem> poiItems = new ArrayList<MapPOIItem>();
    private ArrayList<MapPolyline> polylines = new ArrayList<MapPolyline>();
    private MapType mapType = MapType.Standard;
    private CurrentLocationTrackingMode trackingMode = CurrentLocationTrackingMode.TrackingModeOff;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setMapTilePersistentCacheEnabled(boolean enabled) {
    }

    public void setDaumMapApiKey(String apiKey) {
    }

    public void setMapCenterPoint(MapPoint mapPoint, boolean animated) {
        mapCenterPoint = mapPoint;
    }

    public MapPoint getMapCenterPoint() {
        return mapCenterPoint;
    }

    /**
     * The zoom level is dropped here and cannot be read back, while the SDK's view zooms the map
     * to it.
     */
    public void setZoomLevel(int zoomLevel, boolean animated) {
    }

    public void setMapViewEventListener(MapViewEventListener listener) {
    }

    public void setPOIItemEventListener(POIItemEventListener listener) {
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    /** For tests: the stand-in has no tiles that would show the type. */
    public MapType getMapType() {
        return mapType;
    }

    public void setCurrentLocationTrackingMode(CurrentLocationTrackingMode trackingMode) {
        this.trackingMode = trackingMode;
    }

    public CurrentLocationTrackingMode getCurrentLocationTrackingMode() {
        return trackingMode;
    }

    public void addPOIItem(MapPOIItem poiItem) {
        poiItems.add(poiItem);
    }

    public MapPOIItem[] getPOIItems() {
        return poiItems.toArray(new MapPOIItem[0]);
    }

    public void removePOIItem(MapPOIItem poiItem) {
        poiItems.remove(poiItem);
    }

    public void removeAllPOIItems() {
        poiItems.clear();
    }

    public void addPolyline(MapPolyline polyline) {
        polylines.add(polyline);
    }

    public MapPolyline[] getPolylines() {
        return polylines.toArray(new MapPolyline[0]);
    }

    public void removeAllPolylines() {
        polylines.clear();
    }

    public interface MapViewEventListener {
        void onMapViewInitialized(MapView view);

        void onMapViewCenterPointMoved(MapView view, MapPoint point);

        void onMapViewZoomLevelChanged(MapView view, int zoomLevel);

        void onMapViewSingleTapped(MapView view, MapPoint point);

        void onMapViewDoubleTapped(MapView view, MapPoint point);

        void onMapViewLongPressed(MapView view, MapPoint point);
    }

    public interface CurrentLocationEventListener {
        void onCurrentLocationUpdate(MapView view, MapPoint currentLocation, float accuracy);

        void onCurrentLocationDeviceHeadingUpdate(MapView view, float heading);

        void onCurrentLocationUpdateFailed(MapView view);

        void onCurrentLocationUpdateCancelled(MapView view);
    }

    public interface POIItemEventListener {
        void onPOIItemSelected(MapView view, MapPOIItem poiItem);

        void onCalloutBalloonOfPOIItemTouched(MapView view, MapPOIItem poiItem);

        void onDraggablePOIItemMoved(MapView view, MapPOIItem poiItem, MapPoint newPoint);
    }
}
