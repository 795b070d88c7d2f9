/*
 * Keeps a merged history of stamped actions and rebuilds everything derived from it after each
 * insert. addAction stamps a local action and passes it to insert, which merges, deduplicates,
 * re-sorts, recounts the clock and refolds state from initialState. All three methods lock on the
 * repository, so history, clock and state change together.
 */
package io.github.galdalio.brivotra.crdt

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class Repository<A, S>(val clientIdentifier: ClientIdentifier, private val initialState: S, private val reduce: (S, A) -> S) {
    // Sorted by lamport time, then client name: the one order that every device folds.
    private var history = listOf<StampedAction<A>>()

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState

    private val mutableVectorClock = MutableStateFlow(VectorClock.empty())
    val vectorClock: StateFlow<VectorClock> = mutableVectorClock

    fun addAction(action: A) = synchronized(this) {
        // History holding lamports 1 and 4 gives 5.
        val lamport = (history.maxOfOrNull { it.lamport } ?: 0) + 1
        // With three own actions counted in the clock, the new action gets counter 4.
        insert(listOf(StampedAction(clientIdentifier, vectorClock.value[clientIdentifier] + 1, lamport, action)))
    }

    fun insert(actions: List<StampedAction<A>>) = synchronized(this) {
        // distinctBy keeps the first entry per client and counter, so a re-sent action is dropped.
        history = (history + actions).distinctBy { it.clientIdentifier to it.counter }
            .sortedWith(compareBy({ it.lamport }, { it.clientIdentifier.name }))
        mutableVectorClock.value = VectorClock(history.groupingBy { it.clientIdentifier.name }.eachCount())
        mutableState.value = history.fold(initialState) { state, stamped -> reduce(state, stamped.action) }
    }

    fun actionsMissingFrom(vectorClock: VectorClock) = synchronized(this) {
        // An empty clock reads 0 for every client, so it returns the whole history.
        history.filter { it.counter > vectorClock[it.clientIdentifier] }
    }
}
