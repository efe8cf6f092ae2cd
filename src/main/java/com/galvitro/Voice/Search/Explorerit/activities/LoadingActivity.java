/*
 * Counts a progress bar from 1 to 100 over about ten seconds without doing any loading work, then
 * shows a button that opens MainActivity2SirAmir. A background thread raises the shared counter
 * and sleeps 100 ms per step. Each step posts to the main-thread Handler, and only the posted code
 * touches the views.
 */
package com.galvitro.Voice.Search.Explorerit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.suza.pocket.search.multilangagues.talk2k19.R;

public class LoadingActivity extends AppCompatActivity {

     ProgressBar Progressbar;
    Button buttonStart;
     TextView textViewPercent;
    /**
     * The worker thread writes this value and the posted runnables read it, so each runnable shows
     * the value at the moment it runs, not the one when it was posted.
     */
    int progressBarValue = 0;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        Progressbar = findViewById(R.id.progressBar2);

        textViewPercent = findViewById(R.id.textViewLoading);


        buttonStart = findViewById(R.id.button2);
        // Hidden until the counter reaches 100.
        buttonStart.setVisibility(View.GONE);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoadingActivity.this, MainActivity2SirAmir.class);
                startActivity(intent);

                // Finishing removes this screen, so Back from the menu does not return here.
                finish();
            }
        });


      new Thread(new Runnable() {
            public void run() {

              while (progressBarValue < 100) {
                    //the process is not completed

                   progressBarValue++;

                   handler.post(new Runnable() {
                        public void run() {
                            // update the TextView
                            textViewPercent.setText(progressBarValue + " %");
                            // update the progress bar
                           Progressbar.setProgress(progressBarValue);
                            // The last runnable runs after the final increment, so it sees 100 and
                            // reveals the button.
                            if (progressBarValue == 100) {
                                buttonStart.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

   
}
