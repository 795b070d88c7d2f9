/*
 * Loads every generated string and drawable resource, finding them by reflection over the
 * generated accessor objects, and checks that the string values match a fixed list and that no
 * drawable loads as empty bytes.
 */
package io.github.galdalio.brivotra

import brivotra.composeapp.generated.resources.CommonMainDrawable0
import brivotra.composeapp.generated.resources.CommonMainString0
import kotlin.reflect.full.memberProperties
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getSystemResourceEnvironment

class ResourcesTest {
    @OptIn(ExperimentalResourceApi::class)
    @Test
    fun everyStringAndDrawableLoads() = runBlocking {
        // memberProperties reads each property off the object itself; the cast fails the test if a
        // property is not a StringResource.
        val strings = CommonMainString0::class.memberProperties.map { it.get(CommonMainString0) as StringResource }
        // Values are sorted before joining, so the expected text is alphabetical; adding or
        // renaming a string means updating it.
        assertEquals(
            "Characters, Connection Settings, Delayed, Init, Initiative Tracker, List Actions, NPC, Name, PC, " +
                "Resolve Conflicts, Take Delayed Turn, Turns",
            strings.map { getString(it) }.sorted().joinToString()
        )
        val drawables = CommonMainDrawable0::class.memberProperties.map { it.get(CommonMainDrawable0) as DrawableResource }
        for (drawable in drawables) {
            assertTrue(getDrawableResourceBytes(getSystemResourceEnvironment(), drawable).isNotEmpty())
        }
    }
}
