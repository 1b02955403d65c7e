/*
 * Checks the WGS84 to central-belt TM conversion at two points, each against expected metres to
 * within a centimetre.
 */
package syrivex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoTransTest {

    @Test
    public void convertsWgs84ToCentralBeltTm() {
        GeoTransPoint tm = GeoTrans.convert(0, 2, new GeoTransPoint(127.5, 37.5));
        assertEquals(244212.869, tm.getX(), 0.01);
        assertEquals(444621.564, tm.getY(), 0.01);

        // This point lies west of 127˚E, so its easting falls below the 200,000 m false easting.
        tm = GeoTrans.convert(0, 2, new GeoTransPoint(126.978, 37.5665));
        assertEquals(198056.367, tm.getX(), 0.01);
        assertEquals(451885.031, tm.getY(), 0.01);
    }
}
