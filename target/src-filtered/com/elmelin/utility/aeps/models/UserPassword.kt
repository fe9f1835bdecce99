package com.elmelin.utility.aeps.models

import androidx.annotation.Keep

import app.session.PreferencesStore
import com.google.gson.annotations.SerializedName

/**
 * Defaults are read from PreferencesStore each time an instance is built, so a new object picks up
 * the currently stored login.
 */
@Keep
data class UserPassword(

    // Defaults come from the stored login details
    @SerializedName("password") var password: String = PreferencesStore.getPassword(),
    @SerializedName("username") var username: String = PreferencesStore.getUsername()

)
