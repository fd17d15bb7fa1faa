/*
 * Checks that RepositoryViewModelFactory builds each of the seven view models over the exact
 * repository it was given. It also checks that the factory throws for a view model it doesn't list
 * or for a repository of the wrong type.
 */
package base

import com.appmysite.baselibrary.utils.NetworkViewModel

import org.junit.Assert.assertSame
import org.junit.Test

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

class RepositoryViewModelFactoryTest {
    @Test
    fun makesEachViewModelOverItsRepository() {
        for ((repository, modelClass) in listOf(
            SplashRepository() to SplashViewModel::class.java,
            LoginRepository() to LoginViewModel::class.java,
            ProductDetailsRepository() to ProductDetailsViewModel::class.java,
            ReviewsRepository() to ReviewsViewModel::class.java,
            ProfileRepository() to ProfileViewModel::class.java,
            CartRepository() to CartViewModel::class.java,
            BookmarkRepository() to BookmarkViewModel::class.java
        )) {
            val viewModel = RepositoryViewModelFactory(repository).create(modelClass)
            // getRepository is the getter Kotlin generates for the repository property; it is read
            // by reflection because modelClass is only a Class.
            assertSame(repository, modelClass.getMethod("getRepository").invoke(viewModel))
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun unlistedViewModelThrows() {
        // NetworkViewModel is not one the factory knows, so IllegalArgumentException is expected.
        RepositoryViewModelFactory(SplashRepository()).create(NetworkViewModel::class.java)
    }

    @Test(expected = ClassCastException::class)
    fun wrongRepositoryThrows() {
        // A LoginRepository given for CartViewModel is expected to fail its cast.
        RepositoryViewModelFactory(LoginRepository()).create(CartViewModel::class.java)
    }
}
