/*
 * Shows each stop in GlobalValues.arrAllBus as a marker on a Google map and lets the user pick
 * one, returning its details to the calling screen as a result. onCreate configures the image
 * loader and then, if Play services are available, waits for the map. onMapReady places the
 * markers and keys each by marker id in markerStopMap for the info window adapter. It then either
 * centres on the stop whose code matches the "id" extra or, when that extra is empty, leaves
 * onLocationChanged to follow the device. Tapping an info window looks the stop up by title and
 * finishes with RESULT_OK.
 */
package com.alsatix.kasmagline.view.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.framework.common.log.Logger;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.Bus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FIFOLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MapActivity extends FragmentActivity implements LocationListener {
    GoogleMap mGoogleMap;
    private ArrayList<Bus> listBus;
    /**
     * Marker whose info window was built last; getInfoContents shows its window again to refresh
     * it after an image loads.
     */
    private Marker currentMaker;
    private ImageLoader imageLoader;
    /**
     * Maps a marker id to its Bus, so the info window adapter can find the stop behind the marker
     * it receives.
     */
    private HashMap<String, Bus> markerStopMap;
    private DisplayImageOptions options;
    /**
     * Stop code from the "id" extra. Empty means no stop was requested, and the camera then
     * follows the device.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);
        // Runs before ImageLoader.getInstance() is used, because the singleton gets its
        // configuration here.
        initImageLoader();
        // Getting Google Play availability status
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

        imageLoader = ImageLoader.getInstance();
        id = getIntent().getExtras().getString("id");

        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_app)
                .showImageForEmptyUri(R.drawable.ic_app)
                .cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

        // When Play services are missing or unusable, only the error dialog shows and the map is
        // never set up.
        if (status != ConnectionResult.SUCCESS) { // Google Play Services are
            // not available

            int requestCode = 10;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this,
                    requestCode);
            dialog.show();

        } else { // Google Play Services are available

            // Getting reference to the SupportMapFragment of the layout
            SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

            // Getting GoogleMap object from the fragment
            fm.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {

                    // Stored before location updates are requested below, so onLocationChanged
                    // cannot run before this field is set.
                    mGoogleMap = googleMap;
                    // Enabling MyLocation Layer of Google Map
                    mGoogleMap.setMyLocationEnabled(true);

                    // Getting LocationManager object from System Service
                    // LOCATION_SERVICE
                    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

                    // Creating a criteria object to retrieve provider
                    Criteria criteria = new Criteria();

                    // Getting the name of the best provider
                    String provider = locationManager.getBestProvider(criteria, true);
                    // Updates reach onLocationChanged, which follows the device when no bus was
                    // requested. No provider is on when location is off.
                    if (provider != null) {
                        // Asks for fixes at most every 20000 ms with a minimum distance of 0, so
                        // time alone throttles them.
                        locationManager.requestLocationUpdates(provider, 20000, 0, MapActivity.this);
                    }
                    listBus = GlobalValues.arrAllBus;
                    markerStopMap = new HashMap<String, Bus>();
                    for (Bus bus : listBus) {
                        LatLng location = new LatLng(bus.getLatitude(), bus.getLongitude());
                        Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(location)
                                .title(bus.getBusName()));
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus2));
                        // Marker ids are assigned by the map, so this table is the only link from
                        // a marker back to its Bus.
                        markerStopMap.put(marker.getId(), bus);

                    }
                    mGoogleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
                    mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                        @Override
                        public void onInfoWindowClick(Marker marker) {
                            // Matches by title rather than through markerStopMap, so the first
                            // stop in listBus with that name wins. Two stops with the same name
                            // both return the earlier one.
                            String busName = marker.getTitle();
                            for (int i = 0; i < listBus.size(); i++) {
                                if (listBus.get(i).getBusName().equals(busName)) {
                                    gotoActive(listBus.get(i), MainActivity.class);
                                    break;
                                }
                            }

                        }
                    });
                    // Checks every stop, and each stop whose code matches moves the camera, so the
                    // last match decides the view. The camera then zooms to level 15.
                    if (!id.equals("")) {
                        for (int i = 0; i < listBus.size(); i++) {
                            if (id.equals(listBus.get(i).getCode())) {
                                double latitude = listBus.get(i).getLatitude();
                                double longitude = listBus.get(i).getLongitude();
                                LatLng latLng = new LatLng(latitude, longitude);
                                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(15));

                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Follows the device only when no stop was requested, so a chosen stop stays centred as
        // new fixes arrive.
        if (id.equals("")) {
            TextView tvLocation = (TextView) findViewById(R.id.tv_location);

            // Getting latitude of the current location
            double latitude = location.getLatitude();

            // Getting longitude of the current location
            double longitude = location.getLongitude();

            // Creating a LatLng object for the current location
            LatLng latLng = new LatLng(latitude, longitude);

            // Showing the current location in Google Map
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

            // Zoom in the Google Map
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
        }

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * One view is inflated once and refilled for each marker, so every info window reuses it.
     */
    private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private View view;

        public CustomInfoWindowAdapter() {
            view = getLayoutInflater().inflate(R.layout.map_detail, null);
        }

        @Override
        public View getInfoContents(Marker marker) {
            // The map draws an info window once as a snapshot, so hiding it and showing it again
            // makes getInfoWindow rebuild it with the loaded image. Returning null does no harm
            // here: getInfoWindow always supplies the whole window, so the map never asks this
            // method for contents.
            if (currentMaker != null && currentMaker.isInfoWindowShown()) {
                currentMaker.hideInfoWindow();
                currentMaker.showInfoWindow();
            }
            return null;
        }

        @Override
        public View getInfoWindow(final Marker marker) {
            currentMaker = marker;
            // Null for a marker that has no entry in markerStopMap; the shared view is then
            // returned without being refilled and only a log line is written.
            final Bus bus = markerStopMap.get(marker.getId());

            final TextView lblnameBusStop = (TextView) view
                    .findViewById(R.id.lblnameBusStop);

            final TextView lblcityBusStop = (TextView) view
                    .findViewById(R.id.lblcityBusStop);
            final TextView lbltyleBusStop = (TextView) view
                    .findViewById(R.id.lbltyleBusStop);
            ImageView imgMap = (ImageView) view.findViewById(R.id.img_map);
            final TextView lblDescription = (TextView) view.findViewById(R.id.lblDescription);
            // A TextView has to be selected to run a marquee on long text.
            lblnameBusStop.setSelected(true);
            lblDescription.setSelected(true);

            if (bus != null) {
                lblnameBusStop.setText(bus.getBusName());
                lblDescription.setText(bus.getTitle());
                // For example, address A, stop B, state C and zip 123 give "A, B, C 123".
                lblcityBusStop.setText(bus.getAddress() + ", " + bus.getBusStop()
                        + ", " + bus.getState_name() + " " + bus.getZip_code());
                // A note of "1" marks a main stop; any other note gives Intermediate Stop.
                if (bus.getNote().equals("1")) {
                    lbltyleBusStop.setText("Main Stop");
                } else {
                    lbltyleBusStop.setText("Intermediate Stop");
                }

                // A missing image, the literal text "null" in any case, or an empty string falls
                // back to the app icon.
                if (bus.getImage() != null
                        && !bus.getImage().equalsIgnoreCase("null")
                        && !bus.getImage().equalsIgnoreCase("")) {
                    // A cached image is set while the window is built; only one that arrives
                    // later shows the window again, which builds it once more.
                    final boolean[] building = {true};
                    imageLoader.displayImage(bus.getImage(), imgMap, options,
                            new SimpleImageLoadingListener() {

                                @Override
                                public void onLoadingComplete(String uri, View loadedView, Bitmap loadedImage) {
                                    super.onLoadingComplete(uri, loadedView, loadedImage);
                                    // Refresh the info window once the image is loaded
                                    if (!building[0]) getInfoContents(marker);
                                }

                            });
                    // Cleared only after displayImage returns, so a completion that ran inside
                    // that call still saw true and did not refresh.
                    building[0] = false;
                } else {
                    imgMap.setImageResource(R.drawable.ic_app);
                }
            } else {

                Logger.d("AAA", "Restaurant null");
            }

            return view;
        }

    }

    // MARK: Active Screen.
    public void gotoActive(Bus item, Class<?> cls) {
        // Packs the stop into a bundle under "result": its id, its code as "name", its bus stop as
        // "description", and the "Place" extra this activity received. It then finishes, so the
        // caller gets RESULT_OK.
        Intent returnIntent = new Intent();
        Bundle b = new Bundle();

        b.putString("id", item.getId());
        b.putString("name", item.getCode());
        b.putString("description", item.getBusStop());
        b.putString("place", getIntent().getExtras().getString("Place"));

        returnIntent.putExtra("result", b);

        // put result code
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void initImageLoader() {
        // UIL
        int maxMemory = 2 * 1024 * 1024;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            int heapSize = activityManager.getMemoryClass();
            // One eighth of the app's memory class in MB. For example, 64 gives 8 * 1024 * 1024 =
            // 8388608 bytes. Integer division rounds down first, so 20 gives 2 MB.
            maxMemory = (heapSize / 8) * 1024 * 1024;
        }
        // Five loader threads run below normal priority. The FIFO cache is capped 1000000 bytes
        // under memoryCacheSize, which gives 7388608 for an 8 MB budget. LIFO order loads the
        // newest request first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheSize(maxMemory)
                .memoryCache(new FIFOLimitedMemoryCache(maxMemory - 1000000))
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        ImageLoader.getInstance().init(config);
    }

}
