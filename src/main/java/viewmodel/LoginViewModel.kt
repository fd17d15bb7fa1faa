/*
 * View model that only exposes the LoginRepository it was built with.
 */
package viewmodel

import androidx.lifecycle.ViewModel

import repository.LoginRepository

class LoginViewModel(val repository: LoginRepository) : ViewModel()
