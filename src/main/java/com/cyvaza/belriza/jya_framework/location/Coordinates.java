/*
 * Mutable latitude/longitude pair; both start at 0.0, so an unset instance reads as the point 0,0.
 */
package com.cyvaza.belriza.jya_framework.location;

public class Coordinates {
    private double latitude=0.0D;
    private double longitude=0.0D;

    public double getLatitude(){
        return latitude;
    }

    public double getLongitude(){
        return longitude;
    }

    public void setLatitude(double latitude){
        this.latitude=latitude;
    }

    public void setLongitude(double longitude){
        this.longitude=longitude;
    }
}
