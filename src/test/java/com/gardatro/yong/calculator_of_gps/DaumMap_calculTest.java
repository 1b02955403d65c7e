/*
 * Drives the map screen under Robolectric. Each test builds and sets up a fresh activity, then
 * acts through the screen's views, its map callbacks and its lifecycle. It reads the results back
 * from the readout texts, from the markers, lines, map type and tracking mode the stub map view
 * stores, and from Robolectric's shadows of toasts, dialogs and drawables. Map callbacks are
 * called on the activity directly, because the stub view raises no events itself. Readouts are
 * compared as exact strings, so separators, units and rounding are all part of each check.
 */
package com.gardatro.yong.calculator_of_gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.Locale;

import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the map screen, each through the screen's own views and lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class DaumMap_calculTest {

    // A right triangle near Seoul with its right angle at B: A-B runs east, B-C north.
    private static final MapPoint A = MapPoint.mapPointWithGeoCoord(37.5, 127.0);
    /**
     * At latitude 37.5˚ a 0.01˚ step of longitude is shorter than a 0.01˚ step of latitude, which
     * is why A-B is the shorter leg.
     */
    private static final MapPoint B = MapPoint.mapPointWithGeoCoord(37.5, 127.01);
    private static final MapPoint C = MapPoint.mapPointWithGeoCoord(37.51, 127.01);

    /**
     * Kept so that a test can drive later lifecycle steps, such as pause, on the same activity.
     */
    private ActivityController<DaumMap_calcul> controller;
    private DaumMap_calcul activity;
    private MapView mapView;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the screen is running
        // before any test acts on it.
        controller = Robolectric.buildActivity(DaumMap_calcul.class).setup();
        activity = controller.get();
        mapView = activity.findViewById(R.id.daumMapView);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks all three readouts at once, each as the exact text shown, units and grouping
     * included.
     */
    private void assertReadouts(String distance, String angle, String area) {
        assertEquals(distance, text(R.id.distance_text));
        assertEquals(angle, text(R.id.angle_text));
        assertEquals(area, text(R.id.area_text));
    }

    /**
     * Plays the SDK's part: the stub view never raises taps, so the tap goes straight to the
     * activity's single-tap handler.
     */
    private void tap(MapPoint point) {
        activity.onMapViewSingleTapped(mapView, point);
    }

    @Test
    public void autoModeTapsAddMarkersAndReadouts() {
        tap(A);
        tap(B);
        tap(C);
        assertEquals(3, mapView.getPOIItems().length);
        // Three points give three markers but only one polyline, so the points share one line
        // rather than getting one per segment.
        assertEquals(1, mapView.getPolylines().length);
        // Legs of about 882 m and 1,112 m on the sphere; on the ellipsoid (TM) 884.3 m and 1,109.9 m,
        // half their product about 490,700 ㎡. The angle at B is a hair under 90˚, and the readout
        // drops the fraction.
        assertReadouts("1,994m", "약89˚", "490,704㎡(약148,698평)");

        // With a fourth point the angle readout asks for three points again, so an angle is given
        // only for exactly three. The readouts above also show how they are made: the distance is
        // the spherical legs summed, 882 + 1,112 = 1,994 (the minus test shows A-B alone as 882m),
        // and 148,698 평 is the area divided by 3.3, as 490,704 / 3.3 ≈ 148,698.
        tap(MapPoint.mapPointWithGeoCoord(37.51, 127.0));
        assertEquals("3개의 좌표를 입력하세요", text(R.id.angle_text));
    }

    @Test
    public void manualModeAddsTheMapCentreWithPlus() {
        ToggleButton mode = activity.findViewById(R.id.calculator_mode_btn);
        View plus = activity.findViewById(R.id.pin_plus_btn);
        // One click on the mode toggle enters manual mode and shows the plus button.
        mode.performClick();
        assertEquals(View.VISIBLE, plus.getVisibility());

        tap(A);
        // In manual mode a tap on the map adds no marker.
        assertEquals(0, mapView.getPOIItems().length);
        // Each point is placed by centring the map on it and pressing plus, so the map centre
        // takes the place of a tap and the readouts match the auto-mode test.
        for (MapPoint point : new MapPoint[] {A, B, C}) {
            mapView.setMapCenterPoint(point, true);
            plus.performClick();
        }
        assertEquals(3, mapView.getPOIItems().length);
        assertReadouts("1,994m", "약89˚", "490,704㎡(약148,698평)");

        // A second click returns to auto mode: plus is hidden and a tap adds a marker again, the
        // fourth on top of the three already placed.
        mode.performClick();
        assertEquals(View.GONE, plus.getVisibility());
        tap(A);
        assertEquals(4, mapView.getPOIItems().length);
    }

    @Test
    public void pointsAreAddedWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        // Germany's locale groups thousands with a dot. The finally block restores the old default
        // so that later tests in the same run keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            tap(A);
            tap(B);
            // Mixes the two ways of adding: two taps in auto mode, then the third point through
            // manual mode's plus button, so both paths are formatted under the same locale.
            activity.findViewById(R.id.calculator_mode_btn).performClick();
            mapView.setMapCenterPoint(C, true);
            activity.findViewById(R.id.pin_plus_btn).performClick();
            assertReadouts("1.994m", "약89˚", "490.704㎡(약148.698평)");
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void minusUndoesTheLastPointAndIsHarmlessOnAnEmptyMap() {
        View minus = activity.findViewById(R.id.pin_minus_btn);
        tap(A);
        tap(B);
        tap(C);
        // Removing C leaves A and B: the distance drops to the single leg of 882m, the angle asks
        // for three points, and two points enclose no area.
        minus.performClick();
        assertEquals(2, mapView.getPOIItems().length);
        assertReadouts("882m", "3개의 좌표를 입력하세요", "0㎡(약0평)");

        // Two points but three presses: the extra press on an empty map must not throw, and the
        // distance then reads 0m.
        minus.performClick();
        minus.performClick();
        minus.performClick();
        assertEquals(0, mapView.getPOIItems().length);
        assertEquals("0m", text(R.id.distance_text));
    }

    @Test
    public void longPressOnMinusClearsEverything() {
        tap(A);
        tap(B);
        tap(C);
        activity.findViewById(R.id.pin_minus_btn).performLongClick();
        assertEquals(0, mapView.getPOIItems().length);
        assertEquals(0, mapView.getPolylines().length);

        // A single new point after clearing gives 0m, so none of the cleared points still counts
        // toward the distance.
        tap(A);
        assertEquals("0m", text(R.id.distance_text));
    }

    @Test
    public void mapTypeToggleSwitchesStandardAndHybrid() {
        ToggleButton mapType = activity.findViewById(R.id.map_type_btn);
        // The toggle starts checked with the map hybrid, and each click flips the map type.
        assertTrue(mapType.isChecked());
        mapType.performClick();
        assertEquals(MapView.MapType.Standard, mapView.getMapType());
        mapType.performClick();
        assertEquals(MapView.MapType.Hybrid, mapView.getMapType());
    }

    @Test
    public void locationButtonStepsTheTrackingModes() {
        Button location = activity.findViewById(R.id.now_location_btn);
        MapView.CurrentLocationTrackingMode[] modes = {
                MapView.CurrentLocationTrackingMode.TrackingModeOnWithoutHeading,
                MapView.CurrentLocationTrackingMode.TrackingModeOnWithHeading,
                MapView.CurrentLocationTrackingMode.TrackingModeOff};
        int[] images = {R.drawable.now_location_sel, R.drawable.now_location_traking, R.drawable.now_location_btn};
        // Each click steps to the next mode in the cycle without heading, with heading, then off,
        // and swaps the button background to the matching drawable, which is checked through the
        // shadow's resource id.
        for (int i = 0; i < modes.length; i++) {
            location.performClick();
            assertEquals(modes[i], mapView.getCurrentLocationTrackingMode());
            assertEquals(images[i], shadowOf(location.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void liftingAFingerLooksUpTheNewCentre() {
        mapView.setMapCenterPoint(B, true);
        // The stub handles no touches itself, so the ACTION_UP can reach the screen only through a
        // touch listener the screen set on the view. The stub geocoder answers at once with the
        // centre formatted as "%f, %f", six decimals each.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 20, 0));
        assertEquals("37.500000, 127.010000", text(R.id.location_text));
    }

    @Test
    public void longPressOnTheMapShowsTheCoordinates() {
        // The dialog text has no space after the comma, unlike the location readout.
        activity.onMapViewLongPressed(mapView, C);
        assertEquals("Long-Press on (37.510000,127.010000)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backClosesOnASecondPressWithinThreeSeconds() {
        String toast = activity.getString(R.string.toast_backbtn);
        // A first press only shows the toast and leaves the activity open.
        activity.onBackPressed();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // idleFor moves the main looper's clock on by three seconds, so the earlier press has
        // lapsed and the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Cleared so that the next assertion sees a newly shown toast rather than the one left
        // from the first press.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseSavesTheCentreForTheNextStart() {
        mapView.setMapCenterPoint(C, true);
        // Pausing must store the centre: a second activity built afterwards starts with it as its
        // own map centre.
        controller.pause();

        DaumMap_calcul next = Robolectric.buildActivity(DaumMap_calcul.class).setup().get();
        MapPoint.GeoCoordinate centre = ((MapView) next.findViewById(R.id.daumMapView)).getMapCenterPoint().getMapPointGeoCoord();
        assertEquals(37.51, centre.latitude, 1e-5);
        assertEquals(127.01, centre.longitude, 1e-5);
    }
}
