/*
 * Holds one process-wide mutable record of the chosen departure point, with its destination,
 * station, note and extra text, read and written through plain getters and setters. getInstance()
 * creates the record lazily, and reset() replaces it with a new default object. Both methods are
 * synchronized on the class, but field access is not. A reference taken before reset() still
 * points to the old object, so writes through it are not seen by later getInstance() callers.
 */
package com.sdk.address.address.confirm.departure;

import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.poi.StationInfo;

public class DepartureState {
    public static DepartureState instance;
    public String address;
    public String cityName;
    /**
     * -1 is the value until setType is called.
     */
    public int type = -1;
    public LatLng latLng;
    public LatLng destLatLng;
    /**
     * 0 until setTimestamp is called.
     */
    public long timestamp = 0;
    public boolean confirmed;
    public boolean enabled;
    public String note;
    public StationInfo station;
    public String extra;

    /**
     * A new record is not confirmed, is enabled and has empty note and extra strings; address,
     * city, coordinates and station stay null.
     */
    public DepartureState() {
        this.confirmed = false;
        this.enabled = true;
        this.note = "";
        this.extra = "";
    }

    public static synchronized DepartureState getInstance() {
        if (instance == null) {
            instance = new DepartureState();
        }

        return instance;
    }

    public static synchronized void reset() {
        // Replaces the record rather than clearing its fields, so every value goes back to the
        // constructor defaults.
        instance = new DepartureState();
    }

    public String getAddress() {
        return this.address;
    }

    public String getCityName() {
        return this.cityName;
    }

    public LatLng getLatLng() {
        return this.latLng;
    }

    public int getType() {
        return this.type;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isConfirmed() {
        return this.confirmed;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Stores the departure coordinates; destination coordinates are kept separately through
     * setDestLatLng.
     */
    public void setLatLng(LatLng departure) {
        this.latLng = departure;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return this.note;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public StationInfo getStation() {
        return this.station;
    }

    public void setStation(StationInfo station) {
        this.station = station;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDestLatLng(LatLng destLatLng) {
        this.destLatLng = destLatLng;
    }

    public LatLng getDestLatLng() {
        return this.destLatLng;
    }
}
