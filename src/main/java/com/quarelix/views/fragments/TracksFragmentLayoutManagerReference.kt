/*
 * A bound, mutable reference to a TracksFragment's layoutManager property. get and set read and
 * write the field on the fragment given as receiver. name, owner and the JVM getter signature
 * describe that property to reflection.
 */
package com.quarelix.views.fragments

import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Property reference to TracksFragment.layoutManager
internal class TracksFragmentLayoutManagerReference(fragment: TracksFragment) :
        MutablePropertyReference0(fragment) {

    override val name: String
        get() = "layoutManager"

    override fun getOwner(): KDeclarationContainer = TracksFragment::class

    override fun getSignature(): String = "getLayoutManager()Landroidx/recyclerview/widget/LinearLayoutManager;"

    override fun get() = (receiver as TracksFragment).layoutManager

    /**
     * The cast throws for any value that is not a LinearLayoutManager, null included.
     */
    override fun set(value: Any?) {
        (receiver as TracksFragment).layoutManager = value as LinearLayoutManager
    }
}
