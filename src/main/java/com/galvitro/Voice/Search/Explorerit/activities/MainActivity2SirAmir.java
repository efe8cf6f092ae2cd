/*
 * Runs the main menu, whose six rows all share this activity as click listener. onClick tells them
 * apart by view id and starts VoiceSearchActivityGenericSirAmir with a request code for each row.
 * On return, onActivityResult takes the text from the static field in StringUtilsSirAmir and
 * routes it by request code. Google, dictionary, translate and Wikipedia searches open as URLs in
 * TranslateActivitySirAmir, and YouTube goes to the app or the browser. Back asks for confirmation
 * and then ends the process.
 */
package com.galvitro.Voice.Search.Explorerit.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galvitro.Voice.Search.Explorerit.StringUtilsSirAmir;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.suza.pocket.search.multilangagues.talk2k19.R;

import java.util.Locale;

public class MainActivity2SirAmir extends AppCompatActivity implements View.OnClickListener {

    SweetAlertDialog pDialog;
    String TAG = MainActivity2SirAmir.class.getSimpleName();
    /**
     * Results come back only to the activity that started them, so these codes need to differ only
     * from each other. They equal DashboardActivity's values.
     */
    public static final int REQUEST_CODE_GOOGLE_SEARCH = 1001;
    public static final int REQUEST_CODE_YOUTUBE_SEARCH = 1002;
    public static final int REQUEST_CODE_TRANSLATE = 1003;
    public static final int REQUEST_CODE_DICTIONARY = 1004;
    public static final int REQUEST_CODE_WIKIPEDIA = 1005;
    public static final int REQUEST_CODE_CONTACT_SEARCH = 1006;

    private LinearLayout button_google_search;
    private LinearLayout button_youtube_search;
    private LinearLayout button_translate;
    private LinearLayout button_dictionary;
    private LinearLayout button_wikipedia_search;
    private LinearLayout button_contact_search;

    private String searchedText = "Hello";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2siramir);

        button_google_search = findViewById(R.id.button_google_search);
        button_youtube_search = findViewById(R.id.button_youtube_search);
        button_translate = findViewById(R.id.button_translate);
        button_dictionary = findViewById(R.id.button_dictionary);
        button_wikipedia_search = findViewById(R.id.button_wikipedia_search);
        button_contact_search = findViewById(R.id.button_contact_search);


        // All six rows share one listener, so onClick must have a case for each row's id.
        button_google_search.setOnClickListener(this);
        button_youtube_search.setOnClickListener(this);
        button_translate.setOnClickListener(this);
        button_dictionary.setOnClickListener(this);
        button_wikipedia_search.setOnClickListener(this);
        button_contact_search.setOnClickListener(this);


    }

    public void googleSearch(String spokenText) {
        // Encoding makes "new york" into q=new%20york. The finished address goes to
        // TranslateActivitySirAmir under the bundle key url.
        String myUrl = "https://www.google.com/search?q=" + Uri.encode(spokenText);

        Intent i = new Intent(MainActivity2SirAmir.this, TranslateActivitySirAmir.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", myUrl);
        i.putExtras(bundle);
        startActivity(i);
    }

    public void youtubeSearch(String search) {

        // Try the YouTube app first, fall back to the web search result list
        Intent intent = null;
        // The browser fallback is prepared before the app search starts. Any exception from
        // starting the app search sends the user to the web results page instead.
        try {
            Uri uri = Uri.parse("http://www.youtube.com/results?search_query=" + Uri.encode(search));
            intent = new Intent(Intent.ACTION_VIEW, uri);

            Intent it = new Intent(Intent.ACTION_SEARCH);
            it.setPackage("com.google.android.youtube");
            it.putExtra(SearchManager.QUERY, "" + search); //query contains search string
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);


        } catch (Exception e) {

            startActivity(intent);
        }

    }

    public void translate(String spokenText) {
        Locale locale = Locale.getDefault();
        String languageCode = locale.getLanguage();

        // The source language comes from the device locale and the target is fixed to English, so
        // "bonjour" on a French device yields #fr/en/bonjour.
        String myUrl = "https://translate.google.com/m/translate#" + languageCode + "/en/" + spokenText;

        Intent i = new Intent(MainActivity2SirAmir.this, TranslateActivitySirAmir.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", myUrl);
        i.putExtras(bundle);
        startActivity(i);
    }

    public void dictionary(String spokenText) {
        // " meaning" is added after encoding, so "apple" becomes q=apple meaning.
        String myUrl = "https://www.google.com/search?q=" + Uri.encode(spokenText) + " meaning";

        Intent i = new Intent(MainActivity2SirAmir.this, TranslateActivitySirAmir.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", myUrl);
        i.putExtras(bundle);
        startActivity(i);

    }

    public void wikipediaSearch(String spokenText) {
        // The spoken text is used as the English article title, so "Rome" opens the page titled
        // Rome.
        String myUrl = "https://en.wikipedia.org/wiki/" + spokenText;

        Intent i = new Intent(MainActivity2SirAmir.this, TranslateActivitySirAmir.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", myUrl);
        i.putExtras(bundle);
        startActivity(i);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // The cases differ only in request code, except contact search, which also sets the
        // boolean extra mContacts. An id with no case does nothing.
        switch (v.getId()) {
            case R.id.button_contact_search:
                intent = new Intent(this, VoiceSearchActivityGenericSirAmir.class);
                intent.putExtra("mContacts", true);
                startActivityForResult(intent, REQUEST_CODE_CONTACT_SEARCH);
                break;

            case R.id.button_dictionary:
                intent = new Intent(this, VoiceSearchActivityGenericSirAmir.class);
                startActivityForResult(intent, REQUEST_CODE_DICTIONARY);
                break;

            case R.id.button_google_search:
                intent = new Intent(this, VoiceSearchActivityGenericSirAmir.class);
                startActivityForResult(intent, REQUEST_CODE_GOOGLE_SEARCH);
                break;

            case R.id.button_translate:
                intent = new Intent(this, VoiceSearchActivityGenericSirAmir.class);
                startActivityForResult(intent, REQUEST_CODE_TRANSLATE);
                break;

            case R.id.button_wikipedia_search:
                intent = new Intent(this, VoiceSearchActivityGenericSirAmir.class);
                startActivityForResult(intent, REQUEST_CODE_WIKIPEDIA);
                break;

            case R.id.button_youtube_search:
                intent = new Intent(this, VoiceSearchActivityGenericSirAmir.class);
                startActivityForResult(intent, REQUEST_CODE_YOUTUBE_SEARCH);
                break;

        }
    }

    public void contactSearch(String spokenText) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode and the returned Intent are ignored, and the static text decides everything.
        // For example, after the Wikipedia row, code 1005 sends the text to wikipediaSearch, while
        // a null or empty text skips all branches.
        String spokenText = StringUtilsSirAmir.searchedText;
        if (spokenText != null && spokenText.length() > 0) {

            if (requestCode == REQUEST_CODE_GOOGLE_SEARCH) {
                googleSearch(spokenText);

            } else if (requestCode == REQUEST_CODE_YOUTUBE_SEARCH) {

                youtubeSearch(spokenText);

            } else if (requestCode == REQUEST_CODE_TRANSLATE) {

                translate(spokenText);

            } else if (requestCode == REQUEST_CODE_DICTIONARY) {

                dictionary(spokenText);

            } else if (requestCode == REQUEST_CODE_WIKIPEDIA) {

                wikipediaSearch(spokenText);

            } else if (requestCode == REQUEST_CODE_CONTACT_SEARCH) {
                contactSearch(spokenText);
            }
        }


    }


    @Override
    public void onBackPressed() {


        // Back never closes this screen directly. Cancel only dismisses the dialog, and Confirm
        // sends the task to the background and then kills the whole process rather than finishing
        // one activity.
        SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sd.setTitleText("Are you sure to Close?")
                .setCancelText("Cancel")
                .setConfirmText("Yes! ")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                })
                .show();


    }


}
