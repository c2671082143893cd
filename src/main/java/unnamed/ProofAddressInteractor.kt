package unnamed

/**
 * Passes its services to the base repository and adds only a key.
 */
class ProofAddressInteractor(
    val localService: LocalService,
    appDataService: RemoteConfigManager,
    val networkService: ApiService2
) : AccountDataRepository(networkService, localService, appDataService)
{
    val proofAddressKey = "proof_address"

}
