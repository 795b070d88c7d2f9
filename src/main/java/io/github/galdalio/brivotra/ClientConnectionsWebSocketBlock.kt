/*
 * Opens one WebSocket connection for a client to the first configured host and port, with
 * ClientConnectionsWebSocketSession running the session, then reports the end to the connection
 * manager with the exception text if one was thrown. The class is itself a suspend block over a
 * CoroutineScope, so it can be passed wherever such a block is expected.
 */
package io.github.galdalio.brivotra

import io.github.galdalio.brivotra.crdt.ClientIdentifier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope

internal class ClientConnectionsWebSocketBlock(
    private val httpClient: HttpClient,
    private val connectionInformation: ConnectionInformation,
    private val connections: ClientConnections,
    private val clientIdentifier: ClientIdentifier
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reported once when the connection ends; null means it ended without an exception
        var error: String? = null
        try {
            // An empty hosts list makes first() throw here inside the try, so it is reported like
            // any other connection failure.
            httpClient.webSocket(
                method = HttpMethod.Get,
                host = connectionInformation.hosts.first(),
                port = connectionInformation.port,
                path = "/ws/${connections.repository.clientIdentifier.name}?supportProtobuf=true",
                block = ClientConnectionsWebSocketSession(connections, clientIdentifier)
            )
        } catch (exception: Exception) {
            // toString() keeps the exception's class name along with its message.
            error = exception.toString()
        } finally {
            // Runs whether the session ended normally or threw, so the manager is told exactly
            // once.
            connections.connectionManager.clientInfoConnectionStopped(clientIdentifier, error)
        }
    }
}
