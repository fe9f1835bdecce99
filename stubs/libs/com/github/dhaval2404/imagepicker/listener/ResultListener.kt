/*
 * Stand-in for the dhaval2404 ImagePicker library (com.github.dhaval2404:imagepicker, JitPack only),
 * which the package registry does not serve: the callback of the camera/gallery choice.
 */
package com.github.dhaval2404.imagepicker.listener

interface ResultListener<T> {
    fun onResult(t: T?)
}
