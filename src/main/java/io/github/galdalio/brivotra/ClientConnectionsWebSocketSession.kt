/*
 * Bridges a client WebSocket session and MessageHandler through two rendezvous channels. A watcher
 * coroutine, a frame reader and a frame writer are launched on the session, while
 * MessageHandler.run consumes receiveChannel and produces into sendChannel. invoke returns only
 * after run finishes and sendChannel is closed.
 */
package io.github.galdalio.brivotra

import io.github.galdalio.brivotra.crdt.ClientIdentifier
import io.github.galdalio.brivotra.crdt.Message
import io.github.galdalio.brivotra.crdt.MessageHandler
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// Runs one client WebSocket session: incoming binary frames go to the message handler,
// outgoing messages are sent as binary frames.
internal class ClientConnectionsWebSocketSession(
    private val connections: ClientConnections,
    private val clientIdentifier: ClientIdentifier
) : suspend (DefaultClientWebSocketSession) -> Unit {
    override suspend fun invoke(session: DefaultClientWebSocketSession) {
        var supportProtobuf = false

        // Unbuffered: each send suspends until the handler or writer takes the message, so a slow
        // consumer holds back frame reading.
        val receiveChannel = Channel<Message<Action>>()
        val sendChannel = Channel<Message<Action>>()

        session.launch {
            session.closeReason.await()
            // Gives the handler a stop signal even when the session ends without a Close frame; a
            // Close frame can make two StopConnection messages arrive.
            receiveChannel.send(Message.StopConnection(Unit))
        }

        session.launch {
            for (frame in session.incoming) {
                // Text, Ping and Pong frames become null and are dropped.
                val message: Message<Action>? = when (frame) {
                    is Frame.Text -> null
                    is Frame.Binary -> {
                        supportProtobuf = true
                        Encoders.decodePb(frame.data)
                    }

                    is Frame.Close -> Message.StopConnection(Unit)
                    is Frame.Ping -> null
                    is Frame.Pong -> null
                }

                // The client's vector clock is updated before the message reaches the handler.
                if (message is Message.CurrentState) {
                    connections.connectionManager.clientInfoUpdate(clientIdentifier, message.vectorClock)
                }

                if (message != null) {
                    receiveChannel.send(message)
                }
            }
        }
        session.launch {
            for (message in sendChannel) {
                session.send(Frame.Binary(true, Encoders.encodePb(message)))
            }
        }

        MessageHandler(connections.repository).run(session, receiveChannel, sendChannel)
        // Closing ends the writer's loop over sendChannel so that coroutine can finish.
        sendChannel.close()
    }
}
