package com.elmelin.utility.models

/**
 * The subclass keeps its element type, so Gson can read a top-level JSON array.
 */
class FormJson : ArrayList<FormJsonItem>()
