/*
 * Holds one stop near the device, with every value as the String the backend sent. To use the
 * coordinates on a map or for a distance, they must first be parsed.
 */
package com.alsatix.kasmagline.objects;

/**
 * A stop near the device; the coordinates are kept as text, as the backend sends them.
 */
public class NearMe {
    private String id;
    private String code;
    /**
     * Double.parseDouble turns "48.5" into 48.5, but throws NullPointerException on null and
     * NumberFormatException on "" or non-numeric text.
     */
    private String latitude;
    private String longitude;
    /**
     * Each of city and state comes as an id and a name. Only the names have getters here.
     */
    private String city_id;
    private String city_name;
    private String state_id;
    private String state_name;
    private String description;
    private String type;
    private String title;
    private String address;
    private String image;
    private String media_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * "1" for a main stop.
     */
    public String getType() {
        // Compared as text: calling "1".equals(getType()) stays false for a null type, while
        // getType().equals("1") would throw.
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }
}
