/*
 * Hub between the selling screens: its buttons open sellbook or done_selling and finish this
 * screen, transitions are turned off on entry, and gobacksel acts like the system Back key.
 */
package com.main.booklibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("all")
public class selling_details extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selling_details);
        this.overridePendingTransition(0, 0);

    }

    public void add_sell_book_data(View view) {
        startActivity(new Intent(getApplicationContext(),sellbook.class));
        finish();
    }

    public void donsell(View view) {
        startActivity(new Intent(getApplicationContext(),done_selling.class));
        finish();
    }

    public void gobacksel(View view) {
        super.onBackPressed();
    }
}
