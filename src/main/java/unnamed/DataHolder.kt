package unnamed

/**
 * The ID photo step's holder of the app data (the remote config with the allowed file
 * extensions).
 */
class DataHolder(val appDataService: RemoteConfigManager)
