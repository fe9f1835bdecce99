package app.session

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.elmelin.utility.utils.App

object PreferencesStore {
    @get:JvmName("preferencesValue")
    val sharedPreferences: SharedPreferences by lazy {
        App.context!!.getSharedPreferences("recharge_prefs", Context.MODE_PRIVATE)
    }

    @get:JvmName("bodyColorValue")
    val bodyColor: String get() = sharedPreferences.getString("BODY_COLOR", "#FF0000") ?: ""
    @get:JvmStatic
    val news: String get() = sharedPreferences.getString("NEWS", "") ?: ""
    @get:JvmName("logoValue")
    val logo: String get() = sharedPreferences.getString("LOGO", "") ?: ""
    @get:JvmName("passwordValue")
    val password: String get() = sharedPreferences.getString("PASSWORD", "") ?: ""
    @get:JvmName("roleValue")
    val role: String get() = sharedPreferences.getString("ROLE", "") ?: ""
    val supportNo: String get() = sharedPreferences.getString("SUPPORT_NO", "") ?: ""
    @get:JvmName("securityTokenValue")
    val securityToken: String get() = sharedPreferences.getString("SECURITY_TOKEN", "") ?: ""
    @get:JvmName("usernameValue")
    val username: String get() = sharedPreferences.getString("USERNAME", "") ?: ""
    val domain: String get() = sharedPreferences.getString("DOMAIN", "") ?: ""
    val enteredDomain: String get() = sharedPreferences.getString("ENTERED_DOMAIN", "") ?: ""
    val companyName: String get() = sharedPreferences.getString("COMPANY", "") ?: ""
    val email: String get() = sharedPreferences.getString("EMAIL", "") ?: ""
    val textColor: String get() = sharedPreferences.getString("TEXT_COLOR", "#000000") ?: ""
    val bgColor: String get() = sharedPreferences.getString("BG_COLOR", "#000000") ?: ""
    val bgTextColor: String get() = sharedPreferences.getString("BG_TEXT_COLOR", "#000000") ?: ""
    val name: String get() = sharedPreferences.getString("NAME", "") ?: ""
    val memberId: String get() = sharedPreferences.getString("MEMBER_ID", "") ?: ""
    val mobile: String get() = sharedPreferences.getString("MOBILE", "") ?: ""
    val isUserLogin: Boolean get() = sharedPreferences.getBoolean("is_user_login", false)
    val isKycApproved: Boolean get() = sharedPreferences.getBoolean("is_kyc_approved", false)
    val kycCheckDate: String get() = sharedPreferences.getString("KYC_CHECK_DATE", "") ?: ""
    val location: String get() = sharedPreferences.getString("LOCATION", "") ?: ""
    val webAppsUrl: String get() = sharedPreferences.getString("WEB_APPS_URL", "") ?: ""
    val webAppsUrlIcon: String get() = sharedPreferences.getString("WEB_APPS_URL_ICON", "") ?: ""
    val webAppsUrlName: String get() = sharedPreferences.getString("WEB_APPS_URL_NAME", "") ?: ""

    // The accessor names the callers use, Kotlin and Java alike.
    @JvmStatic fun getSharedPreferences() = sharedPreferences
    @JvmStatic fun getPreferences() = sharedPreferences
    @JvmStatic fun getBodyColor() = bodyColor
    @JvmStatic fun getLogo() = logo
    @JvmStatic fun getPassword() = password
    @JvmStatic fun getRole() = role
    @JvmStatic fun getSecurityToken() = securityToken
    @JvmStatic fun getToken() = securityToken
    @JvmStatic fun getAccessToken() = securityToken
    @JvmStatic fun getUsername() = username

    fun setBgColor(bgColor: String) { if(bgColor.isNotBlank()) sharedPreferences.edit { putString("BG_COLOR", bgColor) } }
    fun setBgTextColor(bgTextColor: String) { if(bgTextColor.isNotBlank()) sharedPreferences.edit { putString("BG_TEXT_COLOR", bgTextColor) } }
    fun setBodyColor(bodyColor: String) { if(bodyColor.isNotBlank()) sharedPreferences.edit { putString("BODY_COLOR", bodyColor) } }
    fun setCompanyName(companyName: String) { if(companyName.isNotBlank()) sharedPreferences.edit { putString("COMPANY", companyName) } }
    fun setCompanyNews(companyNews: String) { sharedPreferences.edit { putString("NEWS", companyNews) } }
    fun setDomain(domain: String) { if(domain.isNotBlank()) sharedPreferences.edit { putString("DOMAIN", domain) } }
    fun setEmail(email: String) { if(email.isNotBlank()) sharedPreferences.edit { putString("EMAIL", email) } }
    fun setEnteredDomain(enteredDomain: String) { if(enteredDomain.isNotBlank()) sharedPreferences.edit { putString("ENTERED_DOMAIN", enteredDomain) } }
    fun setLogo(logo: String) { if(logo.isNotBlank()) sharedPreferences.edit { putString("LOGO", logo) } }
    fun setPassword(password: String) { if(password.isNotBlank()) sharedPreferences.edit { putString("PASSWORD", password) } }
    fun setSupportNo(supportNo: String) { if(supportNo.isNotBlank()) sharedPreferences.edit { putString("SUPPORT_NO", supportNo) } }
    fun setTextColor(textColor: String) { if(textColor.isNotBlank()) sharedPreferences.edit { putString("TEXT_COLOR", textColor) } }
}
