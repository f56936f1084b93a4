/*
 * Mutable holder of six string values: a from id and from time, a duration id and duration time, a
 * seat and a type. Each has a plain getter and setter with no checks, and every field starts null
 * until set. The capitalised fields are written by their setters through the bare field name,
 * since the parameter names differ in case.
 */
package com.alsatix.kasmagline.objects;

public class SendObject {

    private String FromId;
    private String DurationId;
    private String FromTime;
    private String Seat,type,DurationTime;

    public String getFromId() {
        return FromId;
    }

    public void setFromId(String fromId) {
        FromId = fromId;
    }

    public String getDurationId() {
        return DurationId;
    }

    public void setDurationId(String durationId) {
        DurationId = durationId;
    }

    public String getFromTime() {
        return FromTime;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public String getSeat() {
        return Seat;
    }

    public void setSeat(String seat) {
        Seat = seat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDurationTime() {
        return DurationTime;
    }

    public void setDurationTime(String durationTime) {
        DurationTime = durationTime;
    }

}
