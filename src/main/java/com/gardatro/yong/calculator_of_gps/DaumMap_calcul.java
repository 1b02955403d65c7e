/*
 * Lets the user place points on a map and shows an angle, a distance and an area computed from
 * them, along with the address at the map centre. A point comes either from a single tap when
 * calculator_Mode is true or from the plus button, which takes the current map centre. Each point
 * goes through the same steps: it is appended to mapPoint_list, drawn as a marker with a closed
 * red outline, converted by GeoTrans and appended to geoTransPoints, and then both lists are
 * passed to the Calculator before result() refreshes the texts. The map centre is saved to
 * preferences in onPause and restored in onCreate, and a reverse-geocoding request for the centre
 * follows every touch release.
 */
package com.gardatro.yong.calculator_of_gps;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import syrivex.Calculator;
import syrivex.GeoTrans;
import syrivex.GeoTransPoint;

import net.daum.android.map.MapActivity;
import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapPolyline;
import net.daum.mf.map.api.MapReverseGeoCoder;
import net.daum.mf.map.api.MapView;

public class DaumMap_calcul extends MapActivity implements MapReverseGeoCoder.ReverseGeoCodingResultListener, MapView.MapViewEventListener, MapView.CurrentLocationEventListener, View.OnTouchListener, MapView.POIItemEventListener{
	

	private MapView mapView;
	private static final String LOG_TAG = "Daum_Map_LOG";
	/**
	 * True means a single tap adds a point; false hides tap input and shows the plus button
	 * instead. modeBtn switches between the two.
	 */
	private boolean calculator_Mode = true; // 기본 true 오토모드
	private TextView location_text;
	private TextView distance_text;
	private TextView angle_text;
	private TextView area_text;
	private ToggleButton modeBtn;
	private ToggleButton mapType;
	private Button now_location;
	private Button redpin_minusBtn;
	private Button redpin_plusBtn;
	private Button bottom_Btn01;
	private Button bottom_Btn02;
	private Button bottom_Btn03;
	private MapReverseGeoCoder reverseGeoCoder= null;
	private LocationManager mLocationManager;
	/**
	 * Index i of mapPoint_list and index i of geoTransPoints describe the same point, because both
	 * are appended and trimmed together.
	 */
	private ArrayList<MapPoint> mapPoint_list = new ArrayList<MapPoint>();
	
	private Calculator calculator = new Calculator();
	/**
	 * Receives the screen x and y of every touch release through setPath; nothing in this class
	 * reads it back.
	 */
	private ArrayList<Point_path> point_path = new ArrayList<Point_path>();
	private ArrayList<GeoTransPoint> geoTransPoints = new ArrayList<GeoTransPoint>();

	private double distance = 0;
	private double area = 0;
	private String angle = null;
	
	/**
	 * Set by the first back press and cleared 3 seconds later, so leaving the screen takes two
	 * presses inside that window.
	 */
	private boolean back = false;

    @Override
    public void onBackPressed() {
          if(!back){
                Toast.makeText(this, R.string.toast_backbtn, Toast.LENGTH_LONG).show();
                back = true;
                // After 3000 ms, back_Handler receives message 0 and resets back, which re-arms
                // the toast.
                back_Handler.sendEmptyMessageDelayed(0, 3000);
          }else
                super.onBackPressed();
    }

    /**
     * A Handler built with no Looper argument binds to the thread that creates the activity, so
     * handleMessage runs there.
     */
    Handler back_Handler = new Handler()
    {
          @Override
          public void handleMessage(Message msg)
          {
                back = false;
          }
    };
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daummap_calcul);
       
        
        // Keeps downloaded map tiles in a cache on the device.
        MapView.setMapTilePersistentCacheEnabled(true);
        
        mapView = findViewById(R.id.daumMapView);
        mapView.setDaumMapApiKey("YOUR_DAUM_MAP_API_KEY");
        
        
        location_text = findViewById(R.id.location_text);
        distance_text = findViewById(R.id.distance_text);
        angle_text = findViewById(R.id.angle_text);
        area_text = findViewById(R.id.area_text);
        
        modeBtn = findViewById(R.id.calculator_mode_btn);
        mapType = findViewById(R.id.map_type_btn);
        now_location = findViewById(R.id.now_location_btn);
        redpin_minusBtn = findViewById(R.id.pin_minus_btn);
        redpin_plusBtn = findViewById(R.id.pin_plus_btn);
        // Starts hidden to match the default auto mode set in calculator_Mode.
        redpin_plusBtn.setVisibility(View.GONE);
        
    	// Restores the centre saved by onPause. On the first run both keys are missing, so the
    	// defaults of 0 place the centre at latitude 0, longitude 0.
    	SharedPreferences pref = getSharedPreferences("PrefName", MODE_PRIVATE);
    	float latitude = pref.getFloat("GPS_log_latitude", 0);
    	float longitude = pref.getFloat("GPS_log_longitude", 0);
    	Log.i(LOG_TAG, latitude+"");
    	Log.i(LOG_TAG, longitude+"");
    	
    	mapView.setMapCenterPoint(MapPoint.mapPointWithGeoCoord(latitude,longitude), true);
    	mapView.setZoomLevel(0, true);
        
        // 지도 이벤트 리스너를 등록한다.
        mapView.setMapViewEventListener(this);
        mapView.setOnTouchListener(this);
        mapView.setPOIItemEventListener(this);
        
        mapView.setMapType(MapView.MapType.Hybrid);
        // Looks up the address of the restored centre; the result arrives in
        // onReverseGeoCoderFoundAddress.
        reverseGeoCoder = new MapReverseGeoCoder("YOUR_DAUM_LOCAL_API_KEY", mapView.getMapCenterPoint(), this, this);
        reverseGeoCoder.startFindingAddress();
               
        modeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecked turns tap input on and hides the plus button; checked turns tap input
				// off and shows the button.
				if(!isChecked){ // buttening off
					calculator_Mode = true; //Auto_mode on
					redpin_plusBtn.setVisibility(View.GONE);
				}else{
					calculator_Mode = false;
					redpin_plusBtn.setVisibility(View.VISIBLE);
					
				}
				
			}
		});
        
        mapType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					mapView.setMapType(MapView.MapType.Hybrid);
				}else{
					mapView.setMapType(MapView.MapType.Standard);
				}
			}
		});
        
        
        // A long press on the minus button clears every point, marker and line.
        redpin_minusBtn.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				remove_Allpoint();
				return false;
			}
		});
        
    }
    
    /**
     * Handles the buttons by view id. The minus and plus cases both end with result(), so the
     * texts follow the point lists.
     */
    public void mOnClick(View v){
    	switch(v.getId()){
        case R.id.pin_minus_btn:
        	remove_point();
        	result();
        	break;
        	
        case R.id.pin_plus_btn:
        	 // Uses the map centre as the new point and then repeats the same steps as a single
        	 // tap in auto mode.
        	 MapPoint point = mapView.getMapCenterPoint();
             mapPoint_list.add(point);
             map_point(point.getMapPointGeoCoord().latitude, point.getMapPointGeoCoord().longitude);
             
             calculator.setMapPoint(mapPoint_list);
             
             // Rounds each coordinate to at most 6 decimals before conversion, e.g. 127.12345678
             // becomes 127.123457, with a point as separator so that parseDouble reads it back.
             DecimalFormat dformat = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
             GeoTransPoint Point_GEO = new GeoTransPoint(Double.parseDouble(dformat.format(point.getMapPointGeoCoord().longitude)),Double.parseDouble(dformat.format(point.getMapPointGeoCoord().latitude)));
             
             // The converted point is kept in geoTransPoints, parallel to the raw map point.
             GeoTransPoint Point_TM = GeoTrans.convert(0, 2, Point_GEO);

				geoTransPoints.add(Point_TM);
				
				// Logs only the first converted point, whatever the list size.
				Log.d(LOG_TAG,""+geoTransPoints.get(0).getX());
				Log.d(LOG_TAG,""+geoTransPoints.get(0).getY());
				
				calculator.setMapPoint_TM(geoTransPoints);
				
				result();
        	break;
        case R.id.now_location_btn:
        	// Each press moves to the next tracking state, from off to following position, then to
        	// following position and heading, then back to off, and the button image changes to
        	// match.
        	MapView.CurrentLocationTrackingMode now_mode = mapView.getCurrentLocationTrackingMode();
        	
        	if(now_mode == MapView.CurrentLocationTrackingMode.TrackingModeOff){ //현재위치 추적이 되지 않을때 (기본)
        		mapView.setCurrentLocationTrackingMode(MapView.CurrentLocationTrackingMode.TrackingModeOnWithoutHeading);
        		now_location.setBackgroundResource(R.drawable.now_location_sel);
        		
        	}else if(now_mode == MapView.CurrentLocationTrackingMode.TrackingModeOnWithoutHeading){ //현재위치 추적이 되었을때
        		mapView.setCurrentLocationTrackingMode(MapView.CurrentLocationTrackingMode.TrackingModeOnWithHeading);
        		now_location.setBackgroundResource(R.drawable.now_location_traking);
        		
        	}else if(now_mode == MapView.CurrentLocationTrackingMode.TrackingModeOnWithHeading){
        		mapView.setCurrentLocationTrackingMode(MapView.CurrentLocationTrackingMode.TrackingModeOff);
        		now_location.setBackgroundResource(R.drawable.now_location_btn);
        	}
        	
        	break;
        }
    }
    
    public void result(){
    	// The pattern groups thousands and keeps no decimals, so 12345.6 is shown as "12,346".
    	DecimalFormat dformat = new DecimalFormat("#,###");
    	angle_text.setText(calculator.Angle_result());
    	distance_text.setText(dformat.format(calculator.Distance_result())+"m");
    	// Area_result is scaled by 1,000,000 and shown in ㎡, and the same scaled value divided by
    	// 3.3 is shown in 평. For example, 0.0033 becomes "3,300㎡(약1,000평)".
    	area_text.setText((dformat.format(calculator.Area_result()*1000000)+"㎡")+"(약"+dformat.format((calculator.Area_result()*1000000)/3.3)+"평)");
    }
    
    public void wgs84_to_TM(){
    	
    }


	@Override
	public void onMapViewCenterPointMoved(MapView view, MapPoint point) {
	}

	@Override
	public void onMapViewDoubleTapped(MapView view, MapPoint point) {
	}

	@Override
	public void onMapViewInitialized(MapView view) {
	}

	@Override
	public void onMapViewSingleTapped(MapView view, MapPoint point) {
		// Taps add points only in auto mode. In manual mode, points come only from the plus
		// button.
		if(calculator_Mode == true)
		{
            mapPoint_list.add(point);
            map_point(point.getMapPointGeoCoord().latitude, point.getMapPointGeoCoord().longitude);
            
            calculator.setMapPoint(mapPoint_list);
            
            // Same rounding as the plus button: at most 6 decimals, with a point as separator so
            // that parseDouble can read the text back.
            DecimalFormat dformat = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
            GeoTransPoint Point_GEO = new GeoTransPoint(Double.parseDouble(dformat.format(point.getMapPointGeoCoord().longitude)),Double.parseDouble(dformat.format(point.getMapPointGeoCoord().latitude)));
            
            GeoTransPoint Point_TM = GeoTrans.convert(0, 2, Point_GEO);

				geoTransPoints.add(Point_TM);
				
				Log.d(LOG_TAG,""+geoTransPoints.get(0).getX());
				Log.d(LOG_TAG,""+geoTransPoints.get(0).getY());
				
				calculator.setMapPoint_TM(geoTransPoints);
				
				result();
		}
		
	}

	@Override
	public void onMapViewZoomLevelChanged(MapView view, int zoomLevel) {
	}

	@Override
	public void onMapViewLongPressed(MapView view, MapPoint point) {
    	// Shows the pressed coordinates in a dialog; the points are not changed.
    	MapPoint.GeoCoordinate geoCoordinate = point.getMapPointGeoCoord();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("DaumMapLibrarySample");    
        dialog.setMessage( String.format("Long-Press on (%f,%f)", geoCoordinate.latitude, geoCoordinate.longitude) );
        dialog.setPositiveButton("OK", null);
        dialog.show();
	}

	@Override
	public void onReverseGeoCoderFailedToFindAddress(MapReverseGeoCoder geoCoder) {
		
	}

	@Override
	public void onReverseGeoCoderFoundAddress(MapReverseGeoCoder geoCoder,
			String foundAddress) {
		location_text.setText(String.format(foundAddress));
	}

	@Override
	public void onCurrentLocationDeviceHeadingUpdate(MapView view, float heading) {
	}

	@Override
	public void onCurrentLocationUpdate(MapView view, MapPoint currentLocation, float accuracy) {
	}
	
	@Override
	public void onCurrentLocationUpdateCancelled(MapView view) {
	}

	@Override
	public void onCurrentLocationUpdateFailed(MapView view) {
	}


	@Override
	public void onCalloutBalloonOfPOIItemTouched(MapView view, MapPOIItem poiItem) {
	}

	@Override
	public void onDraggablePOIItemMoved(MapView view, MapPOIItem poiItem,
			MapPoint new_point) {
	}

	@Override
	public void onPOIItemSelected(MapView view, MapPOIItem poiItem) {
		
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// ACTION_UP marks the end of a drag, so the map centre may have moved and its address is
		// requested again.
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			Log.i(LOG_TAG,"Action_up");
            reverseGeoCoder = new MapReverseGeoCoder("YOUR_DAUM_LOCAL_API_KEY", mapView.getMapCenterPoint(), this, this);
            reverseGeoCoder.startFindingAddress();
			
			setPath(event.getX(),event.getY());
			break;
		}
		// Returns false so the map view still receives the event and handles panning and taps
		// itself.
		return false;
	}
    
	/**
	 * Adds a custom-image marker at the given coordinates, labelled with its latitude and
	 * longitude, and offsets the image anchor by (22, 0).
	 */
	public void map_point(double latitude, double longitude) {		
        MapPOIItem poiItem = new MapPOIItem();
        poiItem.setItemName("lat : "+latitude+"\nlon : "+longitude);
        poiItem.setUserObject(String.format("item%d", 2));
        poiItem.setMapPoint(MapPoint.mapPointWithGeoCoord(latitude, longitude));
        poiItem.setMarkerType(MapPOIItem.MarkerType.CustomImage);
        poiItem.setShowAnimationType(MapPOIItem.ShowAnimationType.SpringFromGround);           
        poiItem.setCustomImageResourceId(R.drawable.point);
        poiItem.setCustomImageAnchorPointOffset(new MapPOIItem.ImageOffset(22,0));
        poiItem.setShowCalloutBalloonOnTouch(false);
        // Callers append the point before calling here, so the list is not empty and the outline
        // is redrawn to include the new point.
        if(mapPoint_list.size()>0)
        	map_line();
        mapView.addPOIItem(poiItem);       
	}
	
	/**
	 * Replaces any existing polyline with one that joins the points in insertion order and then
	 * returns to the first point, which closes the shape. With one point, the line goes from that
	 * point back to itself.
	 */
	public void map_line(){
		mapView.removeAllPolylines();
		MapPolyline polyline = new MapPolyline();
		polyline.setTag(2000);
		polyline.setLineColor(Color.RED); // Polyline 컬러 지정.
		if(mapPoint_list.size()>0){
			for(int i=0;i<=mapPoint_list.size()-1;i++){
				polyline.addPoint(mapPoint_list.get(i));
			}
			if(mapPoint_list.size()>=1)
				polyline.addPoint(mapPoint_list.get(0));
				
		}
		// Polyline 지도에 올리기.
		mapView.addPolyline(polyline);

	}
	
	/**
	 * Takes the last element of getPOIItems as the newest marker and removes it together with the
	 * last entry of both point lists.
	 */
	public void remove_point(){
		int size = mapPoint_list.size();
		int geoSize = geoTransPoints.size();
		MapPOIItem[] item = mapView.getPOIItems();
		mapView.getPolylines();
		// Does nothing when there are no markers or no points, but the outline is still redrawn
		// below.
		if(item.length != 0 && size!=0){
			mapView.removePOIItem(item[item.length-1]);
			mapPoint_list.remove(size-1);
			geoTransPoints.remove(geoSize-1);
		}
		map_line();
		
	}
	
	/**
	 * Empties the markers, the polylines and both point lists.
	 */
	public void remove_Allpoint(){
		mapView.removeAllPOIItems();
		mapView.removeAllPolylines();
		mapPoint_list.removeAll(mapPoint_list);
		geoTransPoints.removeAll(geoTransPoints);
	}
	public void setPath(float x, float y){
		point_path.add(new Point_path(x,y));
	}
	
	class Point_path{
		private float x;
		private float y;
		
		public Point_path(float x, float y){
			this.x = x;
			this.y = y;
		}
	}
	
 
   @Override
   protected void onPause() {
          super.onPause();

          // The centre is stored as float, which keeps about 7 significant digits of each
          // coordinate.
          float latitude = (float) mapView.getMapCenterPoint().getMapPointGeoCoord().latitude;
          float longitude = (float) mapView.getMapCenterPoint().getMapPointGeoCoord().longitude;
          
          // Store values between instances here
          SharedPreferences preferences = getSharedPreferences("PrefName", MODE_PRIVATE);
          SharedPreferences.Editor editor = preferences.edit();
          

          editor.putFloat("GPS_log_latitude", latitude);
          editor.putFloat("GPS_log_longitude", longitude);
          
          // commit writes the preferences synchronously, so the values are saved before the
          // activity is paused.
          editor.commit();
   }
   
}
