/*
 * Exercises the calculator alone, without the screen. Map points are set for distance and angle,
 * and TM points in metres are set for area, and each result is read back.
 */
package syrivex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import net.daum.mf.map.api.MapPoint;

import org.junit.Test;

public class CalculatorTest {

    @Test
    public void distanceSumsTheSegmentsInMetres() {
        Calculator calculator = new Calculator();
        calculator.setMapPoint(new ArrayList<>(Arrays.asList(
                MapPoint.mapPointWithGeoCoord(0, 0), MapPoint.mapPointWithGeoCoord(1, 0), MapPoint.mapPointWithGeoCoord(2, 0))));
        // Two one-degree steps along the equator: 222,379 m is two degrees at about 111,189.6 m
        // each, with a tolerance of one metre.
        assertEquals(222379, (int) calculator.Distance_result(), 1);

        // The same point twice: rounding puts the cosine a hair above 1 at this latitude.
        calculator.setMapPoint(new ArrayList<>(Arrays.asList(MapPoint.mapPointWithGeoCoord(37.55, 127),
                MapPoint.mapPointWithGeoCoord(37.55, 127), MapPoint.mapPointWithGeoCoord(37.56, 127))));
        // 1,111 m is the 0.01˚ latitude step alone, so the zero-length step adds nothing rather
        // than spoiling the sum.
        assertEquals(1111, (int) calculator.Distance_result(), 1);
    }

    @Test
    public void angleAsksForThreePoints() {
        Calculator calculator = new Calculator();
        calculator.setMapPoint(new ArrayList<>(Arrays.asList(
                MapPoint.mapPointWithGeoCoord(0, 0), MapPoint.mapPointWithGeoCoord(1, 0))));
        // Too few points give a prompt string rather than a number.
        assertEquals("3개의 좌표를 입력하세요", calculator.Angle_result());
    }

    @Test
    public void areaIsInSquareKilometres() {
        Calculator calculator = new Calculator();
        ArrayList<GeoTransPoint> square = new ArrayList<>(Arrays.asList(new GeoTransPoint(0, 0),
                new GeoTransPoint(1000, 0), new GeoTransPoint(1000, 1000), new GeoTransPoint(0, 1000)));
        calculator.setMapPoint_TM(square);
        // A 1,000 m square of TM points is 1,000,000 ㎡, and it reads back as 1.0, so the area is
        // in square kilometres.
        assertEquals(1.0, calculator.Area_result(), 1e-9);

        // The list is changed without being set again and the area follows, so the calculator
        // reads the caller's own list: two points are left and they enclose no area.
        square.remove(3);
        square.remove(2);
        assertEquals(0, calculator.Area_result(), 0);
    }
}
