/*
 * Pairs an outbound and a return TripOneWay into one round-trip offer. Construction caches the
 * total of both journeys' durations and the sum of every leg's price across both. The comparators
 * order offers by price, by total duration, by the outbound journey's first departure and by the
 * return journey's final arrival. Parcelling writes both journeys, then the two cached values,
 * which overwrite the ones the constructor recomputes when reading.
 */
package com.alsatix.kasmagline.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * VÉ KỨ HỒI LỘ TRÌNH KHỨ HỒI
 */


public class TripRoundTrip implements Parcelable {
    /**
     * Both journeys are dereferenced by the constructor and the comparators, so neither may be
     * null.
     */
    private TripOneWay tripDepart, tripReturn;
    private int timeDurationTotal;
    private float price;

    public TripRoundTrip(TripOneWay tripDepart, TripOneWay tripReturn) {
        super();
        this.tripDepart = tripDepart;
        this.tripReturn = tripReturn;
        // Adds the two cached durations: 90 minutes out and 120 back give 210.
        timeDurationTotal = tripDepart.getTimeDuration()
                + tripReturn.getTimeDuration();
        // Recomputes the price from the legs' price text instead of reading each TripOneWay's
        // cached total; legs priced "100", "50" and "80" give 230.
        price = 0;
        for (Trip f : tripDepart.getArrayTrip()) {
            price += Float.parseFloat(f.getPrice());
        }
        for (Trip f : tripReturn.getArrayTrip()) {
            price += Float.parseFloat(f.getPrice());
        }

    }

    public TripOneWay getTripDepart() {
        return tripDepart;
    }

    /**
     * Replaces the journey only; timeDurationTotal and price keep the values from construction.
     */
    public void setTripDepart(TripOneWay tripDepart) {
        this.tripDepart = tripDepart;
    }

    public TripOneWay getTripReturn() {
        return tripReturn;
    }

    public void setTripReturn(TripOneWay tripReturn) {
        this.tripReturn = tripReturn;
    }

    /**
     * Widens the stored float total to double.
     */
    public double getPrice() {
        return price;
    }

    public int getTimeDurationTotal() {
        return timeDurationTotal;
    }

    /**
     * Overrides the cached total directly, bypassing the sum taken in the constructor.
     */
    public void setTimeDurationTotal(int timeDurationTotal) {
        this.timeDurationTotal = timeDurationTotal;
    }

    /**
     * Returns -1, 0 or 1 by comparing the float totals.
     */
    public int comparePriceTo(TripRoundTrip another) {
        if (price == another.price)
            return 0;
        return (price < another.price) ? -1 : 1;
    }

    /**
     * Returns the difference in total minutes, so 210 against 300 gives -90.
     */
    public int compareTimeDurationTo(TripRoundTrip another) {
        return this.timeDurationTotal - another.timeDurationTotal;
    }

    /**
     * Orders by the first leg of each outbound journey.
     */
    public int compareDepartTimeTo(TripRoundTrip other) {
        return this.tripDepart.compareDepartTimeTo(other.tripDepart);
    }

    /**
     * Arrival of a round trip is the last leg of its return journey, not of its outbound one.
     */
    public int compareArriveTimeTo(TripRoundTrip other) {
        Trip lastTripThis = this.tripReturn.getArrayTrip()[this.tripReturn
                .getArrayTrip().length - 1];
        Trip lastTripAnother = other.tripReturn.getArrayTrip()[other.tripReturn
                .getArrayTrip().length - 1];
        return lastTripThis.compareArriveTimeTo(lastTripAnother);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes tripDepart, tripReturn, the total duration and the price in that order, which CREATOR
     * reads back; TripOneWay's own writeToParcel handles each journey's legs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(tripDepart, 0);
        dest.writeParcelable(tripReturn, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeInt(timeDurationTotal);
        dest.writeFloat(price);
    }

    public static final Creator<TripRoundTrip> CREATOR = new Creator<TripRoundTrip>() {
        @Override
        public TripRoundTrip createFromParcel(Parcel in) {
            TripOneWay depart = in.readParcelable(TripOneWay.class.getClassLoader());
            TripOneWay back = in.readParcelable(TripOneWay.class.getClassLoader());
            // The constructor sums durations and prices from the unparcelled journeys, then the
            // parcelled values replace both totals.
            TripRoundTrip trip = new TripRoundTrip(depart, back);
            trip.timeDurationTotal = in.readInt();
            trip.price = in.readFloat();
            return trip;
        }

        @Override
        public TripRoundTrip[] newArray(int size) {
            return new TripRoundTrip[size];
        }
    };

}
