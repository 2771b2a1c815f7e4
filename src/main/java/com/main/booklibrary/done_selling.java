/*
 * Confirmation screen that opens without a transition animation. It has two button handlers: one
 * opens sellbook and the other opens selling_details, and each finishes this screen so back does
 * not return to it.
 */
package com.main.booklibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class done_selling extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_selling);
        overridePendingTransition(0,0);
    }

    public void gottosellbokk(View view) {

        startActivity(new Intent(getApplicationContext(),sellbook.class));
        finish();

    }

    public void sellingdetail(View view) {
        startActivity(new Intent(getApplicationContext(), selling_details.class));
        finish();
    }
}
