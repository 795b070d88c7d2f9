/*
 * Keeps two observable maps: serviceInfoState holds, by key, each peer to dial with its optional
 * client id, and connectionStates holds connection status per client. Both update methods go
 * through MutableStateFlow.update, which retries on concurrent change, so writers do not lose each
 * other's entries.
 */
package io.github.galdalio.brivotra

import io.github.galdalio.brivotra.crdt.ClientIdentifier
import io.github.galdalio.brivotra.crdt.VectorClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

data class ServiceInfo(val clientId: ClientIdentifier?, val connectionInformation: ConnectionInformation)

// This program holds no server side, so serverConnected stays false.
data class ConnectionState(
    val clientConnected: Boolean = false,
    val serverConnected: Boolean = false,
    val vectorClock: VectorClock = VectorClock.empty(),
    val error: String? = null
)

class ConnectionManager {
    val serviceInfoState = MutableStateFlow(mapOf<String, ServiceInfo>())
    val connectionStates = MutableStateFlow(mapOf<ClientIdentifier, ConnectionState>())

    fun clientInfoUpdate(clientId: ClientIdentifier, vectorClock: VectorClock) = connectionStates.update {
        it + (clientId to (it[clientId] ?: ConnectionState()).copy(clientConnected = true, vectorClock = vectorClock, error = null))
    }

    /**
     * After a stop, the last recorded vector clock is kept and only the connected flag and error
     * change.
     */
    fun clientInfoConnectionStopped(clientId: ClientIdentifier, error: String?) = connectionStates.update {
        it + (clientId to (it[clientId] ?: ConnectionState()).copy(clientConnected = false, error = error))
    }
}
