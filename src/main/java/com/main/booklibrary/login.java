/*
 * Sign-in screen that sends the typed email and password to Firebase Authentication and, on
 * success, opens homemenu and closes itself. The public View-taking methods login and signup are
 * the entry points. login rejects empty fields before handing off to loginuser, and loginuser
 * checks connectivity before calling signInWithEmailAndPassword. checkNetwork gates both sign-in
 * and the signup screen; the forgot-password label opens ForgotPassword without that check.
 * onCreate also initializes Mobile Ads and loads a banner, whose load failures are printed to
 * standard output.
 */
package com.main.booklibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

@SuppressWarnings("all")
public class login extends AppCompatActivity {
    /**
     * Assigned in onCreate, so loginuser can only run after onCreate has completed.
     */
    private FirebaseAuth auth;
    /**
     * Input fields that login reads as plain strings on each tap.
     */
    private TextView emai,password;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    TextView forgtps;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        checkNetwork();
        emai = findViewById(R.id.txt_username);
        password= findViewById(R.id.txt_password);
        forgtps=findViewById(R.id.label_fogort_password);
        auth=FirebaseAuth.getInstance();
        // OR-ing the underline flag into the current flags adds the underline while keeping
        // whatever paint flags the label already had.
        forgtps.setPaintFlags(forgtps.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        forgtps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen is not finished here, so Back from ForgotPassword returns to
                // it.
                Intent intent=new Intent(getApplicationContext(),ForgotPassword.class);
                startActivity(intent);
            }
        });
        // The completion callback is empty, and the ad request below is built and sent without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mAdView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Code to be executed when an ad request fails.
                System.out.println(adError.getResponseInfo());

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }

    public void login(View view){
        String emaill =emai.getText().toString();
        String passwordd=password.getText().toString();

        if(emaill.isEmpty()){
            Toast.makeText(getApplicationContext(),"\u0d9a\u0dbb\u0dd4\u0dab\u0dcf\u0d9a\u0dbb \u0dc0\u0dd2\u0daf\u0dca\u0dba\u0dd4\u0dad\u0dca \u0dad\u0dd0\u0db4\u0dd1\u0dbd \u0d91\u0d9a\u0dca \u0d9a\u0dbb\u0db1\u0dca\u0db1",Toast.LENGTH_SHORT).show();
        }else if(passwordd.isEmpty()){
            Toast.makeText(getApplicationContext(),"කරුණාකර මුරපදය කරන්න",Toast.LENGTH_SHORT).show();
        }else {
            loginuser(emaill,passwordd);
        }
    }

    /**
     * The credentials go to Firebase only when checkNetwork reports a connected Wi-Fi or mobile
     * network; otherwise a toast is shown and no request is made. The success and failure
     * listeners run later, after the sign-in task completes.
     */
    private void loginuser(String u_email,String u_password) {
        if (checkNetwork() == true) {
            auth.signInWithEmailAndPassword(u_email, u_password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    Toast.makeText(getApplicationContext(), "\u0d87\u0dad\u0dd4\u0dbd\u0dca\u0dc0\u0dd3\u0db8 \u0dc3\u0dcf\u0dbb\u0dca\u0dae\u0d9a\u0dba\u0dd2", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), homemenu.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so Back from
                    // homemenu does not return here.
                    finish();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // The exception message is appended directly after the fixed text, so the
                    // toast shows both.
                    Toast.makeText(getApplicationContext(), " \u0d87\u0dad\u0dd4\u0dbd\u0dca\u0dc0\u0dd3\u0db8 \u0d85\u0dc3\u0dcf\u0dbb\u0dca\u0dae\u0d9a\u0dba\u0dd2" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "\u0d9a\u0dbb\u0dd4\u0dab\u0dcf\u0d9a\u0dbb \u0d94\u0db6\u0d9c\u0dda \u0daf\u0dd4\u0dbb\u0d9a\u0dae\u0db1\u0dba \u0d85\u0db1\u0dca\u0dad\u0dbb\u0dca\u0da2\u0dcf\u0dbd\u0dba\u0da7 \u0dc3\u0db8\u0dca\u0db6\u0db1\u0dca\u0db0 \u0d9a\u0dbb\u0db1\u0dca\u0db1", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the signup screen without finishing, so Back from signup comes back to this screen.
     * With no connection, a toast is shown instead.
     */
    public void signup(View view){
        if (checkNetwork() == true) {
            startActivity(new Intent(getApplicationContext(), signup.class));
        } else {
            Toast.makeText(getApplicationContext(), "\u0d9a\u0dbb\u0dd4\u0dab\u0dcf\u0d9a\u0dbb \u0d94\u0db6\u0d9c\u0dda \u0daf\u0dd4\u0dbb\u0d9a\u0dae\u0db1\u0dba \u0d85\u0db1\u0dca\u0dad\u0dbb\u0dca\u0da2\u0dcf\u0dbd\u0dba\u0da7 \u0dc3\u0db8\u0dca\u0db6\u0db1\u0dca\u0db0 \u0d9a\u0dbb\u0db1\u0dca\u0db1", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks every entry from getAllNetworkInfo and compares each type name to "WIFI" or "MOBILE",
     * ignoring case; a match counts only if that network is connected. Other network types never
     * count. Example: Wi-Fi connected and mobile disconnected gives wifiAvailable true, so the
     * method returns true.
     */
    private boolean checkNetwork(){
        boolean wifiAvailable=false;
        boolean mobileAvailable=false;

        ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos=connectivityManager.getAllNetworkInfo();
        for (NetworkInfo info : networkInfos) {
            if(info.getTypeName().equalsIgnoreCase("WIFI"))if(info.isConnected())wifiAvailable=true;
            if(info.getTypeName().equalsIgnoreCase("MOBILE"))if(info.isConnected())mobileAvailable=true;

        }
        return wifiAvailable || mobileAvailable;
    }
}
