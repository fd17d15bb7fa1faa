/*
 * Splash screen over SplashViewModel and a new SplashRepository; setting up its views saves the
 * default language taken from the kept settings.
 */
package fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import app.awupskillx.android.R

import base.BaseFragment

import repository.SplashRepository

import viewmodel.SplashViewModel

/** The first screen that MainActivity shows. */
class SplashFragment : BaseFragment<SplashViewModel, ViewBinding, SplashRepository>(), FullScreenFragment {
    override val viewModelClass = SplashViewModel::class.java

    override fun createRepository() = SplashRepository()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_splash, container, false)
        // ViewBinding has the single method getRoot, so this lambda supplies the inflated layout.
        return ViewBinding { root }
    }

    override fun setupViews() {
        saveDefaultLanguage()
    }
}
