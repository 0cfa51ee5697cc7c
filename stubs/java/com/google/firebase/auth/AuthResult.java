/*
 * Stand-in for Firebase's AuthResult, the result of a sign-in; nothing reads it.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
