/*
 * Follows the launcher start chain. WelcomeVideoActivity plays the splash described by the backend
 * and starts IttActivity, which then starts MainActivity. Each hop is taken from
 * AppDriver.nextStartedActivity and launched by hand. The test ends by checking that the bottom
 * navigation opens on the legacy channels tab.
 */
package com.pelreto.rudoplaylist

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    @Test
    fun launcherPlaysSplashThenInterstitialThenMain() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.applicaster.pe.frecuencia", WelcomeVideoActivity::class.java.name)
        val welcome = AppDriver.launch(launcher).get() as WelcomeVideoActivity

        val itt = AppDriver.nextStartedActivity()
        assertEquals(IttActivity::class.java.name, itt?.component?.className)
        // The splash came from the stand-in's ad_splash.json and went on when its video ended.
        assertEquals("https://cdn.streaming.example/assets/app/splash.mp4", welcome.viewModel.info.value?.videoUrl)
        // isFinishing shows that the splash closed itself after starting the next screen.
        assertTrue(welcome.isFinishing)

        // The interstitial's instance is not needed, only the intent it starts.
        AppDriver.launch(itt!!)
        val main = AppDriver.nextStartedActivity()
        assertEquals(MainActivity::class.java.name, main?.component?.className)

        val mainActivity = AppDriver.launch(main!!).get()
        val nav = mainActivity.findViewById<BottomNavigationView>(R.id.nav_view)!!
        assertNotNull(nav.menu.findItem(R.id.navigation_legacy_channels))
        assertEquals(R.id.navigation_legacy_channels, nav.selectedItemId)
    }
}
