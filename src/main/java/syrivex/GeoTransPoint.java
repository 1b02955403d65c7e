package syrivex;

/**
 * A point for GeoTrans: x is the longitude and y the latitude in degrees, or x the easting and y
 * the northing in metres.
 */
public class GeoTransPoint
{
    private double x;
    private double y;

    public GeoTransPoint( double x, double y )
    {

        this.x = x;
        this.y = y;

    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

}
