/*
 * An AccountDataRepository that also uses the realtime socket manager as its rate stream service.
 */
package unnamed

class DualServiceSource(networkService: NetworkService, localService: LocalService, realtimeService: RealtimeSocketManager) : AccountDataRepository(networkService, localService) {
    init {
        rateStreamService = realtimeService
    }
}
