package unnamed

import expo.modules.kotlin.exception.CodedException

/**
 * The iroh endpoint could not go online or reach another endpoint; it reaches JavaScript as
 * ERR_IROH with its message.
 */
class EndpointUnavailableException(message: String, cause: Throwable?) : CodedException("ERR_IROH", message, cause)
