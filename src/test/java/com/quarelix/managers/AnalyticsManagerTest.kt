/*
 * Launches the app, logs one set view through AnalyticsManager and checks that it reached three
 * sinks. The Pinpoint analytics client must hold exactly one SetView event with the set id.
 * Facebook's app-events debug log must report the event was created. Answers must hold one
 * ContentViewEvent with name, type and id. A random set id keeps events left by earlier tests from
 * matching.
 */
package com.quarelix.managers

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.quarelix.AppHost
import com.quarelix.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.UUID

/** Job 17: an event of AnalyticsManager reaches Pinpoint, Facebook app events and Answers. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest : AppTest() {

    @Test
    fun anEventReachesPinpointFacebookAndAnswers() {
        AppHost.backend(AppHost.records(1))
        AppHost.launch()
        val setId = "s-${UUID.randomUUID()}"
        // Facebook's own debug log tells each app event it made
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        // The finally block turns the extra Facebook logging off even when an assertion fails, so
        // later tests don't run with it.
        try {
            AnalyticsManager.logSetView(setId)

            // Events are filtered by this test's set id before comparing, so one SetView here
            // means exactly one was recorded for it.
            val recorded = AnalyticsManager.pinpointManager!!.analyticsClient.allEvents
                .map { AnalyticsEvent.translateToEvent(it) }
                .filter { it.getAttribute("set_id") == setId }
            assertEquals(listOf("SetView"), recorded.map { it.eventType })

            // Only the Facebook check waits. It polls the captured log until one line names both
            // the event type and this set id.
            AppHost.waitUntil {
                ShadowLog.getLogsForTag("FacebookSDK.AppEvents")
                    .any { it.msg.contains("Created app event") && it.msg.contains("SetView") && it.msg.contains(setId) }
            }
        } finally {
            FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS)
            FacebookSdk.setIsDebugEnabled(false)
        }

        val answers = Answers.getInstance().events.filterIsInstance<ContentViewEvent>()
            .filter { it.attributes["contentId"] == setId }
        // The attribute map must equal exactly these three entries, so any extra attribute fails
        // the test.
        assertEquals(listOf(mapOf("contentName" to "SetView", "contentType" to "SetView", "contentId" to setId)),
            answers.map { it.attributes })
    }
}
