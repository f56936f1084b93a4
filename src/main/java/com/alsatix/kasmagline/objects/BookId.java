/*
 * Mutable holder of a single string, listIdBook, with a plain getter and setter.
 */
package com.alsatix.kasmagline.objects;

public class BookId{
    private String listIdBook;

    public String getListIdBook() {
        return listIdBook;
    }

    public void setListIdBook(String listIdBook) {
        this.listIdBook = listIdBook;
    }
}
