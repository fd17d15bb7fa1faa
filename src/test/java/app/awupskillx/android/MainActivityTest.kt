/*
 * Starts MainActivity under Robolectric with settings JSON kept in preferences. It then checks the
 * splash screen, its view model and repository, and the default language name and title the screen
 * saves.
 */
package app.awupskillx.android

import android.content.Context

import fragments.SplashFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import repository.SplashRepository

import viewmodel.SplashViewModel

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Stores the settings (a null value removes the key), starts the activity through resume, and
     * returns the splash screen found in its container.
     */
    private fun start(settings: String?): SplashFragment {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // Uses commit so the write finishes before the activity is built.
        preferences.edit().putString("settingsData", settings).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as SplashFragment
    }

    private fun saved(key: String) = RuntimeEnvironment.getApplication()
        .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(key, null)

    @Test
    fun startShowsSplashScreenWithItsViewModel() {
        val splash = start(null)
        assertTrue(splash.isVisible)
        assertTrue(splash.viewModel is SplashViewModel)
        assertTrue(splash.viewModel.repository is SplashRepository)
    }

    @Test
    fun defaultLanguageIsSavedFromSettings() {
        // Each start builds a new activity whose new splash screen saves the language from the
        // settings stored just before it.
        start("""{"general1":{"default_language":"en_US"}}""")
        assertEquals("English (UK)", saved("defLanguageName"))
        assertEquals("English (UK)", saved("defLanguageTitle"))

        start("""{"general1":{"default_language":"zhHans_CN"}}""")
        assertEquals("Chinese (Simplified)", saved("defLanguageName"))
        assertEquals("简体中文", saved("defLanguageTitle"))
    }

    @Test
    fun noMatchingLanguageSavesNothing() {
        // Calls saveDefaultLanguage again directly: both an unmatched code and missing settings
        // return an empty string.
        assertEquals("", start("""{"general1":{"default_language":"xx_YY"}}""").saveDefaultLanguage())
        assertEquals(null, saved("defLanguageName"))
        assertEquals("", start(null).saveDefaultLanguage())
    }
}
