/*
 * Drives the voice contact search from start to end: the menu's contact button starts the voice
 * screen, the heard phrase is picked from the suggestions, and the contacts whose names contain it
 * are listed with one row for each number; a tap on a row starts the system contact picker. Before
 * each test the ContactsProviderStandIn provider is registered with four contacts and audio is
 * granted. Reading contacts is granted up front by two tests and asked for and granted in the
 * middle of the search by the third.
 */
package com.galvitro.Voice.Search.Explorerit.activities;

import static com.galvitro.Voice.Search.Explorerit.activities.AppScreensTest.waitFor;
import static com.galvitro.Voice.Search.Explorerit.activities.VoiceSearchTest.answerPermission;
import static com.galvitro.Voice.Search.Explorerit.activities.VoiceSearchTest.hear;
import static com.galvitro.Voice.Search.Explorerit.activities.VoiceSearchTest.latestList;
import static com.galvitro.Voice.Search.Explorerit.activities.VoiceSearchTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.contacts.ContactsProviderStandIn;
import com.galvitro.Voice.Search.Explorerit.adapter.CustomeListAdapterSirAmir;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.suza.pocket.search.multilangagues.talk2k19.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactSearchTest {

    @Before
    public void contacts() {
        // Ids follow the order of adding: Anna Berg 1, Bob Stone 2, Joanna Lee 3 and Annabel 4,
        // who has no numbers, so Annabel matches "anna" by name yet yields no row.
        ContactsProviderStandIn contacts =
                Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        contacts.addContact("Anna Berg", "111", "222");
        contacts.addContact("Bob Stone", "333");
        contacts.addContact("Joanna Lee", "444");
        contacts.addContact("Annabel", new String[0]);
        // Granted here so that the voice screen can listen without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** Taps the menu's contact button and lets the voice screen hear the phrases. */
    private static VoiceSearchActivityGenericSirAmir speakToContactSearch(String... phrases) {
        MainActivity2SirAmir menu = Robolectric.buildActivity(MainActivity2SirAmir.class).setup().get();
        menu.findViewById(R.id.button_contact_search).performClick();
        // This request goes straight to the voice screen through hear; the menu never receives its
        // result in these tests.
        ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
        return hear(request, phrases);
    }

    private static ListAdapter contactRows() throws InterruptedException {
        // Waits until the newest dialog's list is backed by the contact adapter, because the
        // suggestions dialog shows first and the lookup result arrives later.
        waitFor(() -> latestList() != null && latestList().getAdapter() instanceof CustomeListAdapterSirAmir, 5000);
        return latestList().getAdapter();
    }

    private static String row(ListAdapter rows, int position) {
        // Builds a fresh row with no old view and no parent, and joins name and number with a
        // space, for example "Anna Berg 111".
        View row = rows.getView(position, null, null);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + " "
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    @Test
    public void matchingContactsAreListedWithTheirNumbersAndATapPicksTheContact() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        VoiceSearchActivityGenericSirAmir voice = speakToContactSearch("anna");
        // Picking the only phrase, "anna", starts the lookup, and the voice screen stays open to
        // show the contacts.
        pick(0);
        assertFalse(voice.isFinishing());

        ListAdapter rows = contactRows();
        // "anna" matches ignoring case: Anna Berg's two numbers give two rows, Joanna Lee gives
        // one and Annabel none, so 3.
        assertEquals(3, rows.getCount());
        assertEquals("Anna Berg 111", row(rows, 0));
        assertEquals("Anna Berg 222", row(rows, 1));
        assertEquals("Joanna Lee 444", row(rows, 2));

        // The third row is Joanna Lee, whose name must travel in the picker intent's recipient
        // extra.
        pick(2);
        Intent picked = shadowOf(voice).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picked.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picked.getData());
        assertEquals("Joanna Lee", picked.getStringExtra("android.provider.extra.RECIPIENT_CONTACT_NAME"));
    }

    @Test
    public void noMatchShowsTryAgainAndTheNoContactDialog() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        VoiceSearchActivityGenericSirAmir voice = speakToContactSearch("Zed");
        // Kept so that the wait can tell when a newer dialog, the no-contact message, has taken
        // its place as the latest.
        Dialog suggestions = ShadowDialog.getLatestDialog();
        pick(0);

        waitFor(() -> ShadowDialog.getLatestDialog() != suggestions, 5000);
        SweetAlertDialog message = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(voice.getString(R.string.no_contact_message), message.getTitleText());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.tryAgainTV).getVisibility());
    }

    @Test
    public void withoutReadContactsTheLookupOfThePickRunsOnceItIsGranted() throws InterruptedException {
        // The pick is "bob", the second phrase; without READ_CONTACTS it first raises a permission
        // request, and granting it runs the lookup, which matches only Bob Stone.
        VoiceSearchActivityGenericSirAmir voice = speakToContactSearch("rob", "bob");
        pick(1);
        answerPermission(voice, Manifest.permission.READ_CONTACTS, true);

        ListAdapter rows = contactRows();
        assertEquals(1, rows.getCount());
        assertEquals("Bob Stone 333", row(rows, 0));
        assertFalse(voice.isFinishing());
    }
}
