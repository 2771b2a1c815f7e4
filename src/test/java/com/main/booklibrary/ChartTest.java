/*
 * Walks from the home screen through settings to the chart screen, and checks that its pie slices
 * track the stored book statuses while the screen is open and stop tracking them once it is
 * closed.
 */
package com.main.booklibrary;

import static com.main.booklibrary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 19 and 20: settings opens a live chart of available against lent books. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    @Before
    public void setUp() throws Exception {
        freshDevice();
        signUp("reader@example.com");
    }

    @Test
    public void settingsOpensALiveChartOfAvailableAndLentBooks() {
        // Two books with status "1" and one with status "2" must give slices of 2 and 1, so slice
        // 0 counts status "1" books and slice 1 counts status "2" books.
        seedBook("Madol Doova", "1");
        seedBook("Gamperaliya", "1");
        String lent = seedBook("Viragaya", "2");
        MySettings settings = tapText(home(), "සැකසුම්");
        mychart chart = tapText(settings, "ප්‍රස්ථාරය");
        PieChart pie = chart.findViewById(R.id.piechart);
        assertEquals(2f, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0f);
        assertEquals(1f, pie.getData().getDataSet().getEntryForIndex(1).getValue(), 0f);

        // Setting the lent book to "1" and then idling must redraw the slices as 3 and 0.
        userData("MyAllBooks").child(lent).child("Status").setValue("1");
        idle();
        PieDataSet slices = pie.getData().getDataSet();
        assertEquals(3f, slices.getEntryForIndex(0).getValue(), 0f);
        assertEquals(0f, slices.getEntryForIndex(1).getValue(), 0f);

        tapText(chart, "ආපසු");
        assertTrue(chart.isFinishing());
        close(chart);
        // Once the chart screen is closed, setting the book back to "2" must leave slice 0 at 3.
        userData("MyAllBooks").child(lent).child("Status").setValue("2");
        idle();
        assertEquals(3f, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0f);
    }
}
