/*
 * Shows a splash image that plays the drop animation from resources and then waits for a tap.
 * There is no timer, so the splash stays until tapped. The tap opens MainActivity2SirAmir and
 * finishes this activity, so Back from the menu does not return here.
 */
package com.galvitro.Voice.Search.Explorerit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.suza.pocket.search.multilangagues.talk2k19.R;

public class SplashActivitySirAmir extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashsiramir);


         ImageView imageViewSplash  = findViewById(R.id.splasImage);


        Animation animationSlideInLeft = AnimationUtils.loadAnimation(this,
                R.anim.animation_drop_button_a);

        imageViewSplash.startAnimation(animationSlideInLeft);
        imageViewSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SplashActivitySirAmir.this, MainActivity2SirAmir.class));
                finish();


            }
        });
    }

}
