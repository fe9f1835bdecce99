package app.permission.model

/**
 * The explanation shown before a permission is asked for again.
 */
data class PermissionRationale(
    val title: String? = null,
    val message: String? = null
)
