package app.permission.model

/**
 * The outcome of a permission request: each permission with its grant result.
 */
data class PermissionResult(
    val results: Map<String, Int>,
    val requestCode: Int
)
