/*
 * Lays out the shared container and puts the splash screen in it on a fresh start.
 */
package app.awupskillx.android

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import fragments.SplashFragment

/** The launcher: shows the first screen in R.id.container. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // The fragment manager restores the screen on re-creation, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, SplashFragment()).commit()
        }
    }
}
