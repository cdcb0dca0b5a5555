package com.quarelix.enums

/**
 * User profile states, it defines if user is logged in the
 * application or not.
 */
enum class ProfileState {
    /**
     * Only two states, with none for a login still in progress.
     */
    LOGGED,
    NOT_LOGGED
}
