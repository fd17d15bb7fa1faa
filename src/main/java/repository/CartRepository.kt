/*
 * Empty repository that RepositoryViewModelFactory passes to CartViewModel.
 */
package repository

import core.BaseRepository

class CartRepository : BaseRepository()
