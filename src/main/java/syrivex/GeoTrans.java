package syrivex;

/**
 * Converts between coordinate systems. Type 0 is geographic, degrees on WGS84 (x longitude, y
 * latitude); type 2 is TM in metres (x easting, y northing): Transverse Mercator on the GRS80
 * ellipsoid for the Korean central belt. Only the conversion from 0 to 2 is written.
 */
public class GeoTrans
{
    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257222101;
    private static final double E2 = 2 * F - F * F;
    private static final double EP2 = E2 / ( 1 - E2 );

    // Latitude of origin 38N, central meridian 127E, scale factor 1, false easting 200,000 m and
    // false northing 500,000 m.
    private static final double LAT0 = Math.toRadians( 38 );
    private static final double LON0 = Math.toRadians( 127 );
    private static final double K0 = 1.0;
    private static final double FALSE_EASTING = 200000;
    private static final double FALSE_NORTHING = 500000;
    private static final double M0 = meridianArc( LAT0 );

    public static GeoTransPoint convert( int srcType, int dstType, GeoTransPoint point )
    {

        double lat = Math.toRadians( point.getY() );
        double sin = Math.sin( lat );
        double cos = Math.cos( lat );
        double tan = Math.tan( lat );

        double n = A / Math.sqrt( 1 - E2 * sin * sin );
        double t = tan * tan;
        double c = EP2 * cos * cos;
        double a = ( Math.toRadians( point.getX() ) - LON0 ) * cos;

        // Snyder's series for the Transverse Mercator (Map Projections, a Working Manual, 8-9 and
        // 8-10), good to the millimetre within a few degrees of the central meridian.
        double x = FALSE_EASTING + K0 * n * ( a + ( 1 - t + c ) * Math.pow( a, 3 ) / 6
                + ( 5 - 18 * t + t * t + 72 * c - 58 * EP2 ) * Math.pow( a, 5 ) / 120 );
        double y = FALSE_NORTHING + K0 * ( meridianArc( lat ) - M0 + n * tan * ( a * a / 2
                + ( 5 - t + 9 * c + 4 * c * c ) * Math.pow( a, 4 ) / 24
                + ( 61 - 58 * t + t * t + 600 * c - 330 * EP2 ) * Math.pow( a, 6 ) / 720 ) );

        return new GeoTransPoint( x, y );
    }

    // The distance along the meridian from the equator to the latitude, in metres.
    private static double meridianArc( double lat )
    {
        double e4 = E2 * E2;
        double e6 = e4 * E2;
        return A * ( ( 1 - E2 / 4 - 3 * e4 / 64 - 5 * e6 / 256 ) * lat
                - ( 3 * E2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024 ) * Math.sin( 2 * lat )
                + ( 15 * e4 / 256 + 45 * e6 / 1024 ) * Math.sin( 4 * lat )
                - ( 35 * e6 / 3072 ) * Math.sin( 6 * lat ) );
    }

}
