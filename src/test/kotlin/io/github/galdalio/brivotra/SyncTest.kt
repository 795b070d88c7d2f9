/*
 * Drives ClientConnections against two local peer servers, a port with no listener and a listening
 * socket given no client id, then checks that Repository merges the same actions alike in any
 * order.
 */
package io.github.galdalio.brivotra

import io.github.galdalio.brivotra.crdt.ClientIdentifier
import io.github.galdalio.brivotra.crdt.VectorClock
import java.net.ServerSocket
import java.net.SocketTimeoutException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class SyncTest {
    @Test
    fun clientConnectionsSyncWithEveryDialablePeerAndRecordStops() = runBlocking {
        // This socket is bound but never accepts; its port gets a null client id, and the final
        // check finds no connection waiting on it.
        val anonymous = ServerSocket(0)
        // The three ports are freed at once; index 2 gets no server, so the "dead" peer fails, and
        // index 3 is the anonymous socket.
        val ports = List(3) { ServerSocket(0).use { it.localPort } } + anonymous.localPort
        val peers = listOf(peerRepository("first", listOf("Goblin:12")), peerRepository("second", listOf("Orc:8")))
        val servers = peers.mapIndexed { index, peer -> peerServer(ports[index], peer).start() }
        val repository = peerRepository("me", listOf("Hero:15"))
        val connectionManager = ConnectionManager()
        // Keys are "0" to "3", paired with ids first, second, dead and none.
        connectionManager.serviceInfoState.value = listOf("first", "second", "dead", null).withIndex().associate {
            "${it.index}" to ServiceInfo(it.value?.let(::ClientIdentifier), ConnectionInformation(ports[it.index], listOf("127.0.0.1")))
        }
        val job = launch { ClientConnections(repository, connectionManager).run(this) }

        withTimeout(20_000) {
            // The second stand-in gets Goblin only through this device.
            for (peer in peers + repository) peer.state.first { it.characters.size == 3 }
            // A clock of size 3 means the peer has counts for me, first and second.
            connectionManager.connectionStates.first { states ->
                peers.all { states[it.clientIdentifier]?.run { clientConnected && vectorClock.counters.size == 3 } == true } &&
                    states[ClientIdentifier("dead")]?.run { !clientConnected && error != null } == true
            }
            servers.forEach { it.stop() }
            // Once servers stop, both peers must be recorded as disconnected.
            connectionManager.connectionStates.first { states -> peers.all { states[it.clientIdentifier]?.clientConnected == false } }
        }
        anonymous.soTimeout = 100
        assertFailsWith<SocketTimeoutException> { anonymous.accept() }
        job.cancel()
    }

    @Test
    fun repositoryMergesActionsAlikeWhateverTheirOrder() {
        // Goblin has counter 1, which the clock {a: 1} already holds, so only Orc (counter 2) and
        // Hero (counter 3) are returned.
        val actions = peerRepository("a", listOf("Goblin:12", "Orc:8", "Hero:15")).actionsMissingFrom(VectorClock(mapOf("a" to 1)))
        // Inserting the reversed list plus a duplicate of each must still yield one copy in
        // lamport order.
        val repository = peerRepository("b", listOf()).apply { insert(actions.reversed() + actions) }
        // Orc has lamport 2 and Hero lamport 3, so Orc comes first.
        assertEquals(listOf("Orc", "Hero"), repository.state.value.characters.map { it.name })
    }
}
