/*
 * Shows a Google Map centred on the device's position and marks the bus stops the server returns
 * for that position, each with a custom info window. onCreateView sets up the image loader and, if
 * Play Services is available, asks for the map. When the map is ready, the GPS position is read
 * into the static lat and lng, the camera is moved there, and getData requests the stops. The
 * reply fills markerStopMap, keyed by marker id, and only then installs CustomInfoWindowAdapter,
 * which looks each tapped marker up in that map. The static id stays empty until stops arrive, and
 * while it is empty onLocationChanged keeps the camera on the device.
 */
package com.alsatix.kasmagline.fragments;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.framework.common.log.Logger;
import com.android.volley.VolleyError;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.Bus;
import com.alsatix.kasmagline.objects.NearMe;
import com.alsatix.kasmagline.utility.GPSTracker;
import com.alsatix.kasmagline.view.BaseFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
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
import java.util.List;

public class NearMeFragment extends BaseFragment implements LocationListener {
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x3;
    private Activity context;
    private GoogleMap mGoogleMap;
    /**
     * Marker whose info window was built last; getInfoContents re-shows it when its image arrives.
     */
    private Marker currentMaker;
    List<String> listPermissionsNeeded = new ArrayList<String>();
    /**
     * Shared by every instance as strings; set in onMapReady from GPSTracker and sent as the query
     * position in getData.
     */
    static String lat, lng;
    private ArrayList<NearMe> arrNearMe;
    /**
     * Last stop placed by getData.
     */
    NearMe near;
    /**
     * Empty means no stop has been loaded yet; getData sets it to a stop id, which stops
     * onLocationChanged from moving the camera.
     */
    static String id = "";
    private HashMap<Marker, Bus> markerMerchantMap;
    /**
     * Maps a marker's id string to its stop; rebuilt on each successful reply and read by
     * getInfoWindow.
     */
    private HashMap<String, NearMe> markerStopMap;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used for GPSTracker, the stop request and the error toast.
        context = getActivity();
        // A new screen follows the device again until its own stops are loaded.
        id = "";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near_me, container, false);
        // Configures the shared ImageLoader before getInstance is used below and before any info
        // window asks for an image.
        initImageLoader();
        int resultcode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        imageLoader = ImageLoader.getInstance();
        // Stub and empty-URI images are both ic_app; RGB_565 stores two bytes per pixel instead of
        // four, halving bitmap memory.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_app)
                .showImageForEmptyUri(R.drawable.ic_app)
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Without Play Services no map is requested, and the Play Services error dialog for that
        // result code is shown instead.
        if (resultcode != ConnectionResult.SUCCESS) {
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultcode, getActivity(), 10);
            errorDialog.show();
        } else {
            myMap();
        }
        return view;
    }

    private void myMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.mapView);
        // If the layout has no child map fragment with this id, no map is loaded and no stops are
        // fetched.
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // mGoogleMap stays null until this callback runs.
                    mGoogleMap = googleMap;
                    mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
                    GPSTracker gpsTracker = new GPSTracker(context);
                    lat = "" + gpsTracker.getLatitude();
                    lng = "" + gpsTracker.getLongitude();
                    // A reading of 0 for both coordinates is taken as no fix, so no camera move
                    // and no request happen; the coordinates are kept as strings and parsed back
                    // here.
                    if (Double.parseDouble(lat) == 0 & Double.parseDouble(lng) == 0) {
                        showToastMessage("Please turn on location services");
                    } else {
                        // Zoom 13 is the same level onLocationChanged uses.
                        CameraUpdate center = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                .target(new LatLng(Double.parseDouble(lat),
                                        Double.parseDouble(lng))).zoom(13).build());

                        mGoogleMap.moveCamera(center);
                        getData();
                    }
                }
            });
        }
    }

    private void getData() {

        // Sends the current static lat and lng; the reply arrives in one of the two callbacks
        // below.
        ModelManager.getNearMe(context, lat, lng, true, new ModelManagerListener() {
            @Override
            public void onError(VolleyError error) {
                Toast.makeText(context, ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String object) {
                // A reply that comes after the user left the screen is dropped.
                if (getActivity() == null) return;
                arrNearMe = new ArrayList<NearMe>();
                // Replaces the empty list made just above with the parsed stops.
                arrNearMe = ParserUtility.parseNearMe(object);
                markerStopMap = new HashMap<>();

                // Each stop's coordinates arrive as strings; a value Double.parseDouble can't read
                // throws and ends the loop.
                for (NearMe stop : arrNearMe) {
                    // create marker
                    LatLng p = new LatLng(Double.parseDouble(stop.getLatitude()), Double.parseDouble(stop.getLongitude()));
                    Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(p).title(stop.getTitle()));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus2));
                    // Store marker id and stop in the map
                    markerStopMap.put(marker.getId(), stop);
                    // Overwritten on every pass, so after the loop id and near hold the last stop;
                    // an empty reply leaves id empty and camera following on.
                    id = "" + stop.getId();
                    near = stop;
                }
                // Set after markerStopMap is filled, so any window opened from then on can
                // find its stop.
                mGoogleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getActivity().getLayoutInflater()));

            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Follows the device only until getData has loaded at least one stop; the camera jumps to
        // the fix, then animates to zoom 13.
        if (id.equals("")) {
            TextView tvLocation = (TextView) getView().findViewById(R.id.tv_location);
            // Getting latitude of the current location
            double latitude = location.getLatitude();
            // Getting longitude of the current location
            double longitude = location.getLongitude();
            // Creating a LatLng object for the current location
            LatLng latLng = new LatLng(latitude, longitude);
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(13));

        }
    }

    /**
     * Provider and status changes are ignored; only position updates are used.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Builds the whole info window from map_detail for a marker, filling it from the stop found in
     * markerStopMap.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        LayoutInflater mLayoutInflater = null;

        public CustomInfoWindowAdapter(LayoutInflater inf) {
            mLayoutInflater = inf;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Re-show the open info window so a newly loaded image appears
            if (currentMaker != null
                    && currentMaker.isInfoWindowShown()) {
                // Hiding and then showing makes the map call getInfoWindow again, which can now
                // take the image from the memory cache.
                currentMaker.hideInfoWindow();
                currentMaker.showInfoWindow();
            }
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Inflated fresh for each call; the map draws the returned view as a static image, so
            // later changes to it are not seen until the window is shown again.
            View v = mLayoutInflater.inflate(R.layout.map_detail, null);
            currentMaker = marker;

            // Null when the marker is not in markerStopMap; the labels then keep their layout
            // text.
            NearMe res = markerStopMap.get(marker.getId());
            TextView lblnameBusStop = (TextView) v.findViewById(R.id.lblnameBusStop);
            TextView lblcityBusStop = (TextView) v.findViewById(R.id.lblcityBusStop);
            TextView lbltyleBusStop = (TextView) v.findViewById(R.id.lbltyleBusStop);
            ImageView img_map = (ImageView) v.findViewById(R.id.img_map);
            TextView lblDescription = (TextView) v.findViewById(R.id.lblDescription);
            lblnameBusStop.setSelected(true);
            lblDescription.setSelected(true);
            if (res != null) {
                lblnameBusStop.setText(res.getTitle());
                lblcityBusStop.setText(res.getAddress() + ", " + res.getCity_name() + ", " + res.getState_name());
                // Type "1" is shown as a main stop; any other value is shown as intermediate.
                if (res.getType().equals("1")) {
                    lbltyleBusStop.setText("Main Stop");
                } else {
                    lbltyleBusStop.setText("Intermediate Stop");
                }

                // A null image, blank text or the literal text "null" all fall back to the app
                // icon.
                if (res.getImage() != null && !res.getImage().equalsIgnoreCase("null") && !res.getImage().equalsIgnoreCase("")) {
                    // A cached image is set while the window is built; only one that arrives
                    // later shows the window again, which builds it once more.
                    final boolean[] building = {true};
                    imageLoader.displayImage(res.getImage(), img_map, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // Re-shows only for loads that finish after building; the rebuilt
                            // window finds the image cached, its callback runs while building is
                            // still true, and so the refresh does not repeat.
                            if (!building[0]) getInfoContents(marker);
                        }
                    });
                    building[0] = false;
                } else {
                    img_map.setImageResource(R.drawable.ic_app);
                }

            } else {
                // Debug log when the marker has no stop entry.
                Logger.d("AAA", "Restaurant null");

            }
            return v;
        }

    }

    private void initImageLoader() {
        int memoryCacheSize;
        // ECLAIR is API 5; older versions use a fixed 2 MB.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = activityManager.getMemoryClass();
            // An eighth of the app's memory class in bytes: 64 gives 8 * 1024 * 1024 = 8388608,
            // and the FIFO cache below gets that less 1000000, which is 7388608. Integer division
            // drops the remainder, so 100 gives 12 MB.
            memoryCacheSize = (memoryClass / 8) * 1024 * 1024;
        } else {
            memoryCacheSize = 2 * 1024 * 1024;
        }

        // Five loader threads at priority 3 (MIN_PRIORITY 1 plus 2); LIFO serves the newest
        // request first, each image is held in memory at one size only, and disk files are named
        // by an MD5 of the URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                .threadPoolSize(5)
                .threadPriority(Thread.MIN_PRIORITY + 2)
                .memoryCacheSize(memoryCacheSize)
                .memoryCache(new FIFOLimitedMemoryCache(memoryCacheSize - 1000000))
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
