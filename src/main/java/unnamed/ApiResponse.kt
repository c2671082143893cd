package unnamed

/**
 * Base of the quick-exchange service responses (session, payload).
 */
open class ApiResponse
