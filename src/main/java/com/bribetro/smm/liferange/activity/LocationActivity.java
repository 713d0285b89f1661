/*
 * Lets the user pick a location on a map, either from the device's first location fix, a tap,
 * panning the map, or a place chosen in MyLocationActivity, and returns it as a LocationBean.
 * Every pick stores latitude and longitude in the activity fields and starts an asynchronous
 * reverse-geocode. The callback from that lookup builds locationBean from those fields, so the
 * last completed lookup is what the confirm button returns. The locating flag is shared by the
 * location callback, activate and the search result: once it is true, further location fixes no
 * longer move the marker. Typing in the search box runs a POI search and fills the list with the
 * results.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.LocationAdapter;
import com.bribetro.smm.liferange.bean.LocationBean;
import com.bribetro.smm.liferange.bean.SearchNearbyBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity implements TextWatcher,
		View.OnTouchListener, AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener,
		LocationSource, PoiSearch.OnPoiSearchListener {

	/**
	 * Set by onTouch and not read in this class.
	 */
	private boolean touched = false;
	private AMap aMap;

	private AMapLocationClientOption locationOption=null;
	private AMapLocationClient locationClient=null;
	private LocationSource.OnLocationChangedListener locationListener=null;
	/**
	 * Becomes true after the first good location fix or a search pick. From then on
	 * onLocationChanged ignores new fixes, so automatic updates cannot pull the marker away from
	 * the user's choice.
	 */
	private boolean locating = false;
	private LocationBean locationBean;
	/**
	 * Latitude and longitude of the current pick. The geocode callback reads these fields, not its
	 * own arguments, when it fills locationBean.
	 */
	private double latitude;
	/**
	 * Marker placed by initMap and moved after a search pick. moveMarker and onMapCenterChanged
	 * call aMap.clear() and add fresh markers instead of reusing this one.
	 */
	private Marker marker;
	private double longitude;
	/**
	 * Zoom level that moveMarker uses. It is loaded from the "MAP_SCAL" preference, which defaults
	 * to 10.
	 */
	private float mapScale;
	/**
	 * Last zoom reported by onCameraChangeFinish. It tells a zoom gesture apart from a pan.
	 */
	private float zoom =16f;  // 当前地图缩放比例
	/**
	 * Always 0 here, so each accepted location fix moves the marker.
	 */
	private int locationMode=0;
	/**
	 * Assigned only inside the geocode callback, where it holds township plus road before going
	 * into the bean.
	 */
	private String address;

	@BindView(R.id.map_view)
	MapView mapView;
	@BindView(R.id.et_search)
	EditText etSearch;
	/**
	 * 获取选择的地址--list
	 */
	@BindView(R.id.recycler)
	RecyclerView recycler;
	/**
	 * Shows POI search results, which searchPoi and onPoiSearched fill in.
	 */
	private LocationAdapter adapter;
	private PoiSearch poiSearch;
	/**
	 * The most recent query. onPoiSearched compares results against it so that answers to earlier
	 * keystrokes are dropped.
	 */
	private PoiSearch.Query poiQuery;
	private String keyword, city;
	private SearchNearbyBean searchBean;
	@BindView(R.id.tv_con_firm)
	TextView tvConfirm;

	@BindView(R.id.toobar)
	Toolbar toobar;
	@BindView(R.id.title_tv_bar_second)
	TextView title_tv_bar_second;
	@BindView(R.id.tv_location)
	TextView tv_location;
	/**
	 * Request code for the MyLocationActivity search screen. onActivityResult matches on it.
	 */
	private int requestCode = 111 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		ButterKnife.bind(this);
		new ChatLoginManager(this);

		// The map zoom used when moving the marker comes from a saved preference, so it stays the
		// same between visits.
		mapScale = PrefsHelper.getInstance(getApplicationContext()).getFloat("MAP_SCAL",
				10f);

		//地图
		mapView.onCreate(savedInstanceState);
		// Each text change triggers a POI search through onTextChanged.
		etSearch.addTextChangedListener(this);
		// An anonymous subclass is created, which suggests LocationAdapter is abstract.
		adapter = new LocationAdapter() {};
		recycler.setLayoutManager(new LinearLayoutManager(this));
		recycler.setAdapter(adapter);

		//实例化地图
		initMap();

		/**
		 * Toolbar 使用
		 */
		title_tv_bar_second.setVisibility(View.VISIBLE);
		// The second toolbar text view acts as the confirm button; its click listener below
		// returns the chosen location.
		this.initToolbar(this, toobar, "选择位置", "确定");

		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button only toggles the soft keyboard; it neither searches nor confirms.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		title_tv_bar_second.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				returnLocation();
			}
		});
		etSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the search field opens a separate search screen. Its result comes back
				// through onActivityResult with requestCode 111.
				startActivityForResult(new Intent(getApplicationContext(), MyLocationActivity.class), requestCode);
			}
		});
	}

	//实例化地图
	public void initMap(){
		// The map object and location layer are set up only once, but the marker and listeners
		// below are added on every call.
		if (aMap == null){
			aMap = mapView.getMap();

			// 自定义系统定位小蓝点
			aMap.setLocationSource(this);
			UiSettings uiSettings = aMap.getUiSettings();
			uiSettings.setMyLocationButtonEnabled(true);
			aMap.setMyLocationEnabled(true);
			// Marks this activity as the location source, so the map calls activate and deactivate
			// as the location layer turns on and off.
			aMap.setMyLocationType(2);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
		}
		// Until the first fix arrives, the marker starts at latitude 0, longitude 0.
		LatLng latLng = new LatLng(0,0);
		marker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
				.fromResource(R.mipmap.location)));
		aMap.moveCamera(CameraUpdateFactory
				.changeLatLng(latLng));
		// The camera and click listeners start marker moves and address lookups from user
		// gestures.
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapClickListener(this);
	}


	//定位
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Fixes are handled only while the map is listening and before a location has been
		// settled; after locating turns true, later fixes at the 20-second interval do nothing.
		if (locationListener!=null && aMapLocation!=null && !locating){
			if (aMapLocation!=null && aMapLocation.getErrorCode()==0 &&
					!locating){
				latitude = aMapLocation.getLatitude();
				longitude = aMapLocation.getLongitude();
				// Locals with the same names shadow the fields here. The fields were already set
				// above, and requestAddress receives the same values.
				double latitude = aMapLocation.getLatitude();
				double longitude = aMapLocation.getLongitude();
				LatLng latLng = new LatLng(latitude, longitude);
				int radius= 100;
				int searchType = 1;
				// Radius 100 and type 1 are passed through; type only appears in the geocode log
				// line.
				requestAddress(latitude,longitude,radius,searchType);
				if (locationMode==0){
					moveMarker(latLng);
				}
				locating = true;
			}else {
				// A failed fix leaves locating false, so the next periodic fix gets another
				// chance.
				locating = false;
				String errText="定位失败,"+aMapLocation.getErrorCode()+": "
						+aMapLocation.getErrorInfo();
				Log.e("AmapErr",errText);
			}
		}
	}


	//激活定位
	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
		// The map's listener is stored so onLocationChanged can tell whether the layer is active.
		locationListener = onLocationChangedListener;
		// A new client is built only when none exists and no location is settled yet, so
		// reactivating after deactivate starts fresh tracking.
		if (locationClient==null&& !locating){
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			locationClient.setLocationListener(this);
			locationOption.setLocationMode(AMapLocationClientOption.
					AMapLocationMode.Hight_Accuracy);
			// With a 20000 ms interval, a fix arrives about every 20 seconds while the client
			// runs.
			locationOption.setInterval(20000);
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// Location tracking stops and the client is released before the map view is destroyed.
		deactivate();
		mapView.onDestroy();
		super.onDestroy();
	}

	//地图
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView gets its own state saved next to the activity's, matching the
		// mapView.onCreate(savedInstanceState) call.
		mapView.onSaveInstanceState(outState);
	}

	//停止定位
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationClient!=null){
			// The client is stopped and destroyed, then cleared, so activate will build a new one
			// next time.
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 选择地址回调*/
		if (requestCode == this.requestCode && data!=null) {
			// The SelectInfo extra holds a SearchNearbyBean chosen on MyLocationActivity; its
			// coordinates replace the current pick.
			searchBean = (SearchNearbyBean) data.getSerializableExtra("SelectInfo");
			longitude = searchBean.getLon();
			latitude = searchBean.getLat();
			// The local address is built but not stored.
			String address = searchBean.getpName() + " "+ searchBean.getcName() + " " + searchBean.getdName() + " " + searchBean.getTitle();

			LatLng latLng = new LatLng(latitude, longitude);
			marker.setPosition(latLng);
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
			// Setting locating keeps later location fixes from overriding the place the user
			// searched for. No geocode runs here, so locationBean keeps whatever the previous
			// lookup left in it.
			locating = true;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/***
	 * 点击确定
	 */
	private void returnLocation(){
		// If no reverse-geocode has finished yet there is nothing to return, and tapping confirm
		// does nothing.
		if (locationBean == null){
			return;
		}
		LogUtils.log("屏幕中心的位置 111 latitude = " +locationBean.getLat() +"----longitude = " + locationBean.getLon());
		Intent data = new Intent();
		data.putExtra("LocationBean",locationBean);
		// The caller gets RESULT_OK with the bean under the "LocationBean" key.
		setResult(RESULT_OK,data);
		finish();
	}

	//移动定位图标
	private void moveMarker(LatLng latLng){
		// The map is cleared first so only one location marker is ever shown, then the camera
		// centres on the point at the saved mapScale zoom.
		aMap.clear();
		aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
				.fromResource(R.mipmap.location))).setPosition(latLng);
		aMap.moveCamera(CameraUpdateFactory
				.newLatLngZoom(latLng, mapScale));
	}

	//将经纬度转换成地址
	private void requestAddress(final double latitude, final double longitude, final int radius, final int type){
		final LatLonPoint point = new LatLonPoint(latitude,longitude);
		GeocodeSearch geocoderSearch = new GeocodeSearch(getApplicationContext());
		// The query asks for addresses within `radius` metres of the point, in the "autonavi"
		// coordinate system; the answer arrives later in onRegeocodeSearched.
		geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(point,radius,
				"autonavi"));
		//将经纬度转换成地址回到接口
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener(){

			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
				// 1000 is the success code checked here; any other code leaves locationBean
				// unchanged.
				if (1000==rCode){
					RegeocodeAddress addr = regeocodeResult.getRegeocodeAddress();
					StringBuffer sb = new StringBuffer();
					String formatStr ="";

					String pName = addr.getProvince();
					String cName = addr.getCity();
					String dName = addr.getDistrict();
					String tName = addr.getTownship();
					List<RegeocodeRoad> roadList = addr.getRoads();
					// The first road, when there is one, is used as the road name.
					String road = roadList !=null && roadList.size()>0 &&
							(roadList.get(0))!=null?roadList.get(0).getName():null;

					StreetNumber streetNumber = addr.getStreetNumber();
					String sNumber = streetNumber != null?streetNumber.getNumber():null;
					String rCity = addr.getNeighborhood();

					if (pName!=null){
						sb.append(pName);
						formatStr+=pName;
					}
					// The city is skipped when it equals the province. Province-level cities
					// return the same name for both, so this avoids printing it twice.
					if (cName!=null&& !pName.equals(cName)){
						sb.append(cName);
						formatStr+=cName;
					}
					if (dName!=null){
						sb.append(dName);
						formatStr+=dName;
					}
					if (tName!=null){
						sb.append(tName);
					}
					if (road!=null){
						sb.append(road);
					}
					if (sNumber!=null){
						sb.append(sNumber);
					}
					// When there is no road or street number, the neighbourhood is added with a
					// "nearby" suffix, unless it repeats the district.
					if (road ==null&&sNumber ==null && rCity!=null &&!dName.equals(rCity)){
						sb.append(rCity+"附近");
					}

					locationBean = new LocationBean();
					// Coordinates come from the activity fields at callback time, not from this
					// request's parameters.
					locationBean.setLat(LocationActivity.this.latitude);
					locationBean.setLon(LocationActivity.this.longitude);
					locationBean.setpLocation(pName);
					locationBean.setcLocation(cName);
					locationBean.setdLocation(dName);
					// Street text is township plus road, or just the township when the road is
					// empty; for township T and road R the result is "TR".
					if (!TextValidator.isEmpty(road)){
						address = tName+road;
					}else {
						address=tName;
					}
					locationBean.setsLocation(address);

					String str = pName+"----"+cName+"----"+dName+"----"+tName+"------"+road;
					LogUtils.log("地理位置 type="+type);
					LogUtils.log("地理位置 str ="+str);

				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

			}
		});
	}


	//搜索
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The trimmed text becomes the keyword, and a new search starts on every keystroke.
		keyword = s.toString().trim();
		searchPoi();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	protected void searchPoi() {
		LogUtils.log("定位城市 city = "+city);
		// Searches the keyword within `city` with no category filter. Results come one page at a
		// time, 20 items per page, starting at page 1.
		poiQuery = new PoiSearch.Query(keyword, "", city);
		poiQuery.setPageSize(20);
		poiQuery.setPageNum(1);
		poiSearch = new PoiSearch(this, poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		if (rcode == 1000) {
			if (result != null && result.getQuery() != null) {
				// Only results for the latest query are shown. An older search that finishes late
				// would otherwise overwrite newer results.
				if (result.getQuery().equals(poiQuery)) {
					ArrayList<PoiItem> poiItems = result.getPois();
					recycler.setVisibility(View.VISIBLE);
					adapter.setNewData(poiItems);
				}
			}
		}
	}

	//poi
	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}


	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		LogUtils.log("地图 ="+zoom+"------"+cameraPosition.zoom);
		// If the zoom changed, the gesture was a zoom and only the stored zoom is updated. If the
		// zoom stayed the same, it was a pan, so the new centre is geocoded. Example: with zoom at
		// 16, a pinch to 17 just stores 17; a later drag that ends at 17 calls onMapCenterChanged.
		if (zoom != cameraPosition.zoom){
			zoom = cameraPosition.zoom;
		}else {
			onMapCenterChanged();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		touched = true;
		// Returns false so the touch is not consumed and still reaches the view.
		return false;
	}

	// 监听地图中心点
	public void onMapCenterChanged() {
		int left = mapView.getLeft();
		int right = mapView.getRight();
		int top = mapView.getTop();
		int bottom = mapView.getBottom();
		// Half the view's width and height give the centre pixel relative to the view; a 1080×1500
		// view gives (540, 750).
		int offsetX = (right - left) / 2; // mapview的中心点x坐标
		int offsetY = (bottom - top) / 2; // mapview的中心点y坐标
		Projection projection = aMap.getProjection();
		// The projection turns that pixel into the map coordinate under the centre of the screen.
		LatLng center = projection.fromScreenLocation(new Point(offsetX, offsetY));
		latitude = center.latitude;
		longitude = center.longitude;
		LogUtils.log("屏幕中心的位置 latitude = " +latitude +"----longitude = " +longitude);
		// Called with type 1, the same type used for a location fix.
		requestAddress(latitude,longitude,100,1);
		// The marker is redrawn at the centre, but unlike moveMarker the camera is not moved,
		// because the user has already panned there.
		aMap.clear();
		aMap.addMarker(new MarkerOptions().position(center).icon(BitmapDescriptorFactory
				.fromResource(R.mipmap.location))).setPosition(center);
	}

	//地图点击
	@Override
	public void onMapClick(LatLng latLng) {
		latitude = latLng.latitude;
		longitude = latLng.longitude;
		// Called with type 2, so map clicks can be told apart in the geocode log.
		requestAddress(latitude,longitude,100,2);
		moveMarker(latLng);
	}

}
