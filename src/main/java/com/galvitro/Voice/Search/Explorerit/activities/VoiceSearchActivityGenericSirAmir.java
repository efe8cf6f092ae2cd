/*
 * Runs one voice query: it speaks a prompt, listens for German speech behind a five-second
 * countdown and a pulse animation, and lists the recognised alternatives in a dialog. The picked
 * text goes to the static StringUtilsSirAmir.searchedText field and to the on-screen label. In
 * plain mode the activity then finishes. In contact mode it looks up matching phone contacts on a
 * background task and lists them. Each permission request goes through PermissionCheckSirAmir and
 * comes back to permissionCallBack, keyed by the request codes declared below.
 */
package com.galvitro.Voice.Search.Explorerit.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.iwgang.countdownview.CountdownView;

import com.galvitro.Voice.Search.Explorerit.StringUtilsSirAmir;
import com.galvitro.Voice.Search.Explorerit.adapter.CustomeListAdapterSirAmir;
import com.galvitro.Voice.Search.Explorerit.dialogs.SweetAlertDialogClassSirAmir;
import com.galvitro.Voice.Search.Explorerit.models.ContactModelSirAmir;
import com.galvitro.Voice.Search.Explorerit.permissions.PermissionCheckSirAmir;
import com.galvitro.Voice.Search.Explorerit.permissions.permissionInterfaceSirAmir;
import com.suza.pocket.search.multilangagues.talk2k19.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Acts as the text-to-speech init listener for its own engine and as the receiver of permission
 * results, so both callbacks land on this instance.
 */
public class VoiceSearchActivityGenericSirAmir extends AppCompatActivity implements TextToSpeech.OnInitListener, permissionInterfaceSirAmir {
    CountdownView mCvCountdownView;
    PulsatorLayout pulsator;
    /**
     * Set from the "isStart" extra; it only chooses which spoken prompt onInit plays.
     */
    private boolean isStart;
    private boolean mIslistening = false;
    private RelativeLayout backGround;
    private SpeechRecognizer mSpeechRecognizer;
    private Intent mSpeechRecognizerIntent;
    private CountdownView.OnCountdownEndListener mOnCountdownEndListener;
    private SpeechRecognitionListener speechRecognitionListener;
    private TextToSpeech tts;
    private Intent speechRecognizerIntent;
    private TextView tryAgainTV;
    private String searchForStartOrEnd;
    /**
     * Replaced with a new list on every findContacts call and filled on the background thread.
     */
    ArrayList<ContactModelSirAmir> contactList;
    private String TAG = "";
    private String voiceString;
    private PackageManager packageManager = null;
    /**
     * These three codes are what permissionCallBack switches on to know which request finished.
     */
    private static final int RECORD_AUDIO_REQ_CODE = 1;
    private static final int READ_CONTACTS_REQ_CODE = 2;
    private static final int CALL_PHONE_REQ_CODE = 3;
    private boolean isContactSearch = false;
    private Intent callPhoneIntent;
    SpeechRecognizer speechRecognizer;
    ImageView testIMG ;
    TextView tvCityName ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_voice_searchsiramir);
        mCvCountdownView = findViewById(R.id.countDownTimer);
        backGround = findViewById(R.id.backGround);
        tryAgainTV = findViewById(R.id.tryAgainTV);
        testIMG = findViewById(R.id.testIMG);
        tvCityName = findViewById(R.id.tvCityName);

        // Cleared on each launch so the READ_CONTACTS callback, which runs only when this field is
        // non-empty, cannot search with a pick from an earlier session.
        StringUtilsSirAmir.searchedText = "";

        // With no extras the activity asks for a start point and does not search contacts.
        isStart = getIntent().getBooleanExtra("isStart", true);
        isContactSearch = getIntent().getBooleanExtra("mContacts", false);


        packageManager = getPackageManager();
        // One recognizer and one intent are built here and reused for every listening attempt,
        // including retries from the image tap.
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(VoiceSearchActivityGenericSirAmir.this);
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.GERMANY.toLanguageTag());
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        // A single listener instance; startListening attaches it again before each start.
        speechRecognitionListener = new SpeechRecognitionListener();

        // Tapping the image retries the whole flow, including the permission check.
        testIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListenAfterPermission();
            }
        });

        pulsator = findViewById(R.id.pulsator);
        tts = new TextToSpeech(this, this);
        // When the five seconds run out, the try-again hint appears and the animation and timer
        // stop. The recognizer itself is not cancelled here.
        mOnCountdownEndListener = new CountdownView.OnCountdownEndListener() {
            public void onEnd(CountdownView cv) {
                tryAgainTV.setVisibility(View.VISIBLE);
                pulsator.stop();
                mCvCountdownView.stop();
                mCvCountdownView.setVisibility(View.GONE);
            }
        };
        mCvCountdownView.setOnCountdownEndListener(mOnCountdownEndListener);
        // Listening starts here while the text-to-speech engine is still starting up; onInit
        // speaks the prompt whenever the engine is ready.
        startListenAfterPermission();
    }

    /**
     * With RECORD_AUDIO missing, the request goes out with code 1 and permissionCallBack calls
     * startListening if it is granted. Otherwise listening starts at once.
     */
    public void startListenAfterPermission()
    {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
        {
            new PermissionCheckSirAmir(this).checkPermission(this,Manifest.permission.RECORD_AUDIO,
                    getResources().getString(R.string.audio_record_permission_message),RECORD_AUDIO_REQ_CODE);
        }
        else
        {
            startListening();
        }
    }
    public void startListening()
    {
        // The pulse starts at once, but the recognizer and countdown start 500 ms later on the
        // looper of the calling thread. This method is reached from onCreate, the tap and the
        // permission callback.
        pulsator.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            mSpeechRecognizer.setRecognitionListener(speechRecognitionListener);
            mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
            // The countdown is set to 5000 ms, matching the end listener's timeout above.
            mCvCountdownView.start(5000);
            for (int i = 0; i < 5000; i++) {
                mCvCountdownView.updateShow(i);
            }
            mCvCountdownView.setOnCountdownEndListener(mOnCountdownEndListener);
            }
        },500);

    }
    /**
     * Releases the recognizer and the speech engine. Any exception is caught and printed so
     * destruction still finishes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            if (mSpeechRecognizer != null) {
                mSpeechRecognizer.stopListening();
                mSpeechRecognizer.destroy();
            }

            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called once the engine is ready. A missing or unsupported US English voice is only logged,
     * and the prompt is still spoken. QUEUE_FLUSH drops any speech still queued before playing the
     * prompt.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
            HashMap<String, String> speakParams = new HashMap<>();
            speakParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                    "messageID");
            if (isStart) {
                tts.speak("Say Your Start Point", TextToSpeech.QUEUE_FLUSH, speakParams);
            } else {
                tts.speak("Say Your Destination", TextToSpeech.QUEUE_FLUSH, speakParams);
            }
            pulsator.start();
        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Most callbacks only log. onError cancels the recognizer, and onResults moves the flow
     * forward to the suggestion dialog.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {

        @Override
        public void onBeginningOfSpeech() {
            Log.d(TAG, "onBeginingOfSpeech");
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Log.d(TAG, "onBufferReceived:" + buffer[0]);

        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "onEndOfSpeech");
        }

        @Override
        public void onError(int errorCode) {
            // After cancelling, the countdown keeps running, so the try-again hint appears when it
            // ends.
            if (mSpeechRecognizer != null) {
                mSpeechRecognizer.cancel();
            }
            Log.d(TAG, "error");
        }

        @Override
        public void onEvent(int arg0, Bundle arg1) {
        }

        @Override
        public void onPartialResults(Bundle arg0) {
            Log.d(TAG, "onPartialResults:" + arg0);
        }

        @Override
        public void onReadyForSpeech(Bundle bundle) {
            Log.d("VoiceSearchActivity", "onReadyForSpeech");
        }

        @Override
        public void onResults(Bundle results) {
            // Any result stops the prompt and shuts the engine down. onInit does not run again on
            // this instance, so no further prompt can be spoken.
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }

            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // RESULTS_RECOGNITION is ordered by confidence, so entry 0 is the best guess shown in
            // the label while the dialog offers all of them.
            voiceString = matches.get(0);

            tvCityName.setText(""+voiceString);
            pulsator.clearAnimation();
            showSuggestionDialog(matches);
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            Log.d(TAG, "results:" + rmsdB);
        }
    }

    /**
     * Lists every recognised alternative. A pick sets the label and the shared searchedText. In
     * contact mode it checks READ_CONTACTS, requesting it with code 2 if missing or starting the
     * lookup if granted. In plain mode it finishes the activity.
     */
    public void showSuggestionDialog(ArrayList<String> suggestionList) {
        tryAgainTV.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(VoiceSearchActivityGenericSirAmir.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voice_suggestion_list_dialogsiramir);
        ListView listView = dialog.findViewById(R.id.listID);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestionList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                dialog.dismiss();
                String pickedText = suggestionList.get(position);
                tvCityName.setText("" + pickedText);
                StringUtilsSirAmir.searchedText = pickedText;
                if (isContactSearch)
                {
                    if (ActivityCompat.checkSelfPermission(VoiceSearchActivityGenericSirAmir.this,
                            Manifest.permission.READ_CONTACTS) !=
                            PackageManager.PERMISSION_GRANTED) {
                        new PermissionCheckSirAmir(VoiceSearchActivityGenericSirAmir.this).checkPermission(VoiceSearchActivityGenericSirAmir.this,Manifest.permission.READ_CONTACTS,
                                getResources().getString(R.string.audio_record_permission_message),READ_CONTACTS_REQ_CODE);
                    }
                    else
                    {
                        new getContacts().execute(""+pickedText);
                    }
                }
                // Only plain mode closes the activity here. Contact mode stays open for the lookup
                // result or the permission answer.
                if (!isContactSearch)
                {finish();}

            }
        });
        dialog.show();
    }

    /**
     * Dispatches on the request code. A denied RECORD_AUDIO request does nothing, leaving the tap
     * as the way to retry.
     */
    @Override
    public void permissionCallBack(boolean isPermissionGranted, int requestCode) {
        switch (requestCode) {
            case RECORD_AUDIO_REQ_CODE:
                if (isPermissionGranted)
                {
                    startListening();
                }
                break;
            case READ_CONTACTS_REQ_CODE:
                // After a grant, the lookup runs on the entry picked in the suggestion dialog.
                if (StringUtilsSirAmir.searchedText != null && !StringUtilsSirAmir.searchedText.isEmpty())
                {
                    new getContacts().execute(StringUtilsSirAmir.searchedText);
                }
                break;

            case CALL_PHONE_REQ_CODE:
                startActivity(callPhoneIntent);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Runs findContacts off the UI thread. onPostExecute then runs on the UI thread, where it is
     * allowed to touch views.
     */
    private class getContacts extends AsyncTask<String,Void,ArrayList<ContactModelSirAmir>>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<ContactModelSirAmir> doInBackground(String... strings) {
            // Only the first argument is searched, and every execute call passes exactly one.
            return findContacts(strings[0]);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(ArrayList<ContactModelSirAmir> contacts) {
            // Both branches stop the animation and hide the timer. Only an empty result shows the
            // try-again hint and the message dialog.
            if (contacts.size() > 0) {
                tryAgainTV.setVisibility(View.GONE);
                pulsator.stop();
                mCvCountdownView.stop();
                mCvCountdownView.setVisibility(View.GONE);
                showContactListDialog(contacts);
            } else {
                tryAgainTV.setVisibility(View.VISIBLE);
                pulsator.stop();
                mCvCountdownView.stop();
                mCvCountdownView.setVisibility(View.GONE);
                SweetAlertDialogClassSirAmir.getInstance().showMessageDialog(VoiceSearchActivityGenericSirAmir.this);
            }
        }
    }

/**
 * Appends the key to the contacts filter URI, so the provider does the name matching. For each
 * match that has a phone number, a second query reads its numbers from the phone table by
 * CONTACT_ID. Each number becomes one entry. For example, a key matching one contact with two
 * numbers and another with none returns two entries.
 */
public ArrayList<ContactModelSirAmir> findContacts(String searchKey)
{
    contactList = new ArrayList<>();
    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, searchKey);
    ContentResolver cr = getContentResolver();
    Cursor cur = cr.query(uri,null, null, null, null);
    // An empty cursor skips the loop but still reaches the close below.
    if (cur.getCount() > 0) {
        while (cur.moveToNext()) {
            String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
            String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            // HAS_PHONE_NUMBER is read as text and parsed; any positive value means at least one
            // phone row exists.
            if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {

                // The contact id is passed as a bound argument instead of being joined into the
                // selection string.
                Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                while (pCur.moveToNext()) {
                    String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    contactList.add(new ContactModelSirAmir(name,phoneNo));
                }
                // Each phone cursor is closed inside the loop, so only one is open at a time
                // however many contacts match.
                pCur.close();
            }
        }
    }
    cur.close();

    return contactList;
}


/**
 * Shows the matches through the custom adapter. A tap opens the system contact picker with the
 * chosen name as an extra and closes the list. The activity itself stays open.
 */
public void showContactListDialog(final ArrayList<ContactModelSirAmir> matchingContacts) {
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.voice_suggestion_list_dialogsiramir);
    ListView listView = dialog.findViewById(R.id.listID);

    CustomeListAdapterSirAmir adapter = new CustomeListAdapterSirAmir(this, matchingContacts);
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
           // The position indexes the same list given to the adapter, so it selects the contact
           // that was tapped.
           ContactModelSirAmir contactModel = matchingContacts.get(position);
            Log.d(TAG, "Contact is "+contactModel);
            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            i.putExtra("android.provider.extra.RECIPIENT_CONTACT_NAME", contactModel.getName());
            startActivity(i);
            // The dialog is dismissed after the picker starts, so the list is back if the user
            // returns.
            dialog.dismiss();
        }
    });
    dialog.show();
}

}
