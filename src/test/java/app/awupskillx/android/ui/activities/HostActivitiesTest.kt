/*
 * Tests the host activities under Robolectric. It covers how HomeActivity stacks and removes
 * screens and reacts to back presses, the title bar and the bottom bar, and that MainActivity and
 * AuthActivity keep added screens on the back stack.
 */
package app.awupskillx.android.ui.activities

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.awupskillx.android.MainActivity
import app.awupskillx.android.R
import app.awupskillx.android.network.API

import base.BaseFragment

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel

import fragments.SplashFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import repository.LoginRepository

import viewmodel.LoginViewModel

@RunWith(RobolectricTestRunner::class)
class HostActivitiesTest {
    /**
     * Minimal BaseFragment over LoginViewModel whose view is a bare View, so no layout is needed.
     */
    class Screen : BaseFragment<LoginViewModel, ViewBinding, LoginRepository>() {
        override val viewModelClass = LoginViewModel::class.java

        override fun createRepository() = LoginRepository()

        override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
            val root = View(inflater.context)
            return ViewBinding { root }
        }
    }

    /**
     * Runs queued main-looper work so that committed transactions take effect before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun homeStacksScreensAndBackShowsTheOneBelow() {
        val home = home()
        val splash = SplashFragment()
        val first = Screen()
        val second = Screen()
        // Each screen adds the next through its own addFragment, which is expected to reach
        // HomeActivity and hide the screen below.
        home.addFragment(splash)
        idle()
        splash.addFragment(first)
        idle()
        first.addFragment(second)
        idle()
        assertTrue(splash.isHidden && first.isHidden && second.isVisible)
        val bottomBar = home.requireViewById<View>(R.id.bottom_bar)

        // Hidden by hand so the test can see back show it again over the plain screen and keep it
        // hidden over the splash screen, a FullScreenFragment.
        bottomBar.visibility = View.GONE
        // Back is expected to remove the top screen through removeFragment, whose commitNow means
        // no idle() is needed before the asserts.
        home.onBackPressedDispatcher.onBackPressed()
        assertFalse(second.isAdded)
        assertTrue(first.isVisible)
        assertEquals(View.VISIBLE, bottomBar.visibility)

        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(splash.isVisible)
        assertEquals(View.GONE, bottomBar.visibility)
    }

    @Test
    fun titleBarBackTakesTheScreenBack() {
        val home = home()
        val first = Screen()
        val second = Screen()
        home.addFragment(first)
        home.addFragment(second)
        idle()
        // Expected to be true. NetworkManager sets its value only in onActive, so this relies on
        // something observing networkConnection.
        assertEquals(true, ViewModelProvider(home)[NetworkViewModel::class.java].networkConnection?.value)
        val titleBar = home.requireViewById<AMSTitleBar>(R.id.title_bar)
        // The left button shows the LeftButtonType's name, so BACK means a screen set the button
        // with BACK.
        assertEquals("BACK", titleBar.leftButton.text)
        titleBar.leftButton.performClick()
        assertFalse(second.isAdded)
        assertTrue(first.isVisible)
    }

    @Test
    fun backOnScreenFromBottomBarFinishesHome() {
        val home = home()
        // FROM_BOTTOM marks a screen opened from the bottom bar; back on such a screen is expected
        // to finish HomeActivity.
        home.addFragment(Screen().apply { arguments = bundleOf(API.FROM_BOTTOM to true) })
        idle()
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun addFragmentInMainActivityGoesToContainerOnBackStack() {
        // In MainActivity, addFragment is expected to replace what the container shows and add one
        // back-stack entry. Back then restores the splash screen, and a second back finishes the
        // activity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Screen()
        val splash = main.supportFragmentManager.findFragmentById(R.id.container) as SplashFragment
        splash.addFragment(screen)
        idle()
        assertSame(screen, main.supportFragmentManager.findFragmentById(R.id.container))
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(screen.isAdded)
        assertSame(splash, main.supportFragmentManager.findFragmentById(R.id.container))
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun authActivityShowsAddedScreen() {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val first = Screen()
        val second = Screen()
        auth.addFragment(first)
        idle()
        first.addFragment(second)
        idle()
        assertTrue(second.isVisible)
        // One entry per addFragment, since AuthActivity puts each screen on the back stack.
        assertEquals(2, auth.supportFragmentManager.backStackEntryCount)

        auth.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(second.isAdded)
        assertTrue(first.isVisible)
    }
}
