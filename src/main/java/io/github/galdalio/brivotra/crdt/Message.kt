package io.github.galdalio.brivotra.crdt

import kotlinx.serialization.Serializable

// The counter numbers one client's actions; lamport orders all actions alike on every device.
@Serializable
data class StampedAction<A>(val clientIdentifier: ClientIdentifier, val counter: Int, val lamport: Int, val action: A)

/**
 * Because A is covariant, a subclass of Message<Nothing> fits any Message<A>.
 */
@Serializable
sealed class Message<out A> {
    @Serializable
    data class CurrentState(val vectorClock: VectorClock) : Message<Nothing>()

    @Serializable
    data class Actions<A>(val actions: List<StampedAction<A>>) : Message<A>()

    @Serializable
    data class StopConnection(val unit: Unit) : Message<Nothing>()
}
