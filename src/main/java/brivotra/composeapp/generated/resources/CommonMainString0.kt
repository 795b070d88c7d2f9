package brivotra.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * Strings follow the same per-entry lazy pattern, keeping object initialization cheap however many
 * keys exist.
 */
@OptIn(InternalResourceApi::class)
internal object CommonMainString0 {
  /**
   * Property names must match the init function names exactly; renaming one side breaks the link,
   * and lazy guarantees a single instance under concurrent first access.
   */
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
