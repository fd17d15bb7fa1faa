/*
 * Empty repository that RepositoryViewModelFactory passes to ProfileViewModel.
 */
package repository

import core.BaseRepository

class ProfileRepository : BaseRepository()
