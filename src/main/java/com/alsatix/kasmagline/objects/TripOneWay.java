/*
 * Chains one or more Trip legs into a single journey and caches, at construction, its length in
 * minutes and the sum of the leg prices. The comparators order journeys by price, by duration, by
 * the first leg's departure and by the last leg's arrival. Parcelling writes the legs first, then
 * the two cached values, which overwrite whatever the constructor computed on reading.
 */
package com.alsatix.kasmagline.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class TripOneWay implements Parcelable {
    /**
     * Legs in travel order; index 0 gives the departure and the last index the arrival.
     */
    private Trip[] arrayTrip;
    private int timeDuration;
    private float price;

    /**
     * One leg uses its stored duration; several legs use the span from the first departure to the
     * last arrival, waits included. An empty array throws ArrayIndexOutOfBoundsException at
     * arrayTrip[0].
     */
    public TripOneWay(Trip... arrayTrip) {
        super();
        this.arrayTrip = arrayTrip;
        if (arrayTrip.length == 1)
            this.timeDuration = arrayTrip[0].getTimeDuration();
        else timeDuration = arrayTrip[0]
                .getTimeDuration(arrayTrip[arrayTrip.length - 1]);
        price = 0;
        // Sums each leg's price text; "120000" and "80000" give 200000. Non-numeric text throws
        // NumberFormatException.
        for (Trip f : arrayTrip) {
            price += Float.parseFloat(f.getPrice());
        }
    }

    public Trip[] getArrayTrip() {
        return arrayTrip;
    }

    /**
     * Replaces the legs only; timeDuration and price keep the values computed for the earlier
     * array.
     */
    public void setArrayFlight(Trip[] arrayTrip) {
        this.arrayTrip = arrayTrip;
    }

    public int getTimeDuration() {
        return timeDuration;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Returns -1, 0 or 1 by comparing the float totals.
     */
    public int comparePriceTo(TripOneWay another) {
        if (price == another.price)
            return 0;
        return (price < another.price) ? -1 : 1;
    }

    /**
     * Returns the difference in minutes, so 90 against 150 gives -60.
     */
    public int compareTimeDurationTo(TripOneWay another) {
        return this.timeDuration - another.timeDuration;
    }

    public int compareDepartTimeTo(TripOneWay another) {
        return this.arrayTrip[0].compareDepartTimeTo(another.arrayTrip[0]);
    }

    public int compareArriveTimeTo(TripOneWay another) {
        Trip lastTripThis, lastTripAnother;
        lastTripThis = this.arrayTrip[this.arrayTrip.length - 1];
        lastTripAnother = another.arrayTrip[another.arrayTrip.length - 1];
        return lastTripThis.compareArriveTimeTo(lastTripAnother);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(arrayTrip, 0);
        dest.writeInt(timeDuration);
        dest.writeFloat(price);
    }

    public static final Creator<TripOneWay> CREATOR = new Creator<TripOneWay>() {
        @Override
        public TripOneWay createFromParcel(Parcel in) {
            Parcelable[] legs = in.readParcelableArray(Trip.class.getClassLoader());
            // readParcelableArray returns Parcelable[], which is copied into a Trip[] for the
            // varargs constructor. The constructor recomputes duration and price from the
            // unparcelled legs, then the parcelled values replace them.
            TripOneWay trip = new TripOneWay(Arrays.copyOf(legs, legs.length, Trip[].class));
            trip.timeDuration = in.readInt();
            trip.price = in.readFloat();
            return trip;
        }

        @Override
        public TripOneWay[] newArray(int size) {
            return new TripOneWay[size];
        }
    };

}
