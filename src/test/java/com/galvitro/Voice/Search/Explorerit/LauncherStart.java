/*
 * Runs the app under Robolectric the way a home screen would, after registering the contacts
 * provider so that contact lookups get an answer. It then prints the started activity's view tree,
 * one view per line, indented two spaces for each level, with its id name and any text. When the
 * "activity" system property is set, it starts that class from the activities package instead of
 * the launcher entry.
 */
package com.galvitro.Voice.Search.Explorerit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.contacts.ContactsProviderStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher does and prints what the screen shows; kept out
 * of the plain test run. -Dactivity=NAME starts that declared activity instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        // An empty default means that no property was given, which selects the launcher category
        // below.
        String name = System.getProperty("activity", "");
        Intent intent = new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName());
        if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            intent.setClassName(app, "com.galvitro.Voice.Search.Explorerit.activities." + name);
        }
        // The package manager picks the class from the manifest, so a name that is not declared
        // there fails here, before any start.
        String activity = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        System.out.println("Started " + activity);
        Activity started = Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent).setup().get();
        print(started.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id get no "#name" part; others show their resource entry name, such as
        // " #webView".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
