package unnamed

/** Base of the request bodies sent over the realtime channel (quick exchange quote requests). */
open class BaseRequest : RequestParams
