/*
 * Watches connection states and service info together and, for each service with a client id but
 * no live client or server connection, records an empty vector clock for that client and launches
 * a WebSocket block in the given scope. All launched blocks share one WebSockets-enabled
 * HttpClient, which is closed when the combined flow completes. After each batch the collector
 * waits 4000 ms before taking the next combined value.
 */
package io.github.galdalio.brivotra

import io.github.galdalio.brivotra.crdt.Repository
import io.github.galdalio.brivotra.crdt.VectorClock
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.WebSockets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class ClientConnections(val repository: Repository<Action, State>, val connectionManager: ConnectionManager) {
    suspend fun run(scope: CoroutineScope) {
        val httpClient = HttpClient {
            install(WebSockets)
        }

        connectionManager.connectionStates.combine(connectionManager.serviceInfoState) { connections, services ->
            services.mapValues { it.value to connections[it.value.clientId] }
                .filter { it.value.first.clientId != null }
                .filter {
                    // A device qualifies when it has no connection entry, or has one with neither
                    // flag set; the null check on the left guards the !!.
                    it.value.second == null || !(it.value.second!!.clientConnected || it.value.second!!.serverConnected)
                }
        }.onCompletion { httpClient.close() }.collect { devices ->
            for (device in devices) {
                val connectionInformation = device.value.first.connectionInformation
                // Non-null because services with a null clientId were filtered out above.
                val clientIdentifier = device.value.first.clientId!!

                connectionManager.clientInfoUpdate(clientIdentifier, VectorClock.empty())

                scope.launch(
                    block = ClientConnectionsWebSocketBlock(
                        httpClient,
                        connectionInformation,
                        this@ClientConnections,
                        clientIdentifier
                    )
                )
            }

            // Suspends the collector, so state changes during these 4 seconds are handled only in
            // the next pass.
            delay(4000)
        }
    }
}
