/*
 * Declares an empty view model with no state or methods.
 */
package com.quarelix.viewmodels

import androidx.lifecycle.ViewModel

class TrackMoreInfoViewModel : ViewModel() {}
