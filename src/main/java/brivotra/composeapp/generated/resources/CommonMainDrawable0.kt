/*
 * Exposes each bundled PNG drawable as a DrawableResource property of CommonMainDrawable0, and
 * builds each one only when it is first read. Each property delegates to a matching private init
 * function, which passes a file name to drawable(). That helper turns the name into both the
 * resource id and the PNG path, so a property, its init function and its name string must all
 * agree.
 */
package brivotra.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

@OptIn(InternalResourceApi::class)
internal object CommonMainDrawable0 {
  /**
   * Kotlin's default lazy is synchronized, so the resource is created once even if several threads
   * read it first, and later reads reuse it.
   */
  public val baseline_file_download_24: DrawableResource by 
      lazy { init_baseline_file_download_24() }

  public val baseline_file_download_off_24: DrawableResource by 
      lazy { init_baseline_file_download_off_24() }

  public val baseline_file_upload_24: DrawableResource by 
      lazy { init_baseline_file_upload_24() }

  public val baseline_file_upload_off_24: DrawableResource by 
      lazy { init_baseline_file_upload_off_24() }

  public val baseline_sync_24: DrawableResource by 
      lazy { init_baseline_sync_24() }

  public val baseline_sync_disabled_24: DrawableResource by 
      lazy { init_baseline_sync_disabled_24() }

  public val baseline_sync_problem_24: DrawableResource by 
      lazy { init_baseline_sync_problem_24() }

  public val compose_multiplatform: DrawableResource by 
      lazy { init_compose_multiplatform() }
}

/**
 * For "baseline_sync_24" the id is "drawable:baseline_sync_24" and the path ends in
 * "drawable/baseline_sync_24.png". The empty qualifier set gives one variant, and offset and size
 * are both -1 rather than a byte range.
 */
@OptIn(InternalResourceApi::class)
private fun drawable(name: String) = DrawableResource("drawable:$name", setOf(
    ResourceItem(setOf(), "composeResources/brivotra.composeapp.generated.resources/drawable/$name.png", -1, -1)
))

private fun init_baseline_file_download_24() = drawable("baseline_file_download_24")
private fun init_baseline_file_download_off_24() = drawable("baseline_file_download_off_24")
private fun init_baseline_file_upload_24() = drawable("baseline_file_upload_24")
private fun init_baseline_file_upload_off_24() = drawable("baseline_file_upload_off_24")
private fun init_baseline_sync_24() = drawable("baseline_sync_24")
private fun init_baseline_sync_disabled_24() = drawable("baseline_sync_disabled_24")
private fun init_baseline_sync_problem_24() = drawable("baseline_sync_problem_24")
private fun init_compose_multiplatform() = drawable("compose_multiplatform")
