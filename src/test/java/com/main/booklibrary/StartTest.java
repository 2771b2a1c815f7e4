/*
 * Checks where the launcher screen leads. With no one signed in, it must show a non-empty greeting
 * and then open login after 3.9 seconds of main-looper time. When someone is signed in, the helper
 * home() must reach homemenu.
 */
package com.main.booklibrary;

import static com.main.booklibrary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 1: the launcher screen greets, then routes. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        freshDevice();
    }

    @Test
    public void splashGreetsThenOpensLoginWhenNobodyIsSignedIn() {
        // Starts whatever activity the package manager names as the launcher, not a fixed class.
        Activity splash = start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        String greeting = text(splash, R.id.lbl_grting);
        // Advances the main looper by 3900 ms, so work the splash posted with a delay runs without
        // a real wait.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        Activity opened = next();
        System.out.println("greeting: " + greeting);
        System.out.println("opened: " + opened.getClass().getSimpleName());
        assertFalse(greeting.isEmpty());
        assertEquals(login.class, opened.getClass());
    }

    @Test
    public void splashOpensHomeMenuWhenSignedIn() {
        assertEquals(homemenu.class, home().getClass());
    }
}
