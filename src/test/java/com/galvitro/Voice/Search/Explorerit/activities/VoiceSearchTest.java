/*
 * Checks the voice capture screen and how its callers use the pick: the menu and the dashboard
 * start it for a result, the recognizer's phrases are offered in a dialog list, and the picked
 * phrase, stored in StringUtilsSirAmir.searchedText, decides which page or app the caller opens
 * next. Its static helpers also drive ContactSearchTest. Other tests cover the spoken prompt, the
 * wait for audio permission, the retry after the listening countdown, and leaving without a pick.
 */
package com.galvitro.Voice.Search.Explorerit.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitro.Voice.Search.Explorerit.StringUtilsSirAmir;
import com.suza.pocket.search.multilangagues.talk2k19.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    /** Starts the voice screen that the caller asked for and lets the recognizer hear the phrases. */
    static VoiceSearchActivityGenericSirAmir hear(ShadowActivity.IntentForResult request, String... phrases) {
        // Starts the screen with the caller's own request intent, so it sees the extras that the
        // caller set; half a second of idling lets its posted start-up work, such as starting to
        // listen, run before results are fed.
        VoiceSearchActivityGenericSirAmir voice =
                Robolectric.buildActivity(VoiceSearchActivityGenericSirAmir.class, request.intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        recognize(phrases);
        return voice;
    }

    /** The recognizer hears the phrases, best match first. */
    static void recognize(String... phrases) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrases)));
        // Results reach only the most recently created recognizer, that is, the newest voice
        // screen.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    /** The list of the latest dialog, suggestions or contacts. */
    static ListView latestList() {
        // Both the suggestions dialog and the contacts dialog hold their list under listID, so
        // this reads whichever of them is newest.
        return ShadowDialog.getLatestDialog().findViewById(R.id.listID);
    }

    /** Taps a row of the latest dialog's list. */
    static void pick(int position) {
        // Passes no row view and uses the position as the id too, so the list's click listener has
        // only the position to go on.
        latestList().performItemClick(null, position, position);
    }

    /** Answers the runtime permission request that the activity has just made, as the system's dialog does. */
    static void answerPermission(Activity activity, String permission, boolean grant) {
        // Under Robolectric the permission request shows up as a started activity whose extras
        // name the asked permissions; only the first name is checked.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(permission, names[0]);
        if (grant) {
            // The grant is recorded before the answer is delivered, so a permission check made
            // from the callback already sees it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Delivers the answer through the activity-result path with one result for each name, for
        // example RECORD_AUDIO with PERMISSION_DENIED.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    /** Taps a voice button of the caller, picks the phrase and hands the voice screen's result back. */
    private static Intent route(Activity caller, int buttonId, String phrase) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        caller.findViewById(buttonId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // A second phrase, "something else", gives the list two rows, so pick(0) has to take the
        // first one.
        VoiceSearchActivityGenericSirAmir voice = hear(request, phrase, "something else");
        pick(0);
        assertTrue(voice.isFinishing());
        // The picked phrase must land in the shared static field.
        assertEquals(phrase, StringUtilsSirAmir.searchedText);
        // Hands the voice screen's result code and intent back to the caller as the system would;
        // the caller's next started activity is the routed target.
        shadowOf(caller).receiveResult(request.intent, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
        return shadowOf(caller).getNextStartedActivity();
    }

    private static String pageUrl(Intent intent) {
        assertEquals(TranslateActivitySirAmir.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private static MainActivity2SirAmir menu() {
        return Robolectric.buildActivity(MainActivity2SirAmir.class).setup().get();
    }

    @Test
    public void menuRoutesThePickedPhraseToEachSearch() {
        // The Google search encodes the space as %20, while the dictionary search appends "
        // meaning" with a raw space: "apple" becomes "apple meaning".
        assertEquals("https://www.google.com/search?q=weather%20today",
                pageUrl(route(menu(), R.id.button_google_search, "weather today")));
        assertEquals("https://www.google.com/search?q=apple meaning",
                pageUrl(route(menu(), R.id.button_dictionary, "apple")));
        assertEquals("https://en.wikipedia.org/wiki/Paris",
                pageUrl(route(menu(), R.id.button_wikipedia_search, "Paris")));

        // The translate page is expected to take its source language from the default locale, here
        // "de" for Germany, and to translate into "en".
        Locale.setDefault(Locale.GERMANY);
        assertEquals("https://translate.google.com/m/translate#de/en/guten Tag",
                pageUrl(route(menu(), R.id.button_translate, "guten Tag")));

        // The YouTube search goes to the YouTube package as ACTION_SEARCH with the phrase as its
        // query.
        Intent youtube = route(menu(), R.id.button_youtube_search, "cats");
        assertEquals(Intent.ACTION_SEARCH, youtube.getAction());
        assertEquals("com.google.android.youtube", youtube.getPackage());
        assertEquals("cats", youtube.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void youtubeSearchFallsBackToTheWebWhenTheAppIsMissing() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/results?search_query=cats"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, an intent that nothing resolves fails to start, as on a
        // device, so the YouTube app search fails and only the registered browser can take the web
        // results address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Intent started = route(menu(), R.id.button_youtube_search, "cats");
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(web.getData(), started.getData());
    }

    @Test
    public void dashboardRoutesThePickedPhraseToo() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The dashboard's Wikipedia image goes the same route as the menu's Wikipedia button.
        assertEquals("https://en.wikipedia.org/wiki/Paris", pageUrl(route(dashboard, R.id.imageViewWiki, "Paris")));
    }

    @Test
    public void leavingWithoutAPickRoutesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity2SirAmir menu = menu();
        // A phrase left over from an earlier search; with no pick the menu must not route on it.
        StringUtilsSirAmir.searchedText = "old phrase";
        menu.findViewById(R.id.button_google_search).performClick();
        ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
        VoiceSearchActivityGenericSirAmir voice =
                Robolectric.buildActivity(VoiceSearchActivityGenericSirAmir.class, request.intent).setup().get();
        // Finishing without a pick leaves the default result code, and the menu gets no data
        // intent.
        voice.finish();
        shadowOf(menu).receiveResult(request.intent, shadowOf(voice).getResultCode(), null);
        // only the voice screen itself was started
        assertEquals(request.intent, shadowOf(menu).getNextStartedActivity());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void voiceCaptureSpeaksThePromptAndListensOnlyOnceAudioIsGranted() {
        VoiceSearchActivityGenericSirAmir voice = Robolectric.buildActivity(VoiceSearchActivityGenericSirAmir.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceSearchActivityGenericSirAmir.class)).setup().get();
        // the engine reports that it is ready
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Once init reports success, the prompt must be the last text spoken.
        assertEquals("Say Your Start Point", tts.getLastSpokenText());

        // With audio refused, a second of idling must pass without the recognizer ever receiving
        // an intent, so listening never began.
        answerPermission(voice, Manifest.permission.RECORD_AUDIO, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNull(shadowOf(recognizer).getLastRecognizerIntent());

        // A mic tap asks for audio again, and after the grant half a second is enough for
        // listening to start.
        voice.findViewById(R.id.testIMG).performClick();
        answerPermission(voice, Manifest.permission.RECORD_AUDIO, true);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(recognizer).getLastRecognizerIntent().getAction());
        assertEquals("de-DE", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void voiceCaptureShowsMatchesRetriesAfterTheCountdownAndStoresThePick() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceSearchActivityGenericSirAmir voice = Robolectric.buildActivity(VoiceSearchActivityGenericSirAmir.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceSearchActivityGenericSirAmir.class)).setup().get();
        TextView tryAgain = voice.findViewById(R.id.tryAgainTV);
        PulsatorLayout pulsator = voice.findViewById(R.id.pulsator);

        // Six seconds with no results let the countdown run out: the retry text shows and the
        // pulsator stops.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        assertFalse(pulsator.isStarted());

        // a tap on the mic listens again, with a new countdown
        tryAgain.setVisibility(View.GONE);
        voice.findViewById(R.id.testIMG).performClick();
        // The pulsator restarts at once with the new listen.
        assertTrue(pulsator.isStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, tryAgain.getVisibility());

        // The best match, "Paris", fills the city name view, and both phrases fill the suggestions
        // list in order, so "Pairs" is item 1.
        recognize("Paris", "Pairs");
        assertEquals("Paris", ((TextView) voice.findViewById(R.id.tvCityName)).getText().toString());
        ListView suggestions = latestList();
        assertEquals(2, suggestions.getAdapter().getCount());
        assertEquals("Pairs", suggestions.getAdapter().getItem(1));

        // Picking the second row stores "Pairs" rather than the best match, and the screen
        // finishes.
        pick(1);
        assertEquals("Pairs", StringUtilsSirAmir.searchedText);
        assertTrue(voice.isFinishing());
    }
}
