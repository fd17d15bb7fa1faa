/*
 * View model that only exposes the BookmarkRepository it was built with.
 */
package viewmodel

import androidx.lifecycle.ViewModel

import repository.BookmarkRepository

class BookmarkViewModel(val repository: BookmarkRepository) : ViewModel()
