/*
 * Tracks the device's location through the fused location provider and uses it to decide whether
 * play is allowed in the current country. init registers a callback that stores the newest fix in
 * the location field and, after every location result, re-checks location settings through the
 * caller's LocationServiceStatusHelper. canPlayInThisLocation later reads that stored fix: it lets
 * any session with an active VPN transport through at once, and otherwise reverse-geocodes the fix
 * and compares the country code with forbiddenStates. init must have run with a location
 * permission granted, and at least one fix must have arrived, before canPlayInThisLocation can
 * answer anything but the "unable to detect" message.
 */
package com.galrirex.app.utils;


import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.galrirex.app.applicationClass.ApplicationClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

/**
 * Extends ContextWrapper so the helper itself can be passed as the Context for getSystemService
 * and LocationServices.getSettingsClient.
 */
public class LocationHelper extends ContextWrapper {

    private final static String TAG = "LocationHelper";
    /**
     * Created lazily in init and null until then, which removeLocationUpdate checks before using
     * it.
     */
    private FusedLocationProviderClient fClient;
    /**
     * Shared by init's update registration and checkIfLocationServiceStatus; turnGPSOn replaces it
     * with a high-accuracy request, and init keeps whatever request is already set instead of
     * building its own.
     */
    private LocationRequest locationRequest;
    /**
     * Built once in init and kept so that removeLocationUpdate can pass the same instance that was
     * registered.
     */
    private LocationCallback callback;
    /**
     * Most recent fix, written from the callback on the main looper and read by
     * canPlayInThisLocation; it stays null until the first non-null fix arrives and is never
     * cleared afterwards.
     */
    private Location location;

    /**
     * Used both as the update interval and as the request duration, so each request lasts about
     * one 15000 ms interval.
     */
    private static final long LOCATION_REQUEST_INTERVAL = 15000;//in milli seconds

    public LocationHelper(ApplicationClass base) {
        super(base);
    }

    /**
     * Static and public, so one list is shared by every instance and can be filled from anywhere;
     * it is matched with contains against Address.getCountryCode(), so entries must equal the
     * geocoder's codes exactly (case-sensitive), and an empty list forbids nothing.
     */
    public static List<String> forbiddenStates = new ArrayList<>();

    /**
     * Asks the settings client whether the current device settings satisfy locationRequest;
     * success reaches onLocationUsable and failure passes the exception to onLocationNotUsable. It
     * needs locationRequest to be non-null, which holds because it is only reached from the
     * callback init creates after building the request.
     */
    private void checkIfLocationServiceStatus(LocationServiceStatusHelper locationServiceStatusHelper) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .setAlwaysShow(true)
                .addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(response -> locationServiceStatusHelper.onLocationUsable());

        task.addOnFailureListener(locationServiceStatusHelper::onLocationNotUsable);
    }


    /**
     * Reached only from canPlayInThisLocation after its VPN early return, so isVpnActive is false
     * here and the outcome equals !isForbidden. Example: with forbiddenStates holding "US" and an
     * address code "US", isForbidden is true, isAllowed false, and the message names
     * getCountryName(); a null country code is allowed unless the list contains null.
     */
    private void handleAddressResult(Address address, IsAllowedToPlayCallback callBack, boolean isVpnActive) {
        String countryCode = address.getCountryCode();
        Constants.logData(TAG, "Address: " + address);

        boolean isForbidden = forbiddenStates.contains(countryCode);
        Log.e(TAG, "handleAddressResult: "+forbiddenStates);
        Log.e(TAG, "handleAddressResult: "+isForbidden);
        boolean isAllowed = !isForbidden || isVpnActive;

        Constants.logData(TAG, "VPN Active: " + isVpnActive);
        Constants.logData(TAG, "Is Allowed (final): " + isAllowed);

        if (isAllowed)
            callBack.onResult(true, "You are allowed to play");
        else
            callBack.onResult(false, "You are not allowed to play games in your locality (" + address.getCountryName() + ") due to government restrictions. Thank you.");
    }

    /**
     * On API 33 and above only the active network is inspected; below that, every network is
     * scanned for a VPN transport first and the active network is checked after that. It returns
     * false when there is no active network or its capabilities are null, and the Wi-Fi and
     * cellular flags are only logged.
     */
    private boolean isVpnActive(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                Log.e(TAG, "Active network is null");
                return false;
            }

            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                boolean hasVpn = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                boolean hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                boolean hasCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);

                Log.e(TAG, "NetworkCapabilities: TRANSPORT_VPN=" + hasVpn +
                        ", TRANSPORT_WIFI=" + hasWifi +
                        ", TRANSPORT_CELLULAR=" + hasCellular);

                return hasVpn;
            } else {
                Log.e(TAG, "NetworkCapabilities are null for the active network");
            }
        } else {
            // Any network carrying TRANSPORT_VPN counts here, even if it is not the active one.
            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    Log.e(TAG, "NetworkCapabilities: TRANSPORT_VPN detected for network");
                    return true;
                }
            }

            // If no VPN network found, log other network details
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                boolean hasVpn = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                boolean hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                boolean hasCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);

                Log.e(TAG, "NetworkCapabilities: TRANSPORT_VPN=" + hasVpn +
                        ", TRANSPORT_WIFI=" + hasWifi +
                        ", TRANSPORT_CELLULAR=" + hasCellular);

                return hasVpn;
            } else {
                Log.e(TAG, "NetworkCapabilities are null for the active network");
            }
        }
        return false;
    }



    /**
     * Because the callback built in init triggers the settings check after every location result,
     * these methods can fire repeatedly, once per update.
     */
    public interface LocationServiceStatusHelper {
        void onLocationUsable();

        void onLocationNotUsable(Exception e);
    }

    /**
     * The message is meant for display and may be null when the asynchronous geocoder reports an
     * error without one.
     */
    public interface IsAllowedToPlayCallback {
        void onResult(boolean isAllowed, String message);
    }

    /**
     * The decision order is: no stored fix gives false, an active VPN gives true, otherwise the
     * country from reverse geocoding decides. The result comes through the callback either
     * synchronously or, on API 33 and above, later from the geocoder listener.
     */
    public void canPlayInThisLocation(IsAllowedToPlayCallback callBack) {
        if (location == null) {
            callBack.onResult(false, "We are unable to detect your current location. Please try again in some time.");
            return;
        }
        // Check if VPN is active
        boolean isVpnActive = isVpnActive(getApplicationContext());
        Log.e(TAG, "VPN Active: " + isVpnActive);

        // Returning here means no geocoding happens and forbiddenStates is not consulted while a
        // VPN transport is present.
        if (isVpnActive) {
            callBack.onResult(true, "VPN is active, allowing access.");
            return;
        }
        Geocoder geocoder = new Geocoder(getApplicationContext());

        // API 33 and above use the listener form, which answers asynchronously; older versions use
        // the synchronous call, which blocks the calling thread while the lookup runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1,
                    new Geocoder.GeocodeListener() {
                        @Override
                        public void onError(@Nullable String errorMessage) {
                            callBack.onResult(false, errorMessage);
                        }

                        @Override
                        public void onGeocode(@NonNull List<Address> addresses) {
                            // At most one address is requested, so only the first entry is ever
                            // examined.
                            if (addresses.isEmpty())
                                callBack.onResult(false, "We are unable to detect your current location. Please try again in some time.");
                            else
                                handleAddressResult(addresses.get(0), callBack,isVpnActive);

                        }
                    });
        } else {
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                Log.e(TAG, "canPlayInThisLocation: "+addresses );

                // The synchronous call can return null as well as an empty list, and both map to
                // the "unable to detect" answer.
                if (addresses == null || addresses.isEmpty())
                    callBack.onResult(false, "We are unable to detect your current location. Please try again in some time.");
                else
                    handleAddressResult(addresses.get(0), callBack,isVpnActive);
            } catch (IOException e) {

                // An I/O failure is reported as not allowed, with the exception's localized
                // message as the text.
                callBack.onResult(false, e.getLocalizedMessage());

            }
        }
    }

    /**
     * Returns without any callback when neither fine nor coarse location permission is granted.
     * Client, request and callback are created only on the first successful call, so the callback
     * keeps the locationServiceStatusHelper from that first call, and later calls with a different
     * helper still report to the original one.
     */
    public void init(LocationServiceStatusHelper locationServiceStatusHelper) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (fClient == null) {
            fClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        }

        if (locationRequest == null) {
            // Balanced power accuracy with a 0 m minimum distance, so updates are not held back by
            // how far the device has moved.
            locationRequest = new LocationRequest.Builder(LOCATION_REQUEST_INTERVAL)
                    .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setMinUpdateDistanceMeters(0.0f)
                    .setDurationMillis(LOCATION_REQUEST_INTERVAL)
                    .setWaitForAccurateLocation(true)
                    .build();
        }

        if (callback == null) {
            callback = new LocationCallback() {
                @Override
                public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                    // When location becomes available, the last known location is fetched so the
                    // field can be filled before a fresh result arrives; a null last location and
                    // a failure both leave the field unchanged.
                    if (locationAvailability.isLocationAvailable()) {

                        // The permission is checked again because getLastLocation requires it and
                        // it may have been revoked since init ran.
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        fClient.getLastLocation()
                                .addOnSuccessListener(location -> {
                                    if (location != null) {
                                        LocationHelper.this.location = location;
                                    }
                                })
                                .addOnFailureListener(e -> {

                                });
                    }
                }

                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Index 0 of the batch is stored; an empty batch keeps the previous fix, but
                    // the settings check below still runs.
                    if (!locationResult.getLocations().isEmpty()) {
                        location = locationResult.getLocations().get(0);
                        Constants.logData(TAG, "location => " + location);
                    }

                    checkIfLocationServiceStatus(locationServiceStatusHelper);
                }
            };
        }

        // Callbacks are delivered on the main looper, so writes to the location field happen on
        // the main thread.
        fClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper());
        Constants.logData(TAG, "Location update requested successfully.");
    }

    /**
     * Does nothing when init never got past its permission check, since both fields are then still
     * null.
     */
    public void removeLocationUpdate() {
        if (callback != null && fClient != null)
            fClient.removeLocationUpdates(callback);
    }

    /**
     * Replaces the shared request with a high-accuracy one and asks the settings client whether it
     * can be met. If the user must act, a resolution dialog is started and its outcome returns to
     * the activity under requestCode. Updates already registered by init are not re-registered
     * with the new request.
     */
    public void turnGPSOn(FragmentActivity fragment, int requestCode) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationRequest = new LocationRequest.Builder(LOCATION_REQUEST_INTERVAL)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateDistanceMeters(0.0f)
                .setDurationMillis(LOCATION_REQUEST_INTERVAL)
                .setWaitForAccurateLocation(true)
                .build();
        // Build the location settings request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnCompleteListener(task1 -> {
            try {
                LocationSettingsResponse response = task1.getResult(ApiException.class);
                // Location settings are satisfied.
                Log.e(TAG, "Location settings are satisfied.");
            } catch (ApiException exception) {
                // RESOLUTION_REQUIRED starts the dialog, SETTINGS_CHANGE_UNAVAILABLE logs and
                // tries a resolution only if the exception is resolvable, and any other status
                // code is ignored.
                switch (exception.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            resolvable.startResolutionForResult(fragment, requestCode);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e(TAG, "PendingIntent unable to execute request.", e);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are inadequate, and cannot be fixed here. Dialog not created.
                        Log.e(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        if (exception instanceof ResolvableApiException) {
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                resolvable.startResolutionForResult(fragment, requestCode);
                            } catch (IntentSender.SendIntentException e) {
                                Log.e(TAG, "PendingIntent unable to execute request.", e);
                            }
                        }
                        break;
                }
            }
        });
    }
}
