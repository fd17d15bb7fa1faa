/*
 * Empty repository that RepositoryViewModelFactory passes to LoginViewModel.
 */
package repository

import core.BaseRepository

class LoginRepository : BaseRepository()
