/*
 * Robolectric tests that check which activity SplashActivity opens once its delay ends, with and
 * without a saved login in Preferences.
 */
package com.zenrarex.dealerdispenser.view

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenrarex.dealerdispenser.model.LoginData
import com.zenrarex.dealerdispenser.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class SplashActivityTest {

    /**
     * setup() runs the activity through create, start and resume. The main looper is then advanced
     * 2400 ms with nothing started, and then 100 ms more, so the next screen must open after 2400
     * ms but by 2500 ms.
     */
    private fun nextScreenAfterSplash(): String? {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun opensLoginAfterTheSplashWhenNobodyIsLoggedIn() {
        assertEquals(LoginActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun opensMainWhenPreferencesHoldALogin() {
        // A saved LoginData with token "token" is enough to choose MainActivity. The other test
        // relies on Robolectric giving each test fresh preferences.
        Preferences.setLoggedInUser(ApplicationProvider.getApplicationContext(), LoginData("token", null))
        assertEquals(MainActivity::class.java.name, nextScreenAfterSplash())
    }
}
