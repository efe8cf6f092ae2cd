package com.galvitro.Voice.Search.Explorerit.models;

/**
 * One phone number of a contact, with the contact's display name.
 */
public class ContactModelSirAmir {
    private String name;
    private String phoneNumber;

    public ContactModelSirAmir(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
