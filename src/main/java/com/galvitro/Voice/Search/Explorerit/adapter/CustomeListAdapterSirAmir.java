/*
 * Feeds a ListView from a list of contact models, one row for each entry, using the platform's
 * two-line item layout: the name goes in the first text view and the phone number in the second. A
 * row view that the list hands back is reused rather than inflated again.
 */
package com.galvitro.Voice.Search.Explorerit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitro.Voice.Search.Explorerit.models.ContactModelSirAmir;

import java.util.ArrayList;

/**
 * One row a contact number: the name above, the number below.
 */
public class CustomeListAdapterSirAmir extends BaseAdapter {
    private Context mContext;
    private ArrayList<ContactModelSirAmir> contactList;

    public CustomeListAdapterSirAmir(Context mContext, ArrayList<ContactModelSirAmir> contactList) {
        this.mContext = mContext;
        this.contactList = contactList;
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they stay meaningful only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no old row is given; both texts are set again below on every call, so
        // a reused row never keeps another contact's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ContactModelSirAmir contact = contactList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(contact.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(contact.getPhoneNumber());
        return convertView;
    }
}
