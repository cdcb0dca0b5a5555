/*
 * A bound, mutable reference to a TracksFragment's searchSendTrackRequest ImageView. get and set
 * go straight to the receiver fragment's field. name, owner and the JVM getter signature describe
 * the property to reflection.
 */
package com.quarelix.views.fragments

import android.widget.ImageView

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Property reference to TracksFragment.searchSendTrackRequest
internal class TracksFragmentSearchSendTrackRequestReference(fragment: TracksFragment) :
        MutablePropertyReference0(fragment) {

    override val name: String
        get() = "searchSendTrackRequest"

    override fun getOwner(): KDeclarationContainer = TracksFragment::class

    override fun getSignature(): String = "getSearchSendTrackRequest()Landroid/widget/ImageView;"

    override fun get() = (receiver as TracksFragment).searchSendTrackRequest

    /**
     * The cast throws for anything that is not an ImageView, including null.
     */
    override fun set(value: Any?) {
        (receiver as TracksFragment).searchSendTrackRequest = value as ImageView
    }
}
