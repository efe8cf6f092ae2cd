/*
 * Runs a dashboard screen with an auto-advancing image pager, dot indicators and six icons, each
 * of which starts the same voice search activity under its own request code. When that activity
 * returns, onActivityResult reads the shared static text from StringUtilsSirAmir and uses the
 * request code to pick a Google, YouTube, translate, dictionary or Wikipedia search. Every branch
 * except YouTube opens its URL in TranslateActivitySirAmir. A Timer thread drives the pager
 * through a main-thread Handler, and onDestroy stops it.
 */
package com.galvitro.Voice.Search.Explorerit.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galvitro.Voice.Search.Explorerit.StringUtilsSirAmir;
import com.galvitro.Voice.Search.Explorerit.adapter.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.suza.pocket.search.multilangagues.talk2k19.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class DashboardActivity extends AppCompatActivity {
    String TAG= DashboardActivity.class.getSimpleName();
    ViewPager viewPagerDashBoard;
    TabLayout tabDotsDashBoardActivity;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * The request code is the only thing telling onActivityResult which search to run on the
     * returned text. The values equal those in MainActivity2SirAmir.
     */
    public static final int REQUEST_CODE_GOOGLE_SEARCH = 1001;
    public static final int REQUEST_CODE_YOUTUBE_SEARCH = 1002;
    public static final int REQUEST_CODE_TRANSLATE = 1003;
    public static final int REQUEST_CODE_DICTIONARY = 1004;
    public static final int REQUEST_CODE_WIKIPEDIA = 1005;
    public static final int REQUEST_CODE_CONTACT_SEARCH = 1006;

    /**
     * Index the timer last showed, changed only by the Update runnable. A manual swipe does not
     * update it, so the next tick moves on from the timer's own count.
     */
    int page = 0;
    Timer swipeTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_dashboard);
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().hide();
        }


         viewPagerDashBoard = findViewById(R.id.viewPagerDashBoard);
         tabDotsDashBoardActivity = findViewById(R.id.tabDotsDashBoardActivity);
         viewPagerAdapter =  new ViewPagerAdapter(getSupportFragmentManager());
         viewPagerDashBoard.setAdapter(viewPagerAdapter);
         viewPagerDashBoard.setCurrentItem(0);
         // Passing true makes the dots refresh when the adapter's data changes, keeping one dot
         // per pager page.
         tabDotsDashBoardActivity.setupWithViewPager(viewPagerDashBoard, true);


         // Every icon starts the same voice search activity, and only the request code differs.
         findViewById(R.id.imageViewGoogle).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 startActivityForResult(new Intent(DashboardActivity.this, VoiceSearchActivityGenericSirAmir.class), REQUEST_CODE_GOOGLE_SEARCH);


             }
         });
        findViewById(R.id.imageViewWiki).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityForResult(new Intent(DashboardActivity.this, VoiceSearchActivityGenericSirAmir.class), REQUEST_CODE_WIKIPEDIA);


            }
        });
        findViewById(R.id.imageViewDict).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityForResult(new Intent(DashboardActivity.this, VoiceSearchActivityGenericSirAmir.class), REQUEST_CODE_DICTIONARY);


            }
        });
        findViewById(R.id.imageViewYoutube).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityForResult(new Intent(DashboardActivity.this, VoiceSearchActivityGenericSirAmir.class), REQUEST_CODE_YOUTUBE_SEARCH);

            }
        });
        findViewById(R.id.imageViewTrans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(DashboardActivity.this, VoiceSearchActivityGenericSirAmir.class), REQUEST_CODE_TRANSLATE);

            }
        });
        findViewById(R.id.imageViewPhonebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, VoiceSearchActivityGenericSirAmir.class);
                // Only this icon adds the boolean extra mContacts, set to true.
                intent.putExtra("mContacts",true);
                startActivityForResult(intent, REQUEST_CODE_CONTACT_SEARCH);


            }
        });


        // Auto-advance the pager to the next page every few seconds
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {

            public void run() {
                // The count is read on each tick and serves as the modulus, so the adapter must
                // report at least one page. With 4 pages the index runs 1, 2, 3, 0, 1 and so on.
                int NUM_PAGES = viewPagerDashBoard.getAdapter().getCount();
                page = (page + 1) % NUM_PAGES;
                viewPagerDashBoard.setCurrentItem(page);
            }
        };

        // Timer runs its task on a background thread, and views may only be changed on the main
        // thread. So each tick just posts Update to the handler, which was created on the main
        // thread in onCreate. The first tick comes after 1 s and later ones every 4 s.
        swipeTimer = new Timer();
        swipeTimer.scheduleAtFixedRate( new TimerTask() {

            public void run() {
                handler.post(Update);
            }
        }, 1000, 4000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer thread outlives the screen unless it is cancelled here.
        swipeTimer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode and data are not consulted, because the text comes from the shared static
        // field. A null or empty value skips every branch, so nothing opens.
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

    public void contactSearch(String spokenText) {

    }

    public void googleSearch(String spokenText) {
        // Uri.encode percent-escapes the text for the query, so "cats & dogs" becomes
        // q=cats%20%26%20dogs.
        String myUrl = "https://www.google.com/search?q=" + Uri.encode(spokenText);

        Intent i = new Intent(DashboardActivity.this, TranslateActivitySirAmir.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", myUrl);
        i.putExtras(bundle);
        startActivity(i);
    }

    public void youtubeSearch(String search) {

        // Try the YouTube app first, fall back to the web search result list
        Intent intent = null;
        // The web intent is built before the app attempt so that the catch branch has it ready. If
        // starting the app search throws, for example because no activity in that package handles
        // ACTION_SEARCH, the browser results page opens instead.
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

        // The device's language code is the source and English the target, so "hallo" on a German
        // device gives translate#de/en/hallo.
        String myUrl = "https://translate.google.com/m/translate#" + languageCode + "/en/" + spokenText;

        Intent i = new Intent(DashboardActivity.this, TranslateActivitySirAmir.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", myUrl);
        i.putExtras(bundle);
        startActivity(i);
    }

    public void dictionary(String spokenText) {
        // " meaning" is appended after encoding, so the query for apple reads q=apple meaning.
        String myUrl = "https://www.google.com/search?q=" + Uri.encode(spokenText) + " meaning";

        Intent i = new Intent(DashboardActivity.this, TranslateActivitySirAmir.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", myUrl);
        i.putExtras(bundle);
        startActivity(i);

    }

    public void wikipediaSearch(String spokenText) {
        // The text becomes the English article title directly, so Paris opens the article titled
        // Paris whatever the device language.
        String myUrl = "https://en.wikipedia.org/wiki/" + spokenText;

        Intent i = new Intent(DashboardActivity.this, TranslateActivitySirAmir.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", myUrl);
        i.putExtras(bundle);
        startActivity(i);
    }



    @Override
    public void onBackPressed() {


        // super is not called, so Back always shows this dialog first. Cancel only dismisses it.
        // Confirm moves the task behind others and then ends the whole process, which takes every
        // activity of the app with it.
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
