package unnamed

import io.reactivex.Scheduler

/**
 * The nationality step's data manager; schedulerProvider is the scheduler its work runs on.
 */
class NationalityRepository(apiService: NetworkService, val schedulerProvider: Scheduler, preferences: LocalService) :
        DocumentDataManager(apiService, preferences)
