/*
 * Settings screen with two tap handlers and no state: one starts mychart on top of this screen,
 * the other leaves as the back key does.
 */
package com.main.booklibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings screen, opened from homemenu: its one entry opens the chart.
 */
public class MySettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_settings);
    }

    public void open_chart(View view) {
        startActivity(new Intent(getApplicationContext(), mychart.class));
    }

    public void goback_settings(View view) {
        super.onBackPressed();
    }
}
