/*
 * Builds view models for BaseFragment by matching the requested class against a fixed list and
 * passing in the shared repository, cast to that view model's repository type. The first branch
 * whose class fits the request wins. An unlisted class raises IllegalArgumentException, and a
 * repository of the wrong type raises ClassCastException at the cast.
 */
package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import core.BaseRepository

import repository.BookmarkRepository
import repository.CartRepository
import repository.LoginRepository
import repository.ProductDetailsRepository
import repository.ProfileRepository
import repository.ReviewsRepository
import repository.SplashRepository

import viewmodel.BookmarkViewModel
import viewmodel.CartViewModel
import viewmodel.LoginViewModel
import viewmodel.ProductDetailsViewModel
import viewmodel.ProfileViewModel
import viewmodel.ReviewsViewModel
import viewmodel.SplashViewModel

//This factory class will always instantiate ViewModel with Repository
class RepositoryViewModelFactory(private val repository: BaseRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Each cast to T holds because modelClass.isAssignableFrom(X) is true only when X equals or
     * extends the requested class, so the constructed instance is always a T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel(repository as SplashRepository) as T
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(repository as LoginRepository) as T
            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) -> ProductDetailsViewModel(repository as ProductDetailsRepository) as T
            modelClass.isAssignableFrom(ReviewsViewModel::class.java) -> ReviewsViewModel(repository as ReviewsRepository) as T
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel(repository as ProfileRepository) as T
            modelClass.isAssignableFrom(CartViewModel::class.java) -> CartViewModel(repository as CartRepository) as T
            modelClass.isAssignableFrom(BookmarkViewModel::class.java) -> BookmarkViewModel(repository as BookmarkRepository) as T
            else -> throw IllegalArgumentException("------ViewModel Class not found!")
        }
    }
}
