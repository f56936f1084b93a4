package com.alsatix.kasmagline.objects;

/**
 * The user's own details as the backend returns them.
 */
public class UserInfo {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** ParserUtility.getUser logs the parsed user through this. */
    @Override
    public String toString() {
        return firstName + " " + lastName + " <" + email + "> " + phone;
    }
}
