/*
 * Checks under Robolectric that an activity, a platform fragment and a support fragment each ask
 * for CAMERA and answer only once handleRequestPermissionsResult gets the request's code. It also
 * covers the already-granted case, which asks nothing, and denied or empty results, which answer
 * false.
 */
package com.dravilor.content

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.app.Fragment
import io.reactivex.Observable
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RxPermissionsTest {
    /**
     * JUnit makes a new instance per test, so each test starts with a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A getter, so it is read anew each time; null until something is asked.
     */
    private val asked get() = shadowOf(activity).lastRequestedPermission

    @Test fun activityAsks() {
        val answer = activity.requestPermissionsAsSingle(CAMERA).test()
        assertArrayEquals(arrayOf(CAMERA), asked.requestedPermissions)
        answer.assertNoValues()
        handleRequestPermissionsResult(asked.requestCode, intArrayOf(0))
        answer.assertResult(true)
    }

    private fun <T : Fragment> asks(fragment: T, ask: T.() -> Observable<Boolean>) {
        activity.fragmentManager.beginTransaction().add(fragment, null).commitNow()
        val answer = fragment.ask().test()
        // Fragment requests are read from the started activity-for-result intent, which carries
        // both the code and the permission names.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertArrayEquals(arrayOf(CAMERA), request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
        answer.assertNoValues()
        // A result of 0 is PERMISSION_GRANTED.
        handleRequestPermissionsResult(request.requestCode, intArrayOf(0))
        answer.assertResult(true)
    }

    @Test fun fragmentAsks() = asks(Fragment()) { requestPermissionsAsObservable(CAMERA) }

    @Test fun supportFragmentAsks() = asks(android.support.v4.app.Fragment()) { requestPermissionsAsObservable(CAMERA) }

    @Test fun grantedAnswersWithoutAsking() {
        shadowOf(activity.application).grantPermissions(CAMERA)
        activity.requestPermissionsAsSingle(CAMERA).test().assertResult(true)
        assertNull(asked)
    }

    @Test fun deniedEmptyOrOtherResults() {
        // One granted and one denied result, then no results at all; both must answer false.
        for (results in arrayOf(intArrayOf(0, -1), intArrayOf())) {
            val answer = activity.requestPermissionsAsSingle(CAMERA, "android.permission.RECORD_AUDIO").test()
            // A result for a neighbouring code, e.g. 1 while 0 waits, must leave this request
            // unanswered.
            handleRequestPermissionsResult(asked.requestCode + 1, intArrayOf(0))
            answer.assertNoValues()
            handleRequestPermissionsResult(asked.requestCode, results)
            answer.assertResult(false)
        }
    }
}
