/*
 * Exposes each common string as a StringResource property of CommonMainString0, created on first
 * read through a matching private init function. Every init function hands string() a key plus a
 * byte offset and size. string() builds the id "string:" plus the key and one ResourceItem
 * pointing at that byte range of the shared strings.commonMain.cvr file.
 */
package brivotra.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
internal object CommonMainString0 {
  public val Characters: StringResource by 
      lazy { init_Characters() }

  public val ConnectionSettings: StringResource by 
      lazy { init_ConnectionSettings() }

  public val InitiativeTracker: StringResource by 
      lazy { init_InitiativeTracker() }

  public val ListActions: StringResource by 
      lazy { init_ListActions() }

  public val Turns: StringResource by 
      lazy { init_Turns() }

  public val delayed: StringResource by 
      lazy { init_delayed() }

  public val initiative_short: StringResource by 
      lazy { init_initiative_short() }

  public val name: StringResource by 
      lazy { init_name() }

  public val resolveConflicts: StringResource by 
      lazy { init_resolveConflicts() }

  public val shortNonPlayerCharacter: StringResource by 
      lazy { init_shortNonPlayerCharacter() }

  public val shortPlayerCharacter: StringResource by 
      lazy { init_shortPlayerCharacter() }

  public val take_delayed: StringResource by 
      lazy { init_take_delayed() }
}

/**
 * The key is passed both inside the id and as its own argument, and the empty qualifier set gives
 * a single variant for every configuration.
 */
@OptIn(InternalResourceApi::class)
private fun string(key: String, offset: Long, size: Long) = StringResource("string:$key", key, setOf(
    ResourceItem(setOf(), "composeResources/brivotra.composeapp.generated.resources/values/strings.commonMain.cvr", offset, size)
))

/**
 * Entries sit back to back with one byte between them: Characters covers bytes 0 to 33,
 * ConnectionSettings starts at 0 + 34 + 1 = 35, and the next at 35 + 54 + 1 = 90. Resizing one
 * entry means shifting every later offset.
 */
private fun init_Characters() = string("Characters", 0, 34)
private fun init_ConnectionSettings() = string("ConnectionSettings", 35, 54)
private fun init_InitiativeTracker() = string("InitiativeTracker", 90, 49)
private fun init_ListActions() = string("ListActions", 140, 35)
private fun init_Turns() = string("Turns", 176, 21)
private fun init_delayed() = string("delayed", 198, 27)
private fun init_initiative_short() = string("initiative_short", 226, 32)
private fun init_name() = string("name", 259, 20)
private fun init_resolveConflicts() = string("resolveConflicts", 280, 48)
private fun init_shortNonPlayerCharacter() = string("shortNonPlayerCharacter", 329, 35)
private fun init_shortPlayerCharacter() = string("shortPlayerCharacter", 365, 32)
/**
 * This last range ends at 398 + 44 - 1 = 441, so the file must hold at least 442 bytes.
 */
private fun init_take_delayed() = string("take_delayed", 398, 44)
