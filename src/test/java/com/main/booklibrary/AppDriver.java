package com.main.booklibrary;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/** Drives the app as a user does: from the launcher intent, through taps, with the looper run. */
final class AppDriver {
    private static final Map<Activity, ActivityController<? extends Activity>> screens = new WeakHashMap<>();

    private AppDriver() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A fresh phone: on WIFI, named as a device names it, with no account or data, and no snackbar
     * left over from an earlier test, as these singletons otherwise keep their state for the process.
     */
    static void freshDevice() throws Exception {
        online(true);
        clear(FirebaseAuth.class, "instance");
        clear(FirebaseDatabase.class, "instance");
        clear(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager");
    }

    private static void clear(Class<?> type, String singleton) throws Exception {
        Field field = type.getDeclaredField(singleton);
        field.setAccessible(true);
        field.set(null, null);
    }

    static void signUp(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
    }

    /** WIFI connected or not, mobile data off; each network named as a device names it. */
    static void online(boolean wifiConnected) {
        ShadowConnectivityManager connectivity = shadowOf(app().getSystemService(ConnectivityManager.class));
        String[] names = {"MOBILE", "WIFI"};
        for (int type = ConnectivityManager.TYPE_MOBILE; type <= ConnectivityManager.TYPE_WIFI; type++) {
            boolean connected = type == ConnectivityManager.TYPE_WIFI && wifiConnected;
            NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            connectivity.setNetworkInfo(type, info);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity and lets the splash pass. */
    static Activity launchPastSplash() {
        start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        return next();
    }

    /** Opens the home menu from the launcher, signing a user up first when nobody is signed in. */
    static homemenu home() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            signUp("reader@example.com");
        }
        return (homemenu) launchPastSplash();
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            screens.put(screen.get(), screen);
            idle();
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroys a screen, as the system does once it is finished. */
    static void close(Activity activity) {
        screens.get(activity).pause().stop().destroy();
        idle();
    }

    /** Opens the screen that the app started next. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        return (T) start(intent);
    }

    /** The next screen started, passing over the system's permission requests. */
    static Intent nextStarted() {
        idle();
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    static <T extends Activity> T tap(Activity activity, int id) {
        tap(activity.findViewById(id));
        return next();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A day picked on the calendar, as a tap on it reports it. */
    static void pickDay(CalendarView calendar, Calendar day) throws Exception {
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object calendarDelegate = delegate.get(calendar);
        Field listener = calendarDelegate.getClass().getDeclaredField("mOnDateChangeListener");
        listener.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listener.get(calendarDelegate)).onSelectedDayChange(calendar,
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    /** The rows of a list, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Confirms the latest AlertDialog, as a tap on its positive button. */
    static void confirm() {
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Lets a shown snackbar run out, so that the next one shows at once; one queued behind it
     * (Material's queue holds it only weakly) sometimes never showed in full test runs.
     */
    static void letSnackbarPass() {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /** Whether a view under root shows exactly this text (a snackbar, say). */
    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Taps the control that shows this text, as a user does; returns the screen it opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tapText(Activity activity, String text) {
        View control = find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, control);
        tap(control);
        Intent started = nextStarted();
        return started == null ? null : (T) start(started);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static DatabaseReference userData(String path) {
        return FirebaseDatabase.getInstance().getReference()
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(path);
    }

    /** Reads a node under the signed-in user's data, as the app does. */
    static DataSnapshot stored(String path) {
        DataSnapshot[] read = new DataSnapshot[1];
        userData(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return read[0];
    }

    static String stored(String path, String field) {
        return stored(path).child(field).getValue(String.class);
    }

    /** Puts a book into the signed-in user's MyAllBooks as add_book writes it; returns its id. */
    static String seedBook(String name, String status) {
        String key = userData("MyAllBooks").push().getKey();
        Map<String, String> book = new HashMap<>();
        book.put("BookName", name);
        book.put("BookAuthor", "Martin Wickramasinghe");
        book.put("BookPrice", "450");
        book.put("BookDate", "2020/01/05");
        book.put("Status", status);
        book.put("BookId", key);
        book.put("BookCatogory", "Novels");
        book.put("BookNumber", "7");
        book.put("BookRackNumber", "R2");
        book.put("BookPrintYear", "1957");
        userData("MyAllBooks").child(key).setValue(book);
        idle();
        return key;
    }

    /** Lends a book on the give_book screen, the day picked on its calendar. */
    static give_book lend(String book, String person, String phone, int daysAgo) throws Exception {
        give_book screen = tap(home(), R.id.BookGive);
        type(screen, R.id.txt_book_name_for_give, book);
        type(screen, R.id.txt_book_get_person, person);
        type(screen, R.id.txt_book_get_person_phone, phone);
        pickDay(screen.findViewById(R.id.calendarView), daysAgo(daysAgo));
        tap(screen.findViewById(R.id.btn_give_book));
        return screen;
    }
}
