/*
 * Measures map geometry from lists of points given through the setters: path length along
 * latitude/longitude points, the angle at the middle of three such points, and the area of a
 * polygon in planar projected coordinates. The geographic list feeds the distance and angle
 * results, and the projected list feeds the area result. Both lists are stored by reference and
 * must be set before the matching result method is called.
 */
package syrivex;

import java.util.ArrayList;
import java.util.List;

import net.daum.mf.map.api.MapPoint;

public class Calculator
{
    /**
     * Only setMapPoint replaces this list, and the distance and angle methods read it; transPoints
     * is read only by the area method.
     */
    private ArrayList<MapPoint> mapPoint = new ArrayList<>();
    private ArrayList<GeoTransPoint> transPoints = new ArrayList<>();

    public void setMapPoint( ArrayList<MapPoint> mapPoint )
    {

        this.mapPoint = mapPoint;

    }

    public void setMapPoint_TM( ArrayList<GeoTransPoint> transPoints )
    {

        this.transPoints = transPoints;

    }

    public void clear_MapPoint()
    {

        // The list passed to setMapPoint is kept by reference, so this also empties the caller's
        // list.
        mapPoint.clear();

    }

    /**
     * The sum in meters is truncated toward zero, so 1234.9 becomes 1234.
     */
    public Integer Distance_result()
    {
        return (int)PointDistance( mapPoint );
    }

    public double Area_result()
    {

        return getArea( transPoints );
    }

    public String Angle_result()
    {

        return angle( mapPoint );
    }

    public double PointDistance( ArrayList<MapPoint> points )
    {

        double distance = 0;

        if (!points.isEmpty())
        {
            // Each pass adds the leg from point i to point i+1. The break stops the loop at the
            // last point, so a single point gives 0.
            for (int i = 0; i <= points.size(); i++)
            {

                if (i == points.size() - 1) break;
                float dist = (float)distance( points.get( i ).getMapPointGeoCoord().latitude, points.get( i ).getMapPointGeoCoord().longitude,
                        points.get( i + 1 ).getMapPointGeoCoord().latitude, points.get( i + 1 ).getMapPointGeoCoord().longitude );
                distance += Math.abs( dist );

                System.out.println( dist );

            }
        }
        else
            return 0;
        return distance;
    }

    public double distance( double lat1, double lon1, double lat2, double lon2 )
    {

        double theta = lon1 - lon2;
        // Spherical law of cosines. It gives the cosine of the central angle between the two
        // points. Rounding can put it a hair above 1 for the same point twice, where acos has no value.
        double dist = Math.sin( deg2rad( lat1 ) ) * Math.sin( deg2rad( lat2 ) ) +
                Math.cos( deg2rad( lat1 ) ) * Math.cos( deg2rad( lat2 ) ) * Math.cos( deg2rad( theta ) );

        dist = Math.acos( Math.min( dist, 1 ) );
        dist = rad2deg( dist );

        // The arc in degrees becomes nautical miles (60 per degree), then statute miles (1.1515),
        // then kilometers (1.609344), and the return gives meters.
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344;

        return ( dist * 1000 );

    }

    //  This function converts decimal degrees to radians
    private double deg2rad( double deg )
    {
        return ( Math.PI * deg / 180.0 );
    }

    //  This function converts radians to decimal degrees
    private double rad2deg( double rad )
    {
        return ( 180.0 * rad / Math.PI );
    }

    public String angle( ArrayList<MapPoint> points )
    {
        String angle = "";
//        input 3 points
        if ( points.size() != 3 )
        {
            angle = "3개의 좌표를 입력하세요";
        }
        else
        {

            // These are the three sides of the triangle, in meters, from the great-circle
            // distance.
            double po1po2 = distance( points.get( 0 ).getMapPointGeoCoord().latitude, points.get( 0 ).getMapPointGeoCoord().longitude,
                    points.get( 1 ).getMapPointGeoCoord().latitude, points.get( 1 ).getMapPointGeoCoord().longitude );
            double po2po3 = distance( points.get( 1 ).getMapPointGeoCoord().latitude, points.get( 1 ).getMapPointGeoCoord().longitude,
                    points.get( 2 ).getMapPointGeoCoord().latitude, points.get( 2 ).getMapPointGeoCoord().longitude );
            double po3po1 = distance( points.get( 2 ).getMapPointGeoCoord().latitude, points.get( 2 ).getMapPointGeoCoord().longitude,
                    points.get( 0 ).getMapPointGeoCoord().latitude, points.get( 0 ).getMapPointGeoCoord().longitude );

            // By the law of cosines, the angle is taken at the second point, between its sides to
            // the first and third points. The value passes through radians and back, and the cast
            // truncates the degrees.
            double resultRadian = Math.toRadians( Math.acos( ( po1po2 * po1po2 + po2po3 * po2po3 - po3po1 * po3po1 ) / ( 2 * po1po2 * po2po3 ) ) * 180 / Math.PI );
            System.out.println( ( po1po2 * po1po2 + po2po3 * po2po3 - po3po1 * po3po1 ) / ( 2 * po1po2 * po2po3 ) );
            angle = "약" + (int)Math.toDegrees( resultRadian ) + "˚";

        }
        return angle;
    }

    double getArea( List<GeoTransPoint> pointList )
    {

        if ( pointList.size() >= 3 )
        {
            double x1, x2, y1, y2, area = 0.0;

            // The shoelace sum adds the cross product of each pair of consecutive vertices.
            for ( int i = 0; i < pointList.size() - 1; i++ )
            {
                x1 = pointList.get( i ).getX();
                y1 = pointList.get( i ).getY();
                x2 = pointList.get( i + 1 ).getX();
                y2 = pointList.get( i + 1 ).getY();
                area = area + ( x1 * y2 - x2 * y1 );

            }
            // This adds the closing edge from the last vertex back to the first, unless the same
            // object is already at both ends. For the square (0,0),(1000,0),(1000,1000),(0,1000),
            // the sum is 2,000,000, half of that is 1,000,000, and scaling by 1,000,000 gives 1.
            if ( pointList.get( pointList.size() - 1 ) != pointList.get( 0 ) )
            {
                x1 = pointList.get( pointList.size() - 1 ).getX();
                y1 = pointList.get( pointList.size() - 1 ).getY();
                x2 = pointList.get( 0 ).getX();
                y2 = pointList.get( 0 ).getY();
                area = area + ( x1 * y2 - x2 * y1 );
            }

            /* Final calculation */
            return Math.abs( area / 2.0 ) / 1000000;
        }

        // Fewer than three vertices enclose no area, so the result is 0.
        return 0;
    }

}
