/*
 * A bound, mutable reference to a TracksFragment's tracksRecyclerView, a toro Container. get and
 * set go straight to the receiver fragment. name, owner and the getter signature identify the
 * property for reflection.
 */
package com.quarelix.views.fragments

import im.ene.toro.widget.Container

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Property reference to TracksFragment.tracksRecyclerView
internal class TracksFragmentTracksRecyclerViewReference(fragment: TracksFragment) :
        MutablePropertyReference0(fragment) {

    override val name: String
        get() = "tracksRecyclerView"

    override fun getOwner(): KDeclarationContainer = TracksFragment::class

    override fun getSignature(): String = "getTracksRecyclerView()Lim/ene/toro/widget/Container;"

    override fun get() = (receiver as TracksFragment).tracksRecyclerView

    /**
     * The cast throws unless value is a non-null Container.
     */
    override fun set(value: Any?) {
        (receiver as TracksFragment).tracksRecyclerView = value as Container
    }
}
