/*
 * Stand-in for the Daum Map SDK, which no registry serves: a marker. The SDK's renderer, which
 * draws it, is not rebuilt, so its settings are taken and not drawn.
 */
package net.daum.mf.map.api;

public class MapPOIItem {

    public enum MarkerType { CustomImage }

    public enum ShowAnimationType { SpringFromGround }

    public static class ImageOffset {
        public ImageOffset(int x, int y) {
        }
    }

    public void setItemName(String itemName) {
    }

    public void setUserObject(Object userObject) {
    }

    public void setMapPoint(MapPoint mapPoint) {
    }

    public void setMarkerType(MarkerType markerType) {
    }

    public void setShowAnimationType(ShowAnimationType showAnimationType) {
    }

    public void setCustomImageResourceId(int resourceId) {
    }

    public void setCustomImageAnchorPointOffset(ImageOffset offset) {
    }

    public void setShowCalloutBalloonOnTouch(boolean show) {
    }
}
