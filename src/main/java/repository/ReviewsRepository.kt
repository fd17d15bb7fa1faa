/*
 * Empty repository that RepositoryViewModelFactory passes to ReviewsViewModel.
 */
package repository

import core.BaseRepository

class ReviewsRepository : BaseRepository()
