package unnamed

/**
 * The remote config service under the name DashboardViewModel takes it.
 */
typealias WalletService = RemoteConfigManager
