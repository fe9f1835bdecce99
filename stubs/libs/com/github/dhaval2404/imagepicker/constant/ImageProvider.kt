/*
 * Stand-in for the dhaval2404 ImagePicker library (com.github.dhaval2404:imagepicker, JitPack only),
 * which the package registry does not serve: where a picture comes from.
 */
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider {
    GALLERY,
    CAMERA
}
