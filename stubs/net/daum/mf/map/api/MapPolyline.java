/*
 * Stand-in for the Daum Map SDK, which no registry serves: a line on the map. The SDK's renderer,
 * which draws it, is not rebuilt, so its settings are taken and not drawn.
 */
package net.daum.mf.map.api;

public class MapPolyline {

    public void setTag(int tag) {
    }

    public void setLineColor(int color) {
    }

    public void addPoint(MapPoint point) {
    }
}
