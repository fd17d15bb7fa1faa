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
        val splash = SplashRepository()
        assertSame(splash, RepositoryViewModelFactory(splash).create(SplashViewModel::class.java).repository)
        val login = LoginRepository()
        assertSame(login, RepositoryViewModelFactory(login).create(LoginViewModel::class.java).repository)
        val details = ProductDetailsRepository()
        assertSame(details, RepositoryViewModelFactory(details).create(ProductDetailsViewModel::class.java).repository)
        val reviews = ReviewsRepository()
        assertSame(reviews, RepositoryViewModelFactory(reviews).create(ReviewsViewModel::class.java).repository)
        val profile = ProfileRepository()
        assertSame(profile, RepositoryViewModelFactory(profile).create(ProfileViewModel::class.java).repository)
        val cart = CartRepository()
        assertSame(cart, RepositoryViewModelFactory(cart).create(CartViewModel::class.java).repository)
        val bookmark = BookmarkRepository()
        assertSame(bookmark, RepositoryViewModelFactory(bookmark).create(BookmarkViewModel::class.java).repository)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unlistedViewModelThrows() {
        RepositoryViewModelFactory(SplashRepository()).create(NetworkViewModel::class.java)
    }

    @Test(expected = ClassCastException::class)
    fun wrongRepositoryThrows() {
        RepositoryViewModelFactory(LoginRepository()).create(CartViewModel::class.java)
    }
}
