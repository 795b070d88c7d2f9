/*
 * Folds serializable actions into an immutable State: reduce returns a copy with the
 * AddCharacter's name and initiative appended as the last Character, without sorting by
 * initiative.
 */
package io.github.galdalio.brivotra

import kotlinx.serialization.Serializable

@Serializable
sealed class Action {
    @Serializable
    data class AddCharacter(val name: String, val initiative: Int) : Action()
}

data class Character(val name: String, val initiative: Int)

data class State(val characters: List<Character> = emptyList()) {
    fun reduce(action: Action) = when (action) {
        is Action.AddCharacter -> copy(characters = characters + Character(action.name, action.initiative))
    }
}
