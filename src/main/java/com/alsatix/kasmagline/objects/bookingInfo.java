/*
 * A holder for a booking, filled only through setters. Every value is a String, including the
 * traveller count and the total, so the caller formats numbers before setting them. Nothing is
 * checked on set: empty or null values are stored as given.
 */
package com.alsatix.kasmagline.objects;

/**
 * The details of one booking: who travels, how many, the total and the two stops and times.
 */
public class bookingInfo {
    private String firstName;
    private String lastName;
    private String address;
    private String city;
    private String country;
    private String email;
    private String phone;
    /**
     * The count of people is kept as text, for example "2". The total is not worked out from it
     * here, so the caller must keep the two consistent.
     */
    private String person;
    private String total;
    /**
     * The stop ids pair with the times below: idFromBusTop goes with fromTime for departure, and
     * idToBusTop goes with toTime for arrival.
     */
    private String idFromBusTop;
    private String idToBusTop;
    private String fromTime;
    private String toTime;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setIdFromBusTop(String idFromBusTop) {
        this.idFromBusTop = idFromBusTop;
    }

    public void setIdToBusTop(String idToBusTop) {
        this.idToBusTop = idToBusTop;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
