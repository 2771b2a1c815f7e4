/*
 * Draws a pie chart of the signed-in user's books under <uid>/MyAllBooks in Firebase Realtime
 * Database. Each book's Status child decides its slice: "1" counts toward the first slice and "2"
 * toward the second. onCreate resolves the user's node and shows a spinner, then chart1 attaches a
 * persistent listener whose callback hides the spinner and rebuilds the chart. onDestroy detaches
 * that same listener, which relies on chart1 having stored it in chartlistener.
 */
package com.main.booklibrary;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

@SuppressWarnings("all")
public class mychart extends AppCompatActivity {
     PieChart pieChart,pieChartdown;
     /**
      * Points at this user's MyAllBooks node; every chart update is read from here.
      */
     DatabaseReference database;
     String uid;
     FirebaseUser user;
    private ProgressBar spinner;
    /**
     * Kept so onDestroy can remove exactly the listener chart1 registered.
     */
    ValueEventListener chartlistener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mychart);
        user= FirebaseAuth.getInstance().getCurrentUser();
        // getUid is called directly on the current user, so this screen must be opened only after
        // sign-in; a null user would throw here.
        uid=user.getUid();
        database= FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllBooks");
        spinner=findViewById(R.id.progressBar2);
        // The spinner stays visible until the first onDataChange arrives.
        spinner.setVisibility(View.VISIBLE);
        pieChart=findViewById(R.id.piechart);
        chart1();


    }

    public void goback_settingscharts(View view) {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.removeEventListener(chartlistener);
    }

    private void chart1() {

        // addValueEventListener fires once with the current data and again on every change under
        // MyAllBooks, until onDestroy removes it. The counts restart at zero each time, so the
        // chart always reflects the whole snapshot.
        chartlistener = database.addValueEventListener(new ValueEventListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The spinner is hidden on every callback. When the node does not exist, the chart
                // is never given data.
                spinner.setVisibility(View.GONE);
                int availableCount = 0;
                int lentCount = 0;
                if (snapshot.exists()) {
                    for (DataSnapshot dss : snapshot.getChildren()) {
                        String status = dss.child("Status").getValue(String.class);
                        // The entries are rebuilt and the chart redrawn for each child, using the
                        // counts so far; after the last child the chart shows the final totals.
                        // Example: statuses "1", "2", "1" end with entries of 2 and 1. Statuses
                        // other than "1" or "2" add to neither count but still cause a redraw.
                        ArrayList<PieEntry> entries = new ArrayList<>();

                        if (status.equals("1")) {
                            availableCount++;
                        } else if (status.equals("2")) {
                            lentCount++;
                        }
                        entries.add(new PieEntry(availableCount, "\u0d94\u0db6 \u0dbd\u0d9f \u0d87\u0dad"));
                        entries.add(new PieEntry(lentCount, "\u0dbd\u0db6\u0dcf\u0daf\u0dd3 \u0d87\u0dad "));
                        ArrayList<Integer> colors = new ArrayList<>();
                        // JOYFUL_COLORS is added twice; with only two entries, the dataset uses
                        // the first two colors.
                        for (int c : ColorTemplate.JOYFUL_COLORS)
                            colors.add(c);

                        for (int c : ColorTemplate.JOYFUL_COLORS)
                            colors.add(c);

                        // piechart here
                        pieChart.setDrawHoleEnabled(true);
                        pieChart.setEntryLabelTextSize(12);
                        pieChart.setEntryLabelColor(Color.BLACK);
                        pieChart.setCenterText("\u0db4\u0daf\u0dca\u0db0\u0dad\u0dd2\u0dba \u0dad\u0dd4\u0dc5 \u0d87\u0dad\u0dd2 \u0db4\u0ddc\u0dad\u0dca");
                        pieChart.setCenterTextSize(24);
                        pieChart.getDescription().setEnabled(false);

                        Legend l = pieChart.getLegend();
                        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                        l.setOrientation(Legend.LegendOrientation.VERTICAL);
                        l.setDrawInside(false);
                        l.setEnabled(true);

                        // The dataset label appears in the legend set up above.
                        PieDataSet dataSet = new PieDataSet(entries, "\u0dc0\u0dd2\u0dc3\u0dca\u0dad\u0dbb\u0dba");
                        dataSet.setColors(colors);
                        PieData data = new PieData(dataSet);
                        data.setDrawValues(true);
                        data.setValueTextColor(Color.BLUE);
                        data.setValueTextSize(12f);
                        pieChart.setData(data);
                        pieChart.invalidate();

                        // Because these calls sit inside the loop, the animations replay on every
                        // redraw, including each database change.
                        pieChart.animateY(2000, Easing.EasingOption.EaseInQuad);
                        pieChart.animateX(2000, Easing.EasingOption.EaseInBounce);

                    }
                }
            }

            // A cancelled read changes nothing, so the spinner stays visible if no data had
            // arrived before it.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }
}
