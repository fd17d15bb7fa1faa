/*
 * Empty repository behind SplashViewModel on the splash screen.
 */
package repository

import core.BaseRepository

class SplashRepository : BaseRepository()
