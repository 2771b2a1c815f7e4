/*
 * Shows a splash screen whose label text is chosen by the current hour, then routes the user after
 * a fixed delay. The delay runs on a Handler posted in onCreate and cleared in onDestroy, so
 * leaving the screen early stops the routing. When the delay ends, chekuseravalable opens homemenu
 * if FirebaseAuth has a signed-in user and login otherwise, and finishes the splash in both cases.
 */
package com.main.booklibrary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Calendar;

public class Mysplashscreen extends AppCompatActivity {

    /**
     * Delay in milliseconds before routing, so the splash shows for about 3.9 seconds.
     */
    private static int splash_timeout=3900;
    TextView geting;
    private FirebaseAuth auth;
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mysplashscreen);

         geting =findViewById(R.id.lbl_grting);

        auth = FirebaseAuth.getInstance();

        Calendar calender =Calendar.getInstance();

        int timeofday =calender.get(Calendar.HOUR_OF_DAY);

        // HOUR_OF_DAY is 0 to 23, so exactly one of the three bands (0–11, 12–18, 19–23) sets the
        // text. For example, hour 18 falls in the second band.
        if (timeofday >= 0 && timeofday < 12) {
           geting.setText("සුභ උදෑසනක්");
        } else if (timeofday >= 12 && timeofday < 19) {
            geting.setText("සුභ සන්ධ්‍යාවක්");
        } else if (timeofday >= 19 && timeofday < 24) {
         geting.setText("සුබ රාත්‍රියක්");
        }




        
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              
                chekuseravalable();
                
            }
        },splash_timeout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early cancels the routing.
        handler.removeCallbacksAndMessages(null);
    }

    private void chekuseravalable() {


        // Both branches call finish so that pressing back on the next screen does not return to
        // the splash.
        if(auth.getCurrentUser() !=null){
            startActivity(new Intent(getApplicationContext(),homemenu.class));
            System.out.println(auth.getCurrentUser().getEmail() +" curent user");
            finish();
        }else{
            startActivity(new Intent(getApplicationContext(),login.class));
            finish();
        }

    }
}
