/*
 * Maps client names to action counts; an absent client reads as 0, and holdsMoreThan is true when
 * any entry here exceeds the other's.
 */
package io.github.galdalio.brivotra.crdt

import kotlinx.serialization.Serializable

@Serializable
data class ClientIdentifier(val name: String)

@Serializable
data class VectorClock(val counters: Map<String, Int>) {
    operator fun get(clientIdentifier: ClientIdentifier) = counters[clientIdentifier.name] ?: 0

    fun holdsMoreThan(other: VectorClock) = counters.any { it.value > (other.counters[it.key] ?: 0) }

    companion object {
        fun empty() = VectorClock(emptyMap())
    }
}
