package com.google.firebase.auth;

/**
 * Stand-in for the result of a Firebase sign-in; the app only waits for it.
 */
public interface AuthResult {
}
