/*
 * Runs one sync session over a channel pair: it announces each vector clock the repository
 * reaches, answers a peer's clock with the actions that peer lacks, and inserts actions it
 * receives. The loop ends when incoming closes or StopConnection arrives, then the announcer is
 * cancelled.
 */
package io.github.galdalio.brivotra.crdt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

class MessageHandler<A, S>(private val repository: Repository<A, S>) {
    suspend fun run(scope: CoroutineScope, incoming: ReceiveChannel<Message<A>>, outgoing: SendChannel<Message<A>>) {
        // Collecting a StateFlow emits its current value at once, so this side's clock goes out
        // without waiting for a change.
        val announcer = scope.launch { repository.vectorClock.collect { outgoing.send(Message.CurrentState(it)) } }
        for (message in incoming) {
            when (message) {
                is Message.CurrentState -> {
                    val missing = repository.actionsMissingFrom(message.vectorClock)
                    if (missing.isNotEmpty()) outgoing.send(Message.Actions(missing))
                    // The peer only sends what it learns that this repository lacks.
                    if (message.vectorClock.holdsMoreThan(repository.vectorClock.value)) {
                        outgoing.send(Message.CurrentState(repository.vectorClock.value))
                    }
                }

                is Message.Actions -> repository.insert(message.actions)
                is Message.StopConnection -> break
            }
        }
        announcer.cancel()
    }
}
