/*
 * Stacks screens in one container with no back stack: adding hides the current top, and removing
 * shows the next one down, then tells it that it is visible again. It also hands the
 * activity-scoped NetworkViewModel a NetworkManager, and lets screens set the bottom bar's
 * visibility and the title bar's back button.
 */
package app.awupskillx.android.ui.activities

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.awupskillx.android.R
import app.awupskillx.android.network.NetworkManager

import base.BaseFragment

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener

/** Hosts screens stacked in one container, under a title bar and over a bottom bar. */
class HomeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        ViewModelProvider(this)[NetworkViewModel::class.java].networkConnection = NetworkManager(this)
    }

    fun addFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.lastOrNull()?.let { transaction.hide(it) }
        transaction.add(R.id.container, fragment).commit()
    }

    fun removeFragment(fragment: Fragment) {
        // The topmost fragment other than the one leaving, matched by identity; null if the
        // leaving screen was the only one.
        val top = supportFragmentManager.fragments.lastOrNull { it !== fragment }
        val transaction = supportFragmentManager.beginTransaction().remove(fragment)
        top?.let { transaction.show(it) }
        // Committed at once so that the screen below is already shown when onVisibleAgain runs.
        transaction.commitNow()
        (top as? OnSubFragmentVisibleListener)?.onVisibleAgain()
    }

    fun setBottomBarVisibility(visibility: Int) {
        requireViewById<View>(R.id.bottom_bar).visibility = visibility
    }

    fun onBottomNavigationBack() {
        finish()
    }

    fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        // Pressing the button sends the given screen back, but only if it is a BaseFragment.
        requireViewById<AMSTitleBar>(R.id.title_bar).setLeftButton(leftButton) {
            (fragment as? BaseFragment<*, *, *>)?.navigateBack()
        }
    }
}
