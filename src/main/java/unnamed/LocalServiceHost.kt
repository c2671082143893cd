/*
 * Account data repository built directly on a LocalService, adding nothing of its own.
 */
package unnamed

class LocalServiceHost(localService: LocalService) : AccountDataRepository(localService) {
}
