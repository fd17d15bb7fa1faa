package core

/** Base of every repository that RepositoryViewModelFactory hands to a view model. */
abstract class BaseRepository
