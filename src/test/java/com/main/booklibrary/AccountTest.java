/*
 * Robolectric tests that use AppDriver to tap login, signup and ForgotPassword by their visible
 * text and read the latest toast. Each test begins with freshDevice, so no account carries over,
 * then passes the splash to reach login. Accounts are made directly with signUp, whose password
 * secret1 is the one the tests type later. A null returned by tapText means the tap started no
 * screen.
 */
package com.main.booklibrary;

import static com.main.booklibrary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 4: sign in, sign up and forgot password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Same escaped text as the empty-email toast in signup and ForgotPassword, so one constant
     * checks every screen's first field check.
     */
    private static final String EMPTY_EMAIL = "\u0d9a\u0dbb\u0dd4\u0dab\u0dcf\u0d9a\u0dbb \u0dc0\u0dd2\u0daf\u0dca\u0dba\u0dd4\u0dad\u0dca \u0dad\u0dd0\u0db4\u0dd1\u0dbd \u0d91\u0d9a\u0dca \u0d9a\u0dbb\u0db1\u0dca\u0db1";
    private static final String OFFLINE = "\u0d9a\u0dbb\u0dd4\u0dab\u0dcf\u0d9a\u0dbb \u0d94\u0db6\u0d9c\u0dda \u0daf\u0dd4\u0dbb\u0d9a\u0dae\u0db1\u0dba \u0d85\u0db1\u0dca\u0dad\u0dbb\u0dca\u0da2\u0dcf\u0dbd\u0dba\u0da7 \u0dc3\u0db8\u0dca\u0db6\u0db1\u0dca\u0db0 \u0d9a\u0dbb\u0db1\u0dca\u0db1";
    private login login;

    @Before
    public void setUp() throws Exception {
        freshDevice();
        // The cast holds because freshDevice leaves no user signed in; with a user signed in, the
        // splash leads to homemenu, as AppDriver.home relies on.
        login = (login) launchPastSplash();
    }

    @Test
    public void signInChecksEmailThenPasswordThenSignsIn() {
        assertTrue(login.findViewById(R.id.adView) instanceof AdView);
        tapText(login, "ඇතුල් වන්න");
        assertEquals(EMPTY_EMAIL, ShadowToast.getTextOfLatestToast());
        type(login, R.id.txt_username, "reader@example.com");
        tapText(login, "ඇතුල් වන්න");
        assertEquals("කරුණාකර මුරපදය කරන්න", ShadowToast.getTextOfLatestToast());

        signUp("reader@example.com");
        type(login, R.id.txt_password, "wrong");
        tapText(login, "ඇතුල් වන්න");
        // A wrong password ends the toast with Firebase's message and opens no screen.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("The password is invalid."));
        assertNull(nextStarted());

        type(login, R.id.txt_password, "secret1");
        assertEquals(homemenu.class, tapText(login, "ඇතුල් වන්න").getClass());
        // isFinishing shows that login closed itself after opening homemenu.
        assertTrue(login.isFinishing());
    }

    @Test
    public void offlineNeitherSignsInNorOpensSignUp() {
        signUp("reader@example.com");
        type(login, R.id.txt_username, "reader@example.com");
        type(login, R.id.txt_password, "secret1");
        // Connectivity is cut only after both fields are filled, so the offline toast is the only
        // thing stopping sign-in, and the same holds for the sign-up link.
        online(false);
        tapText(login, "ඇතුල් වන්න");
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertNull(tapText(login, "ලියාපදිංචි වන්න"));
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpCreatesTheAccountAndOpensHome() {
        signup screen = tapText(login, "ලියාපදිංචි වන්න");
        tapText(screen, "ලියාපදිංචි වන්න");
        assertEquals(EMPTY_EMAIL, ShadowToast.getTextOfLatestToast());
        type(screen, R.id.txt_signup_email, "new@example.com");
        tapText(screen, "ලියාපදිංචි වන්න");
        assertEquals("කරුණාකර මුරපදය කරන්න", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.txt_signup_password, "secret1");
        assertEquals(homemenu.class, tapText(screen, "ලියාපදිංචි වන්න").getClass());
        assertEquals("new@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());

        // The still-open login starts a second signup; the same email must now fail and open
        // nothing.
        signup again = tapText(login, "ලියාපදිංචි වන්න");
        type(again, R.id.txt_signup_email, "new@example.com");
        type(again, R.id.txt_signup_password, "other1");
        assertNull(tapText(again, "ලියාපදිංචි වන්න"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ලියාපදිංචිය අසාර්ථකයි"));
    }

    @Test
    public void forgotPasswordAnswersForKnownAndUnknownEmail() {
        signUp("reader@example.com");
        ForgotPassword screen = tap(login, R.id.label_fogort_password);
        tapText(screen, "යවන්න");
        assertEquals(EMPTY_EMAIL, ShadowToast.getTextOfLatestToast());
        type(screen, R.id.txt_forgot_email, "nobody@example.com");
        tapText(screen, "යවන්න");
        // Firebase rejects an email with no account, so only the failure prefix is fixed; the rest
        // is Firebase's message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("යැවීම අසාර්ථකයි"));
        type(screen, R.id.txt_forgot_email, "reader@example.com");
        tapText(screen, "යවන්න");
        assertEquals("මුරපදය යළි සැකසීමේ විද්‍යුත් තැපෑල යවන ලදී", ShadowToast.getTextOfLatestToast());
    }
}
