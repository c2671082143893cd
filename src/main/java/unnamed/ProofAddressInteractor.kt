package unnamed

/**
 * Passes its services to the base repository and adds only a key.
 */
class ProofAddressInteractor(
    localService: LocalService,
    appDataService: RemoteConfigManager,
    networkService: ApiService2
) : AccountDataRepository(networkService, localService, appDataService)
{
    val proofAddressKey = "proof_address"

}
