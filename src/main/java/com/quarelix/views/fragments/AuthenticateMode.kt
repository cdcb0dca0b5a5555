/*
 * Chooses whether AuthenticateFragment shows the sign-in or the sign-up texts.
 */
package com.quarelix.views.fragments

enum class AuthenticateMode {
    SIGN_IN, SIGN_UP
}
