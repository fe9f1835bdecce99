package app.session

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.elmelin.utility.utils.App

object PreferencesStore {
    val sharedPreferences: SharedPreferences by lazy {
        App.context!!.getSharedPreferences("recharge_prefs", Context.MODE_PRIVATE)
    }

    val bodyColor: String get() = sharedPreferences.getString("BODY_COLOR", "#FF0000") ?: ""
    val news: String get() = sharedPreferences.getString("NEWS", "") ?: ""
    val logo: String get() = sharedPreferences.getString("LOGO", "") ?: ""
    val password: String get() = sharedPreferences.getString("PASSWORD", "") ?: ""
    val role: String get() = sharedPreferences.getString("ROLE", "") ?: ""
    val supportNo: String get() = sharedPreferences.getString("SUPPORT_NO", "") ?: ""
    val securityToken: String get() = sharedPreferences.getString("SECURITY_TOKEN", "") ?: ""
    val username: String get() = sharedPreferences.getString("USERNAME", "") ?: ""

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
