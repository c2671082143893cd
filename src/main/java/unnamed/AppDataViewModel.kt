package unnamed

/**
 * Holds no state of its own and hands the service to BaseViewModel.
 */
class AppDataViewModel constructor(appDataService:AppDataService ):BaseViewModel(appDataService) {
}
