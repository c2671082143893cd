/*
 * Account data repository that adds only a fixed proof address key string.
 */
package unnamed

class ProofAddressInteractor(
    localService: LocalService,
    appDataService: RemoteConfigManager,
    networkService: NetworkService
) : AccountDataRepository(networkService, localService, appDataService)
{
    val proofAddressKey = "proof_address"

}
