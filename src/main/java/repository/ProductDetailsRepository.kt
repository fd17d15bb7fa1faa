/*
 * Empty repository that RepositoryViewModelFactory passes to ProductDetailsViewModel.
 */
package repository

import core.BaseRepository

class ProductDetailsRepository : BaseRepository()
