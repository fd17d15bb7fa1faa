/*
 * Empty repository that RepositoryViewModelFactory passes to BookmarkViewModel.
 */
package repository

import core.BaseRepository

class BookmarkRepository : BaseRepository()
