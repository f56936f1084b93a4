/*
 * Holds one history row, with every value kept as the String the backend sent, including the price
 * and the dates. Sorting or arithmetic on these values needs parsing first.
 */
package com.alsatix.kasmagline.objects;

/**
 * One booked trip as the history lists it; name is the last name.
 */
public class HistoryInfo {
    private String id;
    private String type;
    private String status;
    private String ticketCode;
    private String comment;
    private String firstName;
    private String name;
    private String email;
    private String desFrom;
    private String desDestination;
    /**
     * The start and end are kept as text. StringUtility.compareDate can order two of them for a
     * given pattern, but it returns 0 whenever either value fails to parse.
     */
    private String starDate;
    private String starEnd;
    /**
     * The price is kept as text, so prices compared as strings sort by characters: "9" comes after
     * "10" until they are parsed as numbers.
     */
    private String price;
    private String seat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDesFrom() {
        return desFrom;
    }

    public void setDesFrom(String desFrom) {
        this.desFrom = desFrom;
    }

    public String getDesDestination() {
        return desDestination;
    }

    public void setDesDestination(String desDestination) {
        this.desDestination = desDestination;
    }

    public String getStarDate() {
        return starDate;
    }

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }

    public String getStarEnd() {
        return starEnd;
    }

    public void setStarEnd(String starEnd) {
        this.starEnd = starEnd;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
