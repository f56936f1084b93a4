/*
 * Holds one bus ticket's data: ids, stop codes and names, times, prices and seat counts for a
 * depart leg and, in the "2" fields, a return leg. All time arithmetic works on timeFrom, a
 * "dd/MM/yyyy HH:mm" string, plus timeDuration in minutes. getCalenderTimeFrom parses timeFrom,
 * and the arrival it adds timeDuration to feeds getTimeTo, compareArriveTimeTo, isValidTime and
 * getTimeDuration(Trip). isValidBusStop and isValidTime together decide whether another trip can
 * follow this one. Parcelling carries nine fields through writeToParcel and CREATOR, which must
 * read them in the order they are written.
 */
package com.alsatix.kasmagline.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * INFORMATION ABOUT TICKET
 */

public class Trip implements Parcelable {
    private int id;
    private String code;
    /**
     * seatremain and seatremain2 start as empty strings, while code, starttime, cart ids,
     * description, from_name_2, duration_name, fromCode, toCode and both dates start null unless
     * the full constructor or a setter fills them.
     */
    private String seatremain="";
	private String seatremain2="";
	private int id2 = 0;
    /**
     * busFrom and busTo are compared by isValidBusStop and written to the parcel; the no-arg
     * constructor leaves both null.
     */
    private Bus busFrom, busTo;
    /**
     * timeFrom must follow "dd/MM/yyyy HH:mm" for every time method, and timeDuration is the
     * number of minutes added to it to reach the arrival.
     */
    private String timeFrom = "";
    private int timeDuration = 0;
    private String vehicle = "";
    /**
     * price and price2 are kept as text; their getters return "0" in place of an empty string so
     * callers can parse them as numbers.
     */
    private String price = "";
    private int totalSeat = 0;
    private int avaiableSeat = 0;
    private String from = "";
    private String to = "";
    private String from_name = "";
    private String from_address = "";
    private String to_address = "";
    private String to_name = "";
    private String starttime;
    private String endtime = "";
    /**
     * The "2" fields hold the return leg; getStartTimeReturn, getEndTimeReturn and
     * getSeatRemainReturn read the same fields.
     */
    private String from2 = "";
    private String to2 = "";
    private String starttime2 = "";
    private String endtime2 = "";
    private String Seat = "";
    private String Seat2 = "";
    private String price2 = "";
    private String cart_id;
    private String cart_id_2;
    private String description;
    private String from_name_2;
    private String duration_name;
    private String fromCode;
    private String toCode;
    private String dateDepart;
    private String dateReturn;

    public String getFrom_name_2() {
        return from_name_2;
    }

    /**
     * Used by CREATOR; fields with an initializer keep it and the rest stay null.
     */
    public Trip() {
        super();
    }

    /**
     * Copies every argument into its field with no checks, so a null argument replaces the
     * empty-string default of that field.
     */
    public Trip(int id, String seatremain, String seatremain2, int id2,Bus busFrom, Bus busTo, String timeFrom,
                int timeDuration, String vehicle, String price, int totalSeat,
                int avaiableSeat, String from, String to, String from_name , String from_address, String to_address, String to_name,String starttime,String endtime,String from2,String to2,String starttime2,String endtime2,String seat,String seat2, String price2
			, String cart_id, String cart_id_2, String description, String from_name_2, String duration_name
            , String fromCode, String toCode, String dateDepart, String dateReturn) {
        super();
        this.id = id;
        this.seatremain = seatremain;
		this.seatremain2 = seatremain2;
		this.id2 = id2;
        this.busFrom = busFrom;
        this.busTo = busTo;
        this.timeFrom = timeFrom;
        this.timeDuration = timeDuration;
        this.vehicle = vehicle;
        this.price = price;
        this.totalSeat = totalSeat;
        this.avaiableSeat = avaiableSeat;
        this.from = from;
        this.to = to;
        this.from_name = from_name;
        this.from_address = from_address;
        this.to_address = to_address;
        this.to_name = to_name;
        this.starttime=starttime;
        this.endtime=endtime;
        this.from2 = from2;
        this.to2 = to2;
        this.starttime2 = starttime2;
        this.endtime2 = endtime2;
        // seat is stored in Seat, which getSeat reads, and seat2 in Seat2. The constructor
        // leaves code unset (null).
        this.Seat = seat;
        this.Seat2 = seat2;
        this.price2 = price2;

        this.cart_id = cart_id;
        this.cart_id_2 = cart_id_2;

        this.description = description;
        this.from_name_2 = from_name_2;
        this.duration_name = duration_name;

        this.fromCode = fromCode;
        this.toCode = toCode;
        this.dateDepart = dateDepart;
        this.dateReturn = dateReturn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDuration_name() {
        return duration_name;
    }

    public void setFrom_name_2(String from_name_2) {
        this.from_name_2 = from_name_2;
    }

    public void setDuration_name(String duration_name) {
        this.duration_name = duration_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getCart_id_2() {
        return cart_id_2;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setCart_id_2(String cart_id_2) {
        this.cart_id_2 = cart_id_2;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getFromCode() {
        return fromCode;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }
    public String getStarttime2() {
        return starttime2;
    }
	public String getSeatremain2() {
        return seatremain2;
    }
	
	public void setSeatremain2(String seatremain2) {
        this.seatremain2 = seatremain2;
    }

    public String getEndtime2() {
        return endtime2;
    }

    public void setEndtime2(String endtime2) {
        this.endtime2 = endtime2;
    }

    public String getDateDepart() {
        return dateDepart;
    }

    public void setDateDepart(String dateDepart) {
        this.dateDepart = dateDepart;
    }

    public String getDateReturn() {
        return dateReturn;
    }

    public void setDateReturn(String dateReturn) {
        this.dateReturn = dateReturn;
    }

    public void setStarttime2(String starttime2) {
        this.starttime2 = starttime2;
    }
    public int getId2() {
        return id2;
    }

    public void setId2(int id2) {
        this.id2 = id2;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    /**
     * Returns "0" when price2 is empty; a null price2, which setPrice2 or the full constructor can
     * store, makes equalsIgnoreCase throw NullPointerException.
     */
    public String getPrice2() {
        return (price2.equalsIgnoreCase("") ? "0" : price2);
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getSeat() {
        return Seat;
    }

    public void setSeat(String seat) {
        Seat = seat;
    }

    public String getSeat2() {
        return Seat2;
    }

    public void setSeat2(String seat2) {
        Seat2 = seat2;
    }

    public String getFrom2() {
        return from2;
    }

    public void setFrom2(String from2) {
        this.from2 = from2;
    }

    public String getTo2() {
        return to2;
    }

    public void setTo2(String to2) {
        this.to2 = to2;
    }

    public String getStartTimeReturn(){
        return starttime2;
    }

    public void setStartTimeReturn(String starttime2){
        this.starttime2=starttime2;
    }

    public String getEndTimeReturn() {
        return endtime2;
    }
	
	public String getSeatremain() {
        return seatremain;
    }
	
	public void setSeatremain(String seatremain) {
        this.seatremain = seatremain;
    }
	
	public String getSeatRemainReturn() {
        return seatremain2;
    }
	
	public void setSeatRemainReturn(String seatremain2) {
        this.seatremain2 = seatremain2;
    }

    public void setEndTimeReturn(String endtime2){

        this.endtime2 = endtime2;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Reads starttime, the same field as getStarttime; setStartTimeDepart writes it just as
     * setStarttime does.
     */
    public String getStarttimeDepart() {
        return starttime;
    }

    public void setStartTimeDepart(String starttime){
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Bus getBusFrom() {
        return busFrom;
    }

    public void setBusFrom(Bus busFrom) {
        this.busFrom = busFrom;
    }

    public Bus getBusTo() {
        return busTo;
    }

    public void setBusTo(Bus busTo) {
        this.busTo = busTo;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public int getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(int timeDuration) {
        this.timeDuration = timeDuration;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Returns "0" for an empty price so Float.parseFloat in TripOneWay and TripRoundTrip gets a
     * number; any other text is returned unchanged and must parse there, and a null price throws
     * NullPointerException here.
     */
    public String getPrice() {
        return (price.equalsIgnoreCase("") ? "0" : price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getTotalSeat() {
        return totalSeat;
    }

    public void setTotalSeat(int totalSeat) {
        this.totalSeat = totalSeat;
    }

    public int getAvaiableSeat() {
        return avaiableSeat;
    }

    public void setAvaiableSeat(int avaiableSeat) {
        this.avaiableSeat = avaiableSeat;
    }

    /**
     * Overload that replaces busFrom with a new Bus built from the given string, dropping the
     * previous object.
     */
    public void setBusFrom(String nBus) {
        this.busFrom = new Bus(nBus);
    }

    /**
     * Same as the busFrom overload, but replaces busTo.
     */
    public void setBusTo(String nBus) {
        this.busTo = new Bus(nBus);
    }

    /**
     * Span in minutes from this trip's departure to objectTrip's arrival, used by TripOneWay to
     * time a chain of legs. Passing the trip itself gives its own timeDuration for a well-formed
     * timeFrom.
     */
    public int getTimeDuration(Trip objectTrip) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            // The end point is the other trip's arrival from getTimeTo, not its departure, so
            // across several legs the span includes the waits between them.
            long timeStart = format.parse(this.getTimeFrom()).getTime();
            long timeEnd = format.parse(objectTrip.getTimeTo()).getTime();
            // Worked case: this leg leaves 08:00 and the other leaves 10:00 with timeDuration 90,
            // so it arrives 11:30 and the result is 210 minutes; the division truncates leftover
            // seconds.
            long duration = (timeEnd - timeStart) / (60 * 1000);
            return (int) duration;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Arrival as text in the same "dd/MM/yyyy HH:mm" form: the departure calendar plus
     * timeDuration minutes, so 23:30 with 90 rolls over to 01:00 of the next day.
     */
    public String getTimeTo() {
        GregorianCalendar calendar = getCalenderTimeFrom();
        calendar.add(Calendar.MINUTE, timeDuration);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return format.format(calendar.getTime());
    }

    /**
     * Reads fixed character positions: day 0-1, month 3-4, year 6-9, hour 11-12, minute 14-15,
     * skipping the separators without checking them. A timeFrom shorter than 16 characters throws
     * StringIndexOutOfBoundsException, and non-digits in those positions throw
     * NumberFormatException.
     */
    public GregorianCalendar getCalenderTimeFrom() {
        int day = Integer.parseInt(timeFrom.substring(0, 2));
        int month = Integer.parseInt(timeFrom.substring(3, 5));
        int year = Integer.parseInt(timeFrom.substring(6, 10));
        int hour = Integer.parseInt(timeFrom.substring(11, 13));
        int minute = Integer.parseInt(timeFrom.substring(14, 16));
        // Each call returns a new calendar, so callers can add minutes to it without changing this
        // trip. Calendar months count from 0, so March ("03") is 2.
        return new GregorianCalendar(year, month - 1, day, hour, minute);
    }

    /**
     * Negative, zero or positive as this trip departs before, at the same minute as, or after o.
     */
    public int compareDepartTimeTo(Trip o) {
        return this.getCalenderTimeFrom().compareTo(o.getCalenderTimeFrom());
    }

    /**
     * Compares arrivals, each trip's departure plus its own timeDuration, so a later departure
     * with a shorter ride can sort first: 09:00 plus 30 arrives before 08:00 plus 120.
     */
    public int compareArriveTimeTo(Trip o) {
        GregorianCalendar calendar1, calendar2;
        calendar1 = this.getCalenderTimeFrom();
        calendar1.add(Calendar.MINUTE, timeDuration);
        calendar2 = o.getCalenderTimeFrom();
        calendar2.add(Calendar.MINUTE, o.timeDuration);
        return calendar1.compareTo(calendar2);
    }

    /**
     * True when o starts at the stop where this trip ends, judged by equals on the two bus stops.
     * It throws NullPointerException if this busTo or o's busFrom is null, as after the no-arg
     * constructor.
     */
    public boolean isValidBusStop(Trip o) {
        return this.busTo.getBusStop().equals(o.busFrom.getBusStop());
    }


    /**
     * True only when o departs strictly after this trip arrives: arriving 10:00 with o leaving
     * 10:00 gives false, and o leaving 10:01 gives true.
     */
    public boolean isValidTime(Trip o) {
        GregorianCalendar calendar = this.getCalenderTimeFrom();
        calendar.add(Calendar.MINUTE, timeDuration);
        return (o.getCalenderTimeFrom().compareTo(calendar) > 0);
    }

    /**
     * Drops the first 11 characters, the date and the space, leaving "HH:mm" for a well-formed
     * timeFrom.
     */
    public String getStringTimeFrom() {
        return timeFrom.substring(11);
    }

    /**
     * Formats the stored timeDuration, not a span computed from another trip.
     */
    public String getStringTimeDuration() {
        return getStringTime(timeDuration);
    }

    /**
     * Formats the span from this departure to oTrip's arrival; a parse failure there yields 0 and
     * so "0m".
     */
    public String getStringTimeDuration(Trip oTrip) {
        return getStringTime(getTimeDuration(oTrip));
    }

    /**
     * Under 60 minutes gives only minutes, otherwise whole hours and the remainder: 45 gives
     * "45m", 135 gives "2h 15m" and 120 gives "2h 0m".
     */
    private String getStringTime(int thoiGian) {
        if (thoiGian < 60) {
            return thoiGian + "m";
        } else
            return (thoiGian / 60) + "h " + (thoiGian % 60) + "m";
    }

    /**
     * No file descriptors are written into the parcel, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine fields in a fixed order; any new field must go at the same position here and in
     * CREATOR. busTo gets PARCELABLE_WRITE_RETURN_VALUE, which is passed on to Bus's own
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(busFrom, 0);
        dest.writeParcelable(busTo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(timeFrom);
        dest.writeInt(timeDuration);
        dest.writeString(vehicle);
        dest.writeString(price);
        dest.writeInt(totalSeat);
        dest.writeInt(avaiableSeat);
    }

    /**
     * Reads the nine fields in the order writeToParcel writes them; the others keep their
     * defaults.
     */
    public static final Creator<Trip> CREATOR = new Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel in) {
            Trip trip = new Trip();
            trip.id = in.readInt();
            // Bus must itself be Parcelable, and its class loader is passed so the Bus type can be
            // found while reading.
            trip.busFrom = in.readParcelable(Bus.class.getClassLoader());
            trip.busTo = in.readParcelable(Bus.class.getClassLoader());
            trip.timeFrom = in.readString();
            trip.timeDuration = in.readInt();
            trip.vehicle = in.readString();
            trip.price = in.readString();
            trip.totalSeat = in.readInt();
            trip.avaiableSeat = in.readInt();
            return trip;
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };

    /**
     * Covers ids, buses, time, duration, vehicle, price, seat counts, from and to, names and both
     * legs' times, seats and prices. Left out are code, the seat remains, the addresses, cart ids,
     * description, from_name_2, duration_name, fromCode, toCode and both dates.
     */
    @Override
    public String toString() {
        return "Trip [id=" + id
		+
		", id2=" + id2
                + ", busFrom=" + busFrom + ", busTo=" + busTo
                + ", timeFrom=" + timeFrom + ", timeDuration=" + timeDuration
                + ", vehicle=" + vehicle + ", price=" + price + ", totalSeat="
                + totalSeat + ", avaiableSeat=" + avaiableSeat + ", from="
                + from + ", to=" + to + ", from_name=" +
                from_name + ", to_name=" +to_name+", starttime=" + starttime + ", endtime=" + endtime
                + ", from2=" + from2+ ", to2=" + to2 + ", starttime2=" + starttime2+ ", endtime2=" + endtime2
                + ", Seat=" + Seat+ ", Seat2=" + Seat2+ ", price2=" + price2+ "]";
    }

    /**
     * The address fields are filled only by the full constructor or these setters and are carried
     * by neither toString nor the parcel.
     */
    public String getFrom_address() {
        return from_address;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }
}
