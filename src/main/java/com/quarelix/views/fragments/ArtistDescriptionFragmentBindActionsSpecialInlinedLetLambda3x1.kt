package com.quarelix.views.fragments

import android.view.View

internal class ArtistDescriptionFragmentBindActionsSpecialInlinedLetLambda3x1(private val owner: ArtistDescriptionFragmentBindActionsClosure3) : Runnable {
    override fun run() {
        owner.fragment.followText.visibility = View.INVISIBLE
        owner.fragment.followProgressBar.visibility = View.VISIBLE
    }

}
