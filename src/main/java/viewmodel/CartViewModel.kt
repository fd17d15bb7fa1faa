/*
 * View model that only exposes the CartRepository it was built with.
 */
package viewmodel

import androidx.lifecycle.ViewModel

import repository.CartRepository

class CartViewModel(val repository: CartRepository) : ViewModel()
