/*
 * Builds the map screen once from a fresh app state and checks how it starts: the map centre, the
 * map type, the calculator mode, the plus button and the location readout, all read from the views
 * after setup.
 */
package com.gardatro.yong.calculator_of_gps;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import net.daum.mf.map.api.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host: run alone with mvn -B test -Dtest=LaunchTest. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void startOpensTheMapInAutoModeAtTheSavedCentre() {
        DaumMap_calcul activity = Robolectric.buildActivity(DaumMap_calcul.class).setup().get();

        MapView mapView = activity.findViewById(R.id.daumMapView);
        // With no centre saved yet, the map opens at 0,0, and the location readout equals the stub
        // geocoder's "%f, %f" text for that point.
        assertEquals(0, mapView.getMapCenterPoint().getMapPointGeoCoord().latitude, 0);
        assertEquals(0, mapView.getMapCenterPoint().getMapPointGeoCoord().longitude, 0);
        assertEquals(MapView.MapType.Hybrid, mapView.getMapType());
        // An unchecked mode toggle is auto mode, so the plus button stays hidden.
        assertEquals(false, ((ToggleButton) activity.findViewById(R.id.calculator_mode_btn)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.pin_plus_btn).getVisibility());
        assertEquals(String.format("%f, %f", 0.0, 0.0), ((TextView) activity.findViewById(R.id.location_text)).getText().toString());
    }
}
