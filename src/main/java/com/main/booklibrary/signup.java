/*
 * Creates an email/password account from the screen's two fields and, once Firebase accepts it,
 * opens homemenu and closes itself. onCreate binds the fields and the FirebaseAuth instance that
 * the tap handler signup then uses. signup stops at the first empty field with that field's own
 * toast and otherwise makes one asynchronous request.
 */
package com.main.booklibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sign-up screen, opened by login when online: checks the fields like login (email first), then
 * creates a Firebase email/password account and opens homemenu.
 */
public class signup extends AppCompatActivity {
    private FirebaseAuth auth;
    private TextView emai,password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        emai = findViewById(R.id.txt_signup_email);
        password = findViewById(R.id.txt_signup_password);
        auth = FirebaseAuth.getInstance();
    }

    public void signup(View view) {
        String emaill = emai.getText().toString();
        String passwordd = password.getText().toString();

        if (emaill.isEmpty()) {
            Toast.makeText(getApplicationContext(),"\u0d9a\u0dbb\u0dd4\u0dab\u0dcf\u0d9a\u0dbb \u0dc0\u0dd2\u0daf\u0dca\u0dba\u0dd4\u0dad\u0dca \u0dad\u0dd0\u0db4\u0dd1\u0dbd \u0d91\u0d9a\u0dca \u0d9a\u0dbb\u0db1\u0dca\u0db1",Toast.LENGTH_SHORT).show();
        } else if (passwordd.isEmpty()) {
            Toast.makeText(getApplicationContext(),"කරුණාකර මුරපදය කරන්න",Toast.LENGTH_SHORT).show();
        } else {
            // Only emptiness is checked locally, so a short password or an email already in use
            // fails here, with Firebase's message in the toast. On success Firebase also signs the
            // new account in, which AccountTest checks through getCurrentUser.
            auth.createUserWithEmailAndPassword(emaill, passwordd).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    Toast.makeText(getApplicationContext(), "ලියාපදිංචිය සාර්ථකයි", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getApplicationContext(), homemenu.class));
                    // finish drops this screen from the back stack, so back from homemenu does not
                    // return to the sign-up form.
                    finish();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Toast.makeText(getApplicationContext(), "ලියාපදිංචිය අසාර්ථකයි " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
