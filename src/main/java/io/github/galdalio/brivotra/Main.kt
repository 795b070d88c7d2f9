/*
 * Starts one client: args[0] is this device's id and each later argument is clientId@host:port or
 * host:port, stored as a ServiceInfo keyed by the raw argument. Every state and connection change
 * is printed.
 */
package io.github.galdalio.brivotra

import io.github.galdalio.brivotra.crdt.ClientIdentifier
import io.github.galdalio.brivotra.crdt.Repository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>) = runBlocking {
    val repository = Repository(ClientIdentifier(args[0]), State(), State::reduce)
    val connectionManager = ConnectionManager()
    connectionManager.serviceInfoState.value = args.drop(1).associateWith {
        val (host, port) = it.substringAfter('@').split(':')
        val clientId = it.substringBefore('@', "").ifEmpty { null }?.let(::ClientIdentifier)
        ServiceInfo(clientId, ConnectionInformation(port.toInt(), listOf(host)))
    }
    launch { repository.state.collect(::println) }
    launch { connectionManager.connectionStates.collect(::println) }
    ClientConnections(repository, connectionManager).run(this)
}
