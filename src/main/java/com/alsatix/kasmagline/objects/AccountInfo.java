/*
 * A mutable holder for one traveller. Every field starts as null and is set only through its
 * setter, with no check on format or emptiness.
 */
package com.alsatix.kasmagline.objects;

/**
 * A traveller kept with the backend; key is the traveller's id there.
 */
public class AccountInfo {
    private String key;
    private String firstName;
    private String lastName;
    /**
     * The value is stored as given. StringUtility.checkEmail is the separate check that can be
     * applied before it is set.
     */
    private String email;
    private String phone;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
