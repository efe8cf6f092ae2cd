/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * does not have. It keeps the contacts that a run or test adds and answers the two queries that
 * the app makes: the contacts whose display name contains the filter text, ignoring case, and the
 * phone numbers of one contact. Tests and the README's starter register it; the manifest does not.
 */
package com.android.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactsProviderStandIn extends ContentProvider {
    private static final int CONTACTS_FILTER = 1;
    private static final int PHONES = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/filter/*", CONTACTS_FILTER);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
    }

    private final List<String> names = new ArrayList<>();
    private final List<String[]> numbers = new ArrayList<>();

    /** Adds a contact with its phone numbers; its id is its place in the order of adding, from 1. */
    public void addContact(String name, String... phoneNumbers) {
        names.add(name);
        numbers.add(phoneNumbers);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case CONTACTS_FILTER:
                String text = uri.getLastPathSegment().toLowerCase(Locale.ROOT);
                MatrixCursor contacts = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
                for (int i = 0; i < names.size(); i++) {
                    if (names.get(i).toLowerCase(Locale.ROOT).contains(text)) {
                        contacts.addRow(new Object[]{i + 1, names.get(i), numbers.get(i).length > 0 ? 1 : 0});
                    }
                }
                return contacts;
            case PHONES:
                if (!(Phone.CONTACT_ID + " = ?").equals(selection)) {
                    throw new UnsupportedOperationException("Only phones by " + Phone.CONTACT_ID + " = ? are answered");
                }
                int id = Integer.parseInt(selectionArgs[0]);
                MatrixCursor phones = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER});
                for (String number : numbers.get(id - 1)) {
                    phones.addRow(new Object[]{id, number});
                }
                return phones;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Contacts are added with addContact");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
