/*
 * Sends a Firebase password reset email to the address typed in the screen's one field and reports
 * the outcome in a toast. onCreate binds that field, so it must run before sendresetmail, the
 * handler that takes the tapped view, reads it.
 */
package com.main.booklibrary;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Opened from login's forgot-password link: sends Firebase's password reset mail to the typed
 * email.
 */
public class ForgotPassword extends AppCompatActivity {
    private TextView emai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        emai = findViewById(R.id.txt_forgot_email);
    }

    /**
     * Only an empty field is stopped here; any other text, even a malformed address, goes to
     * Firebase, which decides.
     */
    public void sendresetmail(View view) {
        String emaill = emai.getText().toString();
        if (emaill.isEmpty()) {
            Toast.makeText(getApplicationContext(),"\u0d9a\u0dbb\u0dd4\u0dab\u0dcf\u0d9a\u0dbb \u0dc0\u0dd2\u0daf\u0dca\u0dba\u0dd4\u0dad\u0dca \u0dad\u0dd0\u0db4\u0dd1\u0dbd \u0d91\u0d9a\u0dca \u0d9a\u0dbb\u0db1\u0dca\u0db1",Toast.LENGTH_SHORT).show();
        } else {
            // The request runs asynchronously: this method returns at once and a listener later
            // shows the result toast.
            FirebaseAuth.getInstance().sendPasswordResetEmail(emaill).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    Toast.makeText(getApplicationContext(), "මුරපදය යළි සැකසීමේ විද්‍යුත් තැපෑල යවන ලදී", Toast.LENGTH_SHORT).show();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Firebase's own message is appended, so AccountTest matches only the prefix
                    // of this toast.
                    Toast.makeText(getApplicationContext(), "යැවීම අසාර්ථකයි " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
