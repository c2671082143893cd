package unnamed

/**
 * Holds no state of its own and hands the service to AccountDataRepository.
 */
class AppDataViewModel constructor(appDataService:AppDataService ):AccountDataRepository(appDataService) {
}
