/*
 * A stop record that can travel between screens in an Intent or Bundle. writeToParcel and CREATOR
 * handle the fields in the same order. setInfo overwrites this object in place, so any code
 * holding a reference to it sees the new values.
 */
package com.alsatix.kasmagline.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bus stop (station) as the backend lists it; the code is what the screens match stops on.
 */
public class Bus implements Parcelable {
    private String id;
    private String code;
    private String busStop;
    private String busName;
    private String address;
    private String title;
    private String image;
    private String note;
    private String zip_code;
    private String state_code;
    private String state_name;
    /**
     * The coordinates are doubles and default to 0.0 when never set. An unset stop therefore reads
     * as 0, 0, which cannot be told apart from a real position there.
     */
    private double latitude;
    private double longitude;

    public Bus() {
        super();
    }

    /**
     * Leaves every other field null and both coordinates at 0. The result holds only the code that
     * the screens match stops on.
     */
    public Bus(String code) {
        super();
        this.code = code;
    }

    /**
     * Copies every value of bus into this one.
     */
    public void setInfo(Bus bus) {
        // The fields are copied by reference, so this object and bus share the same String
        // instances. A null bus throws NullPointerException on this first read.
        id = bus.id;
        code = bus.code;
        busStop = bus.busStop;
        busName = bus.busName;
        address = bus.address;
        title = bus.title;
        image = bus.image;
        note = bus.note;
        zip_code = bus.zip_code;
        state_code = bus.state_code;
        state_name = bus.state_name;
        latitude = bus.latitude;
        longitude = bus.longitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBusStop() {
        return busStop;
    }

    public void setBusStop(String busStop) {
        this.busStop = busStop;
    }

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getState_code() {
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and doubles, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel exactly: the eleven
        // strings in field order, then latitude, then longitude. If a field is added in only one
        // of the two places, every later read is shifted.
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(busStop);
        dest.writeString(busName);
        dest.writeString(address);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(note);
        dest.writeString(zip_code);
        dest.writeString(state_code);
        dest.writeString(state_name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<Bus> CREATOR = new Creator<Bus>() {
        @Override
        public Bus createFromParcel(Parcel in) {
            // The fields are filled directly instead of through setters. Null strings survive the
            // round trip, because writeString and readString keep null.
            Bus bus = new Bus();
            bus.id = in.readString();
            bus.code = in.readString();
            bus.busStop = in.readString();
            bus.busName = in.readString();
            bus.address = in.readString();
            bus.title = in.readString();
            bus.image = in.readString();
            bus.note = in.readString();
            bus.zip_code = in.readString();
            bus.state_code = in.readString();
            bus.state_name = in.readString();
            bus.latitude = in.readDouble();
            bus.longitude = in.readDouble();
            return bus;
        }

        @Override
        public Bus[] newArray(int size) {
            // Android calls this when unparceling an array of Bus. The slots start as null until
            // each element is read.
            return new Bus[size];
        }
    };
}
