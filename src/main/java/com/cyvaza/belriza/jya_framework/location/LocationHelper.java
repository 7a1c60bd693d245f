/*
 * Fetches the device's last known location through a Google Play services API client and keeps it
 * in memory and in shared preferences. requestLocation reads the location at once if the client is
 * already connected. Otherwise it starts a connection, and onConnected performs the same read;
 * either path disconnects afterwards. getCoordinates serves the in-memory value, falling back to
 * the stored string when no location has been read in this process.
 */
package com.cyvaza.belriza.jya_framework.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import syvelio.framework.MageApplication;
import syvelio.mage.util.StringUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static LocationHelper instance;

    private GoogleApiClient apiClient;
    private Location lastLocation=null;

    private LocationHelper(){
        buildClient();
    }

    private void logCoordinates(double longitude,double latitude){
        // Stores longitude first, then latitude, which is the order getCoordinates splits them in.
        SharedPrefsHelper.setLocationInfo(String.valueOf(longitude)+","+String.valueOf(latitude));
    }

    private void disconnectClient(){
        if(apiClient!=null&&(apiClient.isConnected()||apiClient.isConnecting())){
            apiClient.disconnect();
        }
    }

    public static LocationHelper getInstance(){
        if(null==instance){
            instance=new LocationHelper();
        }
        return instance;
    }

    private void buildClient(){
        apiClient=new GoogleApiClient
                .Builder(MageApplication.appContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void requestLocation(){
        if(null==apiClient){
            buildClient();
        }

        // Returns only when both permissions are denied; either fine or coarse location is enough
        // to proceed.
        if(ContextCompat.checkSelfPermission(MageApplication.appContext,Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(MageApplication.appContext,Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
            return;
        }

        if(apiClient.isConnected()){
            // When no fix is available this assigns null, so nothing is stored and any earlier
            // in-memory location is dropped.
            lastLocation=LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if(null!=lastLocation){
                logCoordinates(lastLocation.getLongitude(),lastLocation.getLatitude());
            }
            disconnectClient();
        }else{
            // The read then happens in onConnected once the connection completes.
            apiClient.connect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Permission is checked again on connect; without it the client is just disconnected.
        if(ContextCompat.checkSelfPermission(MageApplication.appContext,Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(MageApplication.appContext,Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
           disconnectClient();
           return;
        }
        lastLocation=LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if(null!=lastLocation){
            logCoordinates(lastLocation.getLongitude(),lastLocation.getLatitude());
        }
        disconnectClient();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    public Coordinates getCoordinates(){
        Coordinates coordinates=new Coordinates();
        // The in-memory location wins, and the stored string is used only when none has been read.
        // For example, "12.5,41.9" gives longitude 12.5 and latitude 41.9.
        if(null!=lastLocation){
            coordinates.setLatitude(lastLocation.getLatitude());
            coordinates.setLongitude(lastLocation.getLongitude());
        }else{
            try{
                String info=SharedPrefsHelper.getLocationInfo();
                if(!StringUtils.isEmpty(info)){
                    // A non-numeric part leaves that coordinate at 0.0; if only latitude fails,
                    // longitude is still set.
                    String[] data=info.split(",");
                    coordinates.setLongitude(Double.valueOf(data[0]));
                    coordinates.setLatitude(Double.valueOf(data[1]));
                }
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
        return coordinates;
    }
}
