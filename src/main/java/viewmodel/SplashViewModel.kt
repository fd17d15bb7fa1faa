/*
 * View model that only exposes the SplashRepository it was built with.
 */
package viewmodel

import androidx.lifecycle.ViewModel

import repository.SplashRepository

class SplashViewModel(val repository: SplashRepository) : ViewModel()
