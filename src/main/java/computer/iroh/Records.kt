/*
 * Declares the value types that cross the boundary as copies: records with mutable fields, sealed
 * classes whose subclasses are the variants, and enums. EndpointOptions is lowered in
 * Endpoint.bind, PathSnapshot lists reach PathChangeCallback, and PathEvent values reach
 * PathEventCallback. Each type carries an empty companion object as a receiver for extension
 * functions.
 */
package computer.iroh

/**
 * How an endpoint is bound. Every field may be left out: without a secret key a new one is
 * generated, and only connections for one of the alpns (or of the protocols) are accepted.
 */
data class EndpointOptions(
    var preset: Preset? = null,
    var bindAddr: String? = null,
    var secretKey: ByteArray? = null,
    var alpns: List<ByteArray>? = null,
    var relayMode: RelayMode? = null,
    var protocols: Map<ByteArray, ProtocolCreator>? = null,
) {
    /**
     * The generated equals and hashCode compare secretKey, the arrays in alpns and the protocols
     * keys by array identity, so two options built from equal bytes are not equal.
     */
    companion object
}

/**
 * Counters here are signed Long, while PathStatsRecord uses ULong.
 */
data class ConnectionStats(
    var udpTxDatagrams: Long,
    var udpTxBytes: Long,
    var udpRxDatagrams: Long,
    var udpRxBytes: Long,
    var lostPackets: Long,
    var lostBytes: Long,
) {
    companion object
}

data class CounterStats(var `value`: UInt, var `description`: String) {
    companion object
}

/**
 * upnp, pcp and natPmp are nullable, so null stays distinct from false.
 */
data class DiagnosticsSummary(
    var endpointId: String,
    var directAddrs: List<String>,
    var irohVersion: String,
    var irohServicesVersion: String,
    var hasNetReport: Boolean,
    var upnp: Boolean?,
    var pcp: Boolean?,
    var natPmp: Boolean?,
) {
    companion object
}

data class PathStatsRecord(
    var rttMs: ULong,
    var udpTxDatagrams: ULong,
    var udpTxBytes: ULong,
    var udpRxDatagrams: ULong,
    var udpRxBytes: ULong,
    var cwnd: ULong,
    var congestionEvents: ULong,
    var lostPackets: ULong,
    var lostBytes: ULong,
    var currentMtu: UInt,
) {
    companion object
}

data class PathSnapshot(
    var id: String,
    var isSelected: Boolean,
    var remoteAddr: String,
    var isIp: Boolean,
    var isRelay: Boolean,
    var rttMs: ULong,
    var stats: PathStatsRecord,
) {
    companion object
}

sealed class PathEvent {
    data class Opened(val id: String, val remoteAddr: String, val localAddr: String) : PathEvent()

    /**
     * Only Closed carries a PathStatsRecord.
     */
    data class Closed(val id: String, val remoteAddr: String, val localAddr: String, val lastStats: PathStatsRecord) : PathEvent()

    data class Selected(val id: String, val remoteAddr: String, val localAddr: String) : PathEvent()

    data class Lagged(val missed: ULong) : PathEvent()

    companion object
}

/**
 * Where an incoming connection came from.
 */
sealed class IncomingAddr {
    data class Ip(val addr: String) : IncomingAddr()

    data class Relay(val url: String, val endpointId: EndpointId) : IncomingAddr()

    data class Custom(val description: String) : IncomingAddr()

    companion object
}

/**
 * Where an incoming connection arrived.
 */
sealed class IncomingLocalAddr {
    /**
     * Unlike IncomingAddr.Ip, the address here may be null, as may Custom's description.
     */
    data class Ip(val addr: String?) : IncomingLocalAddr()

    data class Relay(val url: String) : IncomingLocalAddr()

    data class Custom(val description: String?) : IncomingLocalAddr()

    companion object
}

/**
 * Declaration order fixes the ordinals 0 to 4 and the result of compareTo, so TRACE < ERROR.
 */
enum class LogLevel {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR;

    companion object
}

enum class IrohErrorKind {
    BIND,
    CONNECT,
    STREAM,
    INVALID_INPUT,
    SERVICES;

    companion object
}
