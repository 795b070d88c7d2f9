// Stand-in for another device's server side, which is not in this project: a ktor WebSocket server
// at /ws/{clientId} that syncs a Repository of its own through the project's MessageHandler.
package io.github.galdalio.brivotra

import io.github.galdalio.brivotra.crdt.ClientIdentifier
import io.github.galdalio.brivotra.crdt.Message
import io.github.galdalio.brivotra.crdt.MessageHandler
import io.github.galdalio.brivotra.crdt.Repository
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

fun peerRepository(name: String, characters: List<String>) =
    Repository(ClientIdentifier(name), State(), State::reduce).apply {
        characters.map { it.split(':') }.forEach { addAction(Action.AddCharacter(it[0], it[1].toInt())) }
    }

fun peerServer(port: Int, repository: Repository<Action, State>) = embeddedServer(CIO, port, "127.0.0.1") {
    install(WebSockets)
    routing {
        webSocket("/ws/{clientId}") {
            val received = Channel<Message<Action>>()
            val sent = Channel<Message<Action>>()
            launch {
                for (frame in incoming) received.send(Encoders.decodePb(frame.data))
                received.send(Message.StopConnection(Unit))
            }
            launch { for (message in sent) send(Frame.Binary(true, Encoders.encodePb(message))) }
            MessageHandler(repository).run(this, received, sent)
            sent.close()
        }
    }
}

fun main(args: Array<String>) {
    val repository = peerRepository(args[1], args.drop(2))
    val server = peerServer(args[0].toInt(), repository)
    server.application.launch { repository.state.collect(::println) }
    server.start(wait = true)
}
