/*
 * Shows an event's location from the "map" intent extra as a marker on a Baidu map, centred and
 * zoomed on it. onCreate also registers a receiver that turns the SDK's key-check and network
 * broadcasts into toasts, and starts a LocationClient whose listener stores each fix as the start
 * node for route planning. The route-plan callbacks clear the map and draw the first driving,
 * transit or walking route returned. onDestroy releases the map view, route search, receiver and
 * location client that onCreate set up.
 */
package com.client.android.yjl.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.util.ToastUtils;

public class MapAvtivity extends BaseBackgroundActivity implements
        BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
    MapView mapView;
    BaiduMap baiduMap;
    Button startButton;
    Button navButton;
    Marker marker;
    PlanNode startNode;
    /**
     * Event data from the intent; showLocation takes its position from this.
     */
    ActivityDetail mapData;
    RoutePlanSearch routeSearch = null;

    private SDKReceiver sdkReceiver;
    public LocationClient locationClient = null;
    /**
     * Kept in a field so onDestroy can unregister the same instance it registered.
     */
    public BDLocationListener locationListener = new LocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        findViews();
        // backButton comes from the base class and is used only after findViews().
        backButton.setOnClickListener(this);
        // The "map" extra must be an ActivityDetail; if it is missing, setTitle fails on null.
        mapData = (ActivityDetail) (getIntent().getSerializableExtra("map"));
        setTitle(mapData.getOrganizer());
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(1);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("permission check error");
        intentFilter.addAction("network error");
        sdkReceiver = new SDKReceiver();
        // Registered here and unregistered in onDestroy; the filter admits only the two SDK
        // actions that SDKReceiver handles.
        registerReceiver(sdkReceiver, intentFilter);

        // Needs both mapData and baiduMap, so it runs after they are set.
        showLocation();
        baiduMap.setOnMapClickListener(this);
        routeSearch = RoutePlanSearch.newInstance();
        // Results come back through the three onGet...RouteResult methods of this activity.
        routeSearch.setOnGetRoutePlanResultListener(this);

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("");
        // Asks for a new fix every 1000 ms, and each fix replaces startNode.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void onViewClick(View view) {
    }

    public void showLocation() {
        // Both markers and the camera use this one point.
        LatLng llb = new LatLng(mapData.getLatitude(), mapData.getLongitude());
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        MarkerOptions options = new MarkerOptions().position(llb).icon(bitmap);
        // A marker is drawn here and a second, identical one below; only the second is kept in
        // marker.
        baiduMap.addOverlay(options);

        MapStatus mapStatus = new MapStatus.Builder().target(llb).zoom(16).build();
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(msu);

        MarkerOptions mo = new MarkerOptions().position(llb).icon(bitmap).perspective(false).zIndex(7);
        marker = (Marker) (baiduMap.addOverlay(mo));
        // A route overlay later replaces this listener when a route is drawn.
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    /**
     * The map view and route search are released before super.onDestroy(); the receiver and
     * location updates are stopped after it.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        routeSearch.destroy();
        super.onDestroy();
        unregisterReceiver(sdkReceiver);
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Runs first so the loading indicator closes on both failure and success.
        ToastUtils.dismissLoading();
        // A null result, no route lines, a null first line or any error code shows the no-result
        // toast and stops here.
        if (result == null || result.getRouteLines() == null || result.getRouteLines().get(0) == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapAvtivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            try {
                // Clearing also removes the event markers, so only the route remains.
                baiduMap.clear();
                DrivingRouteOverlay overlay = new DrivingOverlay(baiduMap);
                // Route overlay markers now take marker taps in place of the event marker
                // listener.
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData((DrivingRouteLine) result.getRouteLines().get(0));
                overlay.addToMap();
                // Moves the camera so the whole route fits; exceptions while drawing are dropped,
                // leaving the map cleared.
                overlay.zoomToSpan();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Same flow as the driving result: dismiss, check, then clear and draw the first transit
        // line.
        ToastUtils.dismissLoading();
        if (result == null || result.getRouteLines() == null || result.getRouteLines().get(0) == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapAvtivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            try {
                // Clears the event markers so only the transit route is shown.
                baiduMap.clear();
                TransitRouteOverlay overlay = new TransitOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData((TransitRouteLine) result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // Same flow as the driving result, using the first walking line.
        ToastUtils.dismissLoading();
        if (result == null || result.getRouteLines() == null || result.getRouteLines().get(0) == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapAvtivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            try {
                baiduMap.clear();
                // The walking overlay becomes the marker click listener, like the other two route
                // kinds.
                WalkingRouteOverlay overlay = new WalkingOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData((WalkingRouteLine) result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onMapClick(LatLng arg0) {
        // Any tap on the map closes an open info window.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }

    /**
     * Plain subclasses of the library route overlays, made only to be instantiated with this map.
     */
    private class DrivingOverlay extends DrivingRouteOverlay {

        public DrivingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

    }

    private class TransitOverlay extends TransitRouteOverlay {

        public TransitOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
    }

    private class WalkingOverlay extends WalkingRouteOverlay {

        public WalkingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
    }

    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two registered actions produce a toast; any other action is ignored.
            String action = intent.getAction();
            if (action
                    .equals("permission check error")) {
                ToastUtils
                        .show(context, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (action
                    .equals("network error")) {
                ToastUtils.show(context, getString(R.string.net_error));
            }
        }
    }

    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nerror code : ");
                sb.append(location.getLocType());
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                sb.append("\nradius : ");
                sb.append(location.getRadius());

                // Each fix overwrites startNode, so route planning starts from the latest known
                // position.
                LatLng startPos = new LatLng(location.getLatitude(),
                        location.getLongitude());
                startNode = PlanNode.withLocation(startPos);

            }
        }
    }


}
