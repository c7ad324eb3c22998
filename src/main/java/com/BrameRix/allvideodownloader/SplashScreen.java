/*
 * Shows the splash layout for about three seconds on a background thread, then opens MainActivity.
 * It finishes itself so that Back does not return to the splash screen.
 */
package com.BrameRix.allvideodownloader;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        Thread thread = new Thread() {

            @Override
            public void run() {



                try {
                    sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {


                    // Because this runs in finally, MainActivity opens even if the sleep is
                    // interrupted.
                    startActivity(new Intent(SplashScreen.this, MainActivity.class));
                    finish();

                }
            }
        };
        thread.start();


    }
}
