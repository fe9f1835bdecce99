/*
 * Collects the extension and top-level helpers that this Android app's screens share: session
 * reset and navigation, theme colors, view and input tweaks, dialogs, Aadhaar entry grouping,
 * OkHttp request bodies, file paths from content URIs, network checks and Glide image loading.
 * Theme colors are hex strings kept in PreferencesStore and parsed on every read, so the color
 * getters, the status bar tint and tinted images all follow whatever the store holds at call time.
 * The session helpers clear preferences, start a fresh activity and finish the current task's
 * stack. The last block gives many helpers extra names, some renamed for Java callers of ExtKt.
 */
@file:JvmName("ExtKt")

package com.elmelin.utility.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget

import com.elmelin.utility.R
import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.activities.SplashActivity
import com.elmelin.utility.models.KeyValue
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

import app.network.api.ApiHolder
import app.session.core.helpers.AadhaarTables
import app.session.PreferencesStore

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

// ─── Session / Navigation ───────────────────────────────────────────────────

fun Activity.clearSessionAndGoToSplash() {
    // commit() writes synchronously, so the splash screen started next cannot read any value from
    // before the clear.
    PreferencesStore.sharedPreferences.edit().clear().commit()
    startActivity(Intent(this, SplashActivity::class.java))
    // finishAffinity closes this activity and those below it in the task, so Back cannot return to
    // a signed-in screen.
    finishAffinity()
}

/**
 * Wipes the whole preference file but carries the domain, company, email, support number, logo and
 * the four color values across it, so the login screen keeps the same branding. The values must be
 * read into locals before the clear; reading them afterwards would only return defaults.
 */
internal fun Activity.clearSessionAndGoToLogin() {
    val domain        = PreferencesStore.sharedPreferences.getString("DOMAIN", "") ?: ""
    val enteredDomain = PreferencesStore.sharedPreferences.getString("ENTERED_DOMAIN", "") ?: ""
    val company       = PreferencesStore.sharedPreferences.getString("COMPANY", "") ?: ""
    val email         = PreferencesStore.sharedPreferences.getString("EMAIL", "") ?: ""
    val supportNo     = PreferencesStore.supportNo
    val logo          = PreferencesStore.logo
    val bodyColor     = PreferencesStore.bodyColor
    // A missing color key reads as "#000000"; the ?: "" fallback applies only if getString returns
    // null.
    val textColor     = PreferencesStore.sharedPreferences.getString("TEXT_COLOR", "#000000") ?: ""
    val bgColor       = PreferencesStore.sharedPreferences.getString("BG_COLOR", "#000000") ?: ""
    val bgTextColor   = PreferencesStore.sharedPreferences.getString("BG_TEXT_COLOR", "#000000") ?: ""
    // The saved values are written back only after this clear has been committed, so the clear
    // cannot discard them.
    PreferencesStore.sharedPreferences.edit().clear().commit()
    PreferencesStore.setDomain(domain)
    PreferencesStore.setEnteredDomain(enteredDomain)
    PreferencesStore.setCompanyName(company)
    PreferencesStore.setEmail(email)
    PreferencesStore.setSupportNo(supportNo)
    PreferencesStore.setLogo(logo)
    PreferencesStore.setBodyColor(bodyColor)
    PreferencesStore.setTextColor(textColor)
    PreferencesStore.setBgColor(bgColor)
    PreferencesStore.setBgTextColor(bgTextColor)
    startActivity(Intent(this, LoginActivity::class.java))
    finishAffinity()
}

// ─── Color / Theme ───────────────────────────────────────────────────────────

internal fun getPrimaryColor(): Int = Color.parseColor(PreferencesStore.bodyColor)

/**
 * Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name and throws
 * IllegalArgumentException for anything else, including the empty fallback string.
 */
internal fun getBgColor(): Int {
    val color = PreferencesStore.sharedPreferences.getString("BG_COLOR", "#000000")
    return Color.parseColor(color ?: "")
}

internal fun getTextColor(): Int {
    val color = PreferencesStore.sharedPreferences.getString("TEXT_COLOR", "#000000")
    return Color.parseColor(color ?: "")
}

/**
 * The parsed color becomes a single-color list that applies to every view state.
 */
internal fun getBgTextColorStateList(): ColorStateList {
    val bgTextColor =
        PreferencesStore.sharedPreferences.getString("BG_TEXT_COLOR", "#000000")
    return ColorStateList.valueOf(Color.parseColor(bgTextColor ?: ""))
}

internal fun getPrimaryColorStateList() = ColorStateList.valueOf(getPrimaryColor())

internal fun getTextColorStateList() = ColorStateList.valueOf(getTextColor())

/**
 * Converts RGB to HSL, subtracts factor from the lightness, clamps it to 0..1 and converts back; a
 * negative factor lightens. The input alpha is dropped because Color.rgb returns an opaque color.
 * Example: pure red with factor 0.3 has h 0, s 1, l 0.5; l becomes 0.2, giving q 0.4 and p 0, so
 * red is 0.4 times 255, or 102, and green and blue are 0.
 */
@ColorInt
fun darkenColor(@ColorInt color: Int, factor: Float): Int {
    val hsl = FloatArray(3)
    val r = Color.red(color) / 255f
    val g = Color.green(color) / 255f
    val b = Color.blue(color) / 255f
    val maxC = maxOf(r, g, b);  val minC = minOf(r, g, b)
    val delta = maxC - minC
    hsl[2] = (maxC + minC) / 2f
    // Greys have max equal to min; hue and saturation are set to 0 here so the divisions below
    // never divide by zero.
    if (delta == 0f) { hsl[0] = 0f; hsl[1] = 0f }
    else {
        // Saturation divides by a different denominator for the lighter half of the range, as in
        // the usual HSL formula.
        hsl[1] = delta / if (hsl[2] > 0.5f) 2f - maxC - minC else maxC + minC
        hsl[0] = when {
            // Hue is first measured in sixths of the circle; when red is largest and green is
            // below blue, adding 6 keeps the value positive before the division by 6 maps it into
            // 0..1.
            maxC == r -> ((g - b) / delta) + if (g < b) 6f else 0f
            maxC == g -> 2f + (b - r) / delta
            else -> 4f + (r - g) / delta
        }
        hsl[0] /= 6f
    }
    // Clamping keeps lightness inside 0..1 even when factor is larger than the current lightness
    // or negative.
    hsl[2] = maxOf(0f, minOf(hsl[2] - factor, 1f))
    val h = hsl[0]; val s = hsl[1]; val l = hsl[2]
    val red: Float; val green: Float; val blue: Float
    if (s == 0f) {
        red = l; green = l; blue = l
    } else {
        val q = if (l < 0.5f) (1 + s) * l else l + s - s * l
        val p = 2 * l - q
        red   = hueToRgb(p, q, h + 1f / 3f)
        green = hueToRgb(p, q, h)
        blue  = hueToRgb(p, q, h - 1f / 3f)
    }
    // toInt truncates instead of rounding, so a channel of 0.999 becomes 254.
    return Color.rgb((red * 255).toInt(), (green * 255).toInt(), (blue * 255).toInt())
}

/**
 * ContextCompat.getColor resolves the resource through the context's theme on API levels that
 * support themed colors.
 */
fun Context.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Context.getColorStateList(@ColorRes colorRes: Int) =
    ColorStateList.valueOf(ContextCompat.getColor(this, colorRes))

// ─── View ────────────────────────────────────────────────────────────────────

fun View.show2()      { visibility = View.VISIBLE }
/**
 * GONE also removes the view from layout, so the space it took is given to its siblings.
 */
fun View.hide2()      { visibility = View.GONE    }
/**
 * With attachToRoot false the parent supplies layout params, but the view is not added; the caller
 * must add it or hand it to an adapter.
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int) =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = setTextColor(context.getColorCompat(colorRes))

/**
 * Uses the compact HTML mode on API 24 and later and the single-argument fromHtml below that. The
 * trim removes leading and trailing whitespace, such as the newlines that block tags add.
 */
fun TextView.setHtmlText(html: String) {
    val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(html)
    }
    text = spanned.trim()
}

/**
 * Tints the cursor by reading private TextView and Editor fields through reflection and storing
 * two tinted drawables in the editor. runCatching swallows any failure, for example a field that
 * does not exist on the running platform, and the call then changes nothing.
 */
fun EditText.tintCursor(color: Int) {
    runCatching {
        val cursorField  = TextView::class.java.getDeclaredField("mCursorDrawableRes").apply { isAccessible = true }
        val resId        = cursorField.getInt(this)
        val editorField  = TextView::class.java.getDeclaredField("mEditor").apply { isAccessible = true }
        val editor       = editorField.get(this)
        val drawableField= editor.javaClass.getDeclaredField("mCursorDrawable").apply { isAccessible = true }
        val res          = context.resources
        // Each slot gets its own drawable instance so the color filter can be applied to each one
        // separately.
        val drawables    = arrayOfNulls<Drawable>(2).apply {
            this[0] = res.getDrawable(resId, null)
            this[1] = res.getDrawable(resId, null)
        }
        // SRC_IN keeps the drawable's shape and alpha and replaces its color with the given one.
        drawables[0]?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        drawables[1]?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        drawableField.set(editor, drawables)
    }
}

// ─── Input / InputLayout ─────────────────────────────────────────────────────

fun EditText.setMaxLength(max: Int) {
    // Assigning a new array replaces every existing filter, including any set from XML, with this
    // one length limit.
    filters = arrayOf(InputFilter.LengthFilter(max))
}

/**
 * The stroke color and end icon tint are set before the try, so they stay applied even when the
 * reflective write of the focused hint color fails.
 */
fun TextInputLayout.setInputTint(color: Int) {
    boxStrokeColor     = color
    setEndIconTintList(ColorStateList.valueOf(color))
    try {
        val f = TextInputLayout::class.java.getDeclaredField("focusedTextColor").apply { isAccessible = true }
        f.set(this, ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(color)))
        // The cursor tint runs inside the try, so it is skipped whenever the field lookup above
        // throws.
        editText?.tintCursor(color)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// ─── Keyboard ────────────────────────────────────────────────────────────────

internal fun Activity.hideKeyboard() {
    try {
        // With no focused view a new, unattached View is used so the call still has a receiver;
        // any exception from the call is ignored.
        val view = currentFocus ?: View(this)
        val imm  = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves the keyboard open when the user forced it open explicitly.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (e: Exception) {
    }
}

// ─── Dialog ──────────────────────────────────────────────────────────────────

internal fun Activity.showSingleButtonDialog(
    msg: CharSequence, closeDialogAction: () -> Unit, negativeText: String
) {
    // The dialog is cancelable by default, so dismissing it with Back or an outside tap closes it
    // without calling closeDialogAction.
    AlertDialog.Builder(this).apply {
        setMessage(msg)
        setNegativeButton(negativeText) { _, _ -> closeDialogAction() }
    }.show()
}

/**
 * Each click handler runs after the builder's default handling, which dismisses the dialog.
 */
internal fun Activity.showTwoButtonDialog(
    msg: CharSequence,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    titleText: String,
    positiveText: String,
    negativeText: String
) {
    AlertDialog.Builder(this).apply {
        setTitle(titleText)
        setMessage(msg)
        setPositiveButton(positiveText) { _, _ -> onPositiveClick() }
        setNegativeButton(negativeText) { _, _ -> onNegativeClick() }
    }.show()
}

/**
 * dialog is captured by the button listeners before create assigns it; this is fine because the
 * listeners can only run after show. setCancelable(false) makes one of the two buttons the only
 * way out, and the transparent window background lets the layout draw its own shape.
 */
internal fun Activity.showLogoutDialog() {
    var dialog: AlertDialog? = null
    AlertDialog.Builder(this).apply {
        val view = View.inflate(this@showLogoutDialog, R.layout.dialog_logout, null)
        setView(view)
        view.findViewById<MaterialButton>(R.id.btnYes)
            .setOnClickListener {
                // The dialog is dismissed before the activity finishes inside
                // clearSessionAndGoToLogin.
                dialog?.dismiss()
                this@showLogoutDialog.clearSessionAndGoToLogin()
            }
        view.findViewById<MaterialButton>(R.id.btnCancel)
            .setOnClickListener { dialog?.dismiss() }
        setCancelable(false)
        dialog = create()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }
}

/**
 * Prints the stack trace and shows a fixed message; the empty close action means the Close button
 * only dismisses.
 */
fun showGenericError(t: Throwable, activity: Activity) {
    t.printStackTrace()
    activity.showSingleButtonDialog(
        "Something went wrong, Please try again!!",
        {},
        "Close"
    )
}

// ─── Snackbar ────────────────────────────────────────────────────────────────

fun ConstraintLayout.showSnackbar(msg: String) =
    Snackbar.make(this, msg, Snackbar.LENGTH_LONG).show()

// ─── Status bar ──────────────────────────────────────────────────────────────

internal fun Activity.applyStatusBarTint() {
    // If both system bars are black the window stops drawing its own bar backgrounds, otherwise it
    // draws them; the status bar color set below is shown only while this flag is set.
    if (window.statusBarColor == Color.BLACK && window.navigationBarColor == Color.BLACK) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
    // Darkens the theme color by 0.30 lightness; for a theme color of "#FF0000" the bar becomes
    // 0x660000.
    window.statusBarColor = darkenColor(getPrimaryColor(), 0.30f)
}

// ─── Aadhaar input formatting ────────────────────────────────────────────────

internal fun EditText.formatAadhaarInput() {
    // Shared by both watcher callbacks: onTextChanged works out where the cursor should land,
    // afterTextChanged regroups the digits and applies that position, and newStr holds the last
    // grouped text so a deleted space can be spotted.
    var newStr = ""
    var newCursorPosition = 0

    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Skips a change that puts more than one character at index 0 while the cursor is at
            // 0, such as text replaced wholesale, so the cursor bookkeeping is not updated for it.
            if (start == 0 && count > 1 && this@formatAadhaarInput.selectionStart == 0) return

            val input = text.toString()
            // The predicate trims every character up to and including the space character from
            // both ends, so control characters go too.
            val trimmed = input.trim { it <= ' ' }
            if (TextUtils.isEmpty(trimmed)) return

            when {
                // On deletion, if the remaining digits equal the digits of newStr, only a space
                // was removed, so the digit before it is removed as well. Example: "1234 5678"
                // with Backspace just after the space gives start 4 and "12345678", which matches,
                // so index 3 is deleted to "123 5678", the cursor goes to 3, and regrouping yields
                // "1235 678".
                before > 0 && count == 0 -> {
                    newCursorPosition = start
                    if (TextUtils.isEmpty(newStr)) return
                    val noSpaces = newStr.replace(" ".toRegex(), "")
                    if (trimmed == noSpaces) {
                        val sb = StringBuilder(newStr).apply { deleteCharAt(start - 1) }
                        newCursorPosition = start - 1
                        setText(sb.toString())
                    }
                }
                else -> {
                    // Positions 5, 10 and 15 land just after a group separator, so the cursor is
                    // pushed one further. Example: typing the fifth digit gives start 4, count 1,
                    // position 5, moved to 6, the end of "1234 5".
                    newCursorPosition = start + count
                    if (newCursorPosition % 5 == 0) newCursorPosition++
                }
            }
        }

        // Rebuilds the text as groups of four digits separated by single spaces with no trailing
        // space; "123456789" becomes "1234 5678 9".
        override fun afterTextChanged(editable: Editable?) {
            val text = this@formatAadhaarInput.text.toString()

            if (TextUtils.isEmpty(text)) return

            val result: String =
                if (text.isEmpty()) {
                        ""
                } else {
                    val noSpaces = text.replace(" ".toRegex(), "")
                    if (noSpaces.isEmpty()) ""
                    else {
                        val sb = StringBuilder()
                        for (i in 1..noSpaces.length) {
                            // A space follows every fourth character except the last one, so a
                            // complete twelve-digit entry ends without a space.
                            if (i % 4 == 0 && i != noSpaces.length) sb.append("${noSpaces[i - 1]} ")
                            else sb.append(noSpaces[i - 1])
                        }
                        sb.toString()
                    }
                }

            // Remembered so the next deletion in onTextChanged can compare against the grouped
            // form.
            newStr = result

            // setText re-enters this watcher; the nested pass finds the text already grouped and
            // stops here, which prevents an endless loop.
            if (result != text) {
                setText(result)
                try {
                    // The saved cursor position is clamped to the new length; an exception from
                    // setSelection is ignored.
                    setSelection(
                        if (newCursorPosition > result.length) result.length
                        else newCursorPosition
                    )
                } catch (e: Exception) {
                }
            }
        }
    })
}

// ─── String ──────────────────────────────────────────────────────────────────

fun String.matchesRegex(regex: String) = Pattern.compile(regex).matcher(this).matches()

// Returns false only for a 12-digit number whose Verhoeff checksum is valid; any other input returns true.
fun String.isValidAadhaar(): Boolean {
    // \d matches only ASCII 0 to 9 here, so every character later converts with toInt; text
    // containing spaces, such as the grouped form built by formatAadhaarInput, fails this match.
    if (!Pattern.compile("\\d{12}").matcher(this).matches()) return true
    val digits     = IntArray(length)
    for (i in indices) digits[i] = substring(i, i + 1).toInt()
    val reversed   = IntArray(length)
    // The digits are processed from the rightmost one.
    for (i in indices) reversed[i] = digits[length - (i + 1)]
    var c = 0
    for (i in reversed.indices)
        // The position in the reversed number selects the permutation row, cycling every eight
        // positions, and that row's entry selects the column of the running value c in the
        // multiplication table.
        c = AadhaarTables.multiplication[c][AadhaarTables.permutation[i % 8][reversed[i]]]
    return c != 0
}

/**
 * The string is sent as a text/plain part; OkHttp encodes it as UTF-8.
 */
fun String.toTextRequestBody(): RequestBody {
    return toRequestBody("text/plain".toMediaTypeOrNull())
}

// ─── EditText listener ───────────────────────────────────────────────────────

fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    // The string template turns a null Editable into the text "null".
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) { afterTextChanged.invoke("$s") }
    })
}

// ─── Drawable ────────────────────────────────────────────────────────────────

fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

/**
 * Standard HSL helper: t is wrapped once into 0..1, which is enough for the range darkenColor
 * passes (h minus 1/3 up to h plus 1/3), then mapped piecewise between p and q.
 */
fun hueToRgb(p: Float, q: Float, t: Float): Float {
    var h = t
    if (h < 0f) h += 1f
    if (h > 1f) h -= 1f
    return when {
        h < 1f / 6f -> p + (q - p) * 6f * h
        h < 1f / 2f -> q
        h < 2f / 3f -> p + (q - p) * (2f / 3f - h) * 6f
        else         -> p
    }
}

// ─── Date ────────────────────────────────────────────────────────────────────

fun formatDate(timeInMillis: Long = 0L, fmt: String = "dd MMM yyyy"): String {
    // The default 0 is the epoch shown in the device time zone. Locale.US keeps month names in
    // English whatever the device locale, and a new formatter per call means no instance is shared
    // between threads.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeInMillis
    return SimpleDateFormat(fmt, Locale.US).format(calendar.time)
}

// ─── File helpers ────────────────────────────────────────────────────────────

@Keep
fun File.toRequestBodyFile(context: Context, partName: String): MultipartBody.Part {
    // When the resolver has no type for the file URI, "" parses to a null media type and the part
    // carries no Content-Type; the file's own name is sent as the filename.
    val mimeType = context.contentResolver.getType(Uri.fromFile(this)) ?: ""
    val body     = asRequestBody(mimeType.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(partName, this.name, body)
}

@Keep
fun Uri.toRequestBodyFile(context: Context, partName: String): MultipartBody.Part {
    // getFilePath returns null for unsupported URIs, and !! then throws NullPointerException.
    val file     = File(getFilePath(context, this)!!)
    val mimeType = context.contentResolver.getType(this) ?: ""
    val body     = file.asRequestBody(mimeType.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(partName, file.name, body)
}

/**
 * Despite its name, this queries the "_id" column and returns the first row's value as a string.
 * The cursor is closed on both paths, and any exception is rethrown after closing; an empty result
 * throws when getString reads an unpositioned cursor.
 */
@Keep
fun getRealPathFromUri(context: Context, contentUri: Uri?): String? {
    var cursor: Cursor? = null
    val path = try {
        val column = "_id"
        val proj   = arrayOf(column)
        cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
        val idx = cursor!!.getColumnIndexOrThrow(column)
        cursor.moveToFirst()
        cursor.getString(idx)
    } catch (e: Throwable) {
        cursor?.close()
        throw e
    }
    cursor?.close()
    return path
}

/**
 * Plain content URIs are looked up through their data column, file URIs return their path, and
 * document URIs are handled only for the media and downloads providers; every other case returns
 * null.
 */
@SuppressLint("NewApi")
fun getFilePath(context: Context, uri: Uri): String? {
    if (!DocumentsContract.isDocumentUri(context, uri)) {
        return when {
            "content".equals(uri.scheme, ignoreCase = true) ->
                getDataColumn(context, uri, null, null)
            "file" == uri.scheme -> uri.path
            else -> null
        }
    }
    val docId = DocumentsContract.getDocumentId(uri)
    return when {
        "com.android.providers.media.documents" == uri.authority -> {
            // Media document ids have the form "type:id", e.g. "image:42" gives "42", which is
            // looked up among the external media of that type.
            val (type, id) = docId.split(":")
            // Any type other than video or audio is looked up in the images table; a document id
            // without a colon makes the destructuring above throw.
            val contentUri = when (type) {
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            getDataColumn(context, contentUri, "_id=?", arrayOf(id))
        }
        "com.android.providers.downloads.documents" == uri.authority -> {
            // The download document id must be numeric; otherwise toLong throws
            // NumberFormatException, which reaches the caller.
            val downloadUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"), docId.toLong()
            )
            getDataColumn(context, downloadUri, null, null)
        }
        else -> null
    }
}

/**
 * Returns the data column of the first row, or null when there is no row or the query throws. The
 * finally block closes the cursor in every case.
 */
private fun getDataColumn(
    context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?
): String? {
    val proj   = arrayOf(MediaStore.Images.Media.DATA)
    var cursor: Cursor? = null
    return try {
        cursor = context.contentResolver.query(uri, proj, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            val idx = cursor.getColumnIndexOrThrow(proj[0])
            cursor.getString(idx)
        } else null
    } catch (e: Exception) {
        null
    } finally {
        cursor?.close()
    }
}

/**
 * Returns the app's own Downloads folder on external storage, creating it if needed; it is null
 * when external storage is not available, and the result of mkdirs is not checked.
 */
fun Context.getDownloadDir(): File? {
    val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    if (dir != null && !dir.exists()) dir.mkdirs()
    return dir
}

// ─── Network ─────────────────────────────────────────────────────────────────

fun Context.isNetworkAvailable(showToast: Boolean): Boolean {
    val cm    = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val isOn: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)      == true ||
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)  == true ||
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN)       == true ||
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) == true
    } else {
        // Below API 23 the older connectivity check is used.
        cm.activeNetworkInfo?.isConnected == true
    }
    // The toast appears only when the device is offline and the caller asked for it.
    if (!isOn && showToast)
        Toast.makeText(this, R.string.message_string_no_network_message, Toast.LENGTH_SHORT).show()
    return isOn
}

// ─── Image loading ───────────────────────────────────────────────────────────

fun ImageView.loadImage(url: String?, tint: Boolean = false) {
    // A null or blank URL returns without touching the view, so any image already shown stays. A
    // spinning progress drawable is the placeholder while Glide loads the bitmap.
    url?.let { imageUrl ->
        if (imageUrl.isBlank()) return
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.run {
            strokeWidth = 5f; centerRadius = 30f; start()
        }
        val options = RequestOptions()
            .placeholder(circularProgressDrawable)
            .priority(Priority.HIGH)

        Glide.with(context)
            .asBitmap()
            .apply(options)
            .load(ApiHolder.serverUrl(imageUrl))
            .into(object : ImageViewTarget<Bitmap>(this@loadImage) {
                override fun setResource(resource: Bitmap?) {
                    resource?.let {
                        // For tinting, the original is drawn over a mutable copy through an SRC_IN
                        // filter: opaque pixels take the theme color, transparent ones stay clear,
                        // and partly transparent pixels blend over the original.
                        if (tint) {
                            val tintColor = getPrimaryColor()
                            val result = it.copy(it.config, true)
                            Canvas(result).drawBitmap(it, 0f, 0f,
                                Paint().apply { colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN) })
                            this@loadImage.setImageBitmap(result)
                        } else this@loadImage.setImageBitmap(it)
                    }
                }
            })
    }
}

// ─── Filter Options ──────────────────────────────────────────────────────────

val circleNames = arrayListOf(
    "Andhra Pradesh", "Assam", "Bihar Jharkhand", "Chennai", "Delhi NCR",
    "Gujarat", "Haryana", "Himachal Pradesh", "Jammu Kashmir", "Karnataka",
    "Kerala", "Kolkata", "Madhya Pradesh Chhattisgarh", "Maharashtra", "Mumbai",
    "North East", "Odisha", "Punjab", "Rajasthan", "Tamil Nadu", "UP East",
    "UP West", "West Bengal"
)
/**
 * These lists are top-level mutable ArrayLists shared by every caller, so adding or removing an
 * entry changes it everywhere.
 */
internal val rechargeTypeNames = arrayListOf(
    "Top up", "Full Talktime", "SMS", "2G Data", "3G/4G Data",
    "Roaming", "Combo", "Rate Cutter", "FRC", "Best Offer (R-OFFER)"
)
internal val packDurationNames = arrayListOf(
    "Monthly Pack", "3 Month Pack", "6 Month Pack", "1 Year Pack", "5 Year Pack"
)
internal val processingStatuses = arrayListOf(
    "Processing", "Processed", "Success", "Failure", "Rollback"
)
val userRoleNames = arrayListOf("Admin", "Master Distributor", "Distributor")

val paymentModeNames = arrayListOf(
    "BY CASH IN BANK", "BY SAME BANK FUND TRANSFER", "BY OTHER BANK FUND TRANSFER",
    "BY ATM TRANSFER", "BY DEMAND DRAFT", "BY CHEQUE", "BY IMPS", "BY GCC", "BY OTHER"
)

/**
 * Each entry pairs a display label with a code string, and the first entry uses code "0".
 */
val statusFilterOptions = arrayListOf(
    KeyValue("All Status", "0"), KeyValue("Requested", "1"), KeyValue("Processed", "2"),
    KeyValue("Success", "3"), KeyValue("Cancelled", "4")
)

/**
 * The codes do not follow list order (Retailer "3" comes before Distributor "2"), so choosing by
 * index and by code give different results.
 */
val roleFilterOptions = arrayListOf(
    KeyValue("Select", "0"), KeyValue("Retailer", "3"), KeyValue("Distributor", "2"),
    KeyValue("Master Distributor", "1")
)

// ─── The names the callers use for the functions above ──────────────────────

val colorPrimary: Int get() = getPrimaryColor()
/**
 * Every JvmName in this block gives a Java name to a signature that would otherwise collide with a
 * function above in the same ExtKt class; this getter, for example, would compile to
 * getPrimaryColor().
 */
@get:JvmName("primaryColorValue")
val primaryColor: Int get() = getPrimaryColor()
@get:JvmName("primaryColorStateListValue")
val primaryColorStateList: ColorStateList get() = getPrimaryColorStateList()
@get:JvmName("textColorValue")
val textColor: Int get() = getTextColor()
fun getThemeColor(): Int = getPrimaryColor()
fun themeColor(): Int = getPrimaryColor()
/**
 * Forwards to darkenColor, so it changes lightness and returns an opaque color; the input alpha is
 * not kept.
 */
fun adjustAlpha(@ColorInt color: Int, factor: Float): Int = darkenColor(color, factor)
@JvmName("darkenColorOf")
fun Int.darkenColor(factor: Float): Int = darkenColor(this, factor)

fun Context.colorStateList(@ColorRes colorRes: Int) = getColorStateList(colorRes)
fun Context.getColorStateListCompat(@ColorRes colorRes: Int) = getColorStateList(colorRes)
@JvmName("colorStateListOf")
fun getColorStateList(context: Context, @ColorRes colorRes: Int) = context.getColorStateList(colorRes)
@JvmName("drawableOf")
fun getDrawableCompat(context: Context, @DrawableRes id: Int) = context.getDrawableCompat(id)

/**
 * These aliases only forward to show2 and hide2 and add no behavior.
 */
fun View.show() = show2()
fun View.hide() = hide2()
fun visible(view: View) = view.show2()
fun makeVisible(view: View) = view.show2()
fun gone(view: View) = view.hide2()
@JvmName("showView")
fun show2(view: View) = view.show2()
@JvmName("showOf")
fun show(view: View) = view.show2()
@JvmName("hideOf")
fun hide(view: View) = view.hide2()

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) = addAfterTextChangedListener(afterTextChanged)
/**
 * Despite its name, the callback runs after each change, with the full current text.
 */
fun onTextChanged(editText: EditText, afterTextChanged: (String) -> Unit) = editText.addAfterTextChangedListener(afterTextChanged)
@JvmName("afterTextChangedListener")
fun addAfterTextChangedListener(editText: EditText, afterTextChanged: (String) -> Unit) = editText.addAfterTextChangedListener(afterTextChanged)
fun setBoxColor(layout: TextInputLayout, color: Int) = layout.setInputTint(color)
@JvmName("inputTint")
fun setInputTint(layout: TextInputLayout, color: Int) = layout.setInputTint(color)
@JvmName("cursorTint")
fun tintCursor(editText: EditText, color: Int) = editText.tintCursor(color)
@JvmName("htmlText")
fun setHtmlText(textView: TextView, html: String) = textView.setHtmlText(html)
@JvmName("matches")
fun matchesRegex(text: String, regex: String) = text.matchesRegex(regex)

@JvmName("statusBarTint")
internal fun applyStatusBarTint(activity: Activity) = activity.applyStatusBarTint()
@JvmName("keyboardHide")
internal fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
@JvmName("sessionToLogin")
internal fun clearSessionAndGoToLogin(activity: Activity) = activity.clearSessionAndGoToLogin()
/**
 * Keeps the saved branding and colors, exactly like clearSessionAndGoToLogin.
 */
fun logout(activity: Activity) = activity.clearSessionAndGoToLogin()
@JvmName("twoButtonDialog")
internal fun showTwoButtonDialog(
    activity: Activity, msg: CharSequence, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit,
    titleText: String, positiveText: String, negativeText: String
) = activity.showTwoButtonDialog(msg, onPositiveClick, onNegativeClick, titleText, positiveText, negativeText)
fun handleError(t: Throwable, activity: Activity) = showGenericError(t, activity)
@JvmName("genericError")
fun Throwable.showGenericError(activity: Activity) = showGenericError(this, activity)
fun showMessage(layout: ConstraintLayout, msg: String) = layout.showSnackbar(msg)
fun showSnackBar(layout: ConstraintLayout, msg: String) = layout.showSnackbar(msg)
@JvmName("snackbar")
fun showSnackbar(layout: ConstraintLayout, msg: String) = layout.showSnackbar(msg)

@JvmName("networkAvailable")
fun isNetworkAvailable(context: Context, showToast: Boolean) = context.isNetworkAvailable(showToast)
fun isOnline(context: Context, showToast: Boolean) = context.isNetworkAvailable(showToast)
fun isInternetAvailable(context: Context, showToast: Boolean) = context.isNetworkAvailable(showToast)
fun canProceed(context: Context, showToast: Boolean) = context.isNetworkAvailable(showToast)

fun ImageView.loadImageWithDefaults(url: String?) = loadImage(url)
// The Java form of loadImage's defaults: bit 2 of the mask leaves tint at its default.
fun loadImageWithDefaults(view: ImageView, url: String?, tint: Boolean, mask: Int) =
    view.loadImage(url, if ((mask and 2) != 0) false else tint)
@JvmName("imageLoad")
fun loadImage(view: ImageView, url: String?, tint: Boolean = false) = view.loadImage(url, tint)

@JvmName("formatDateOf")
fun Long.formatDate(fmt: String = "dd MMM yyyy"): String = formatDate(this, fmt)
/**
 * Always uses the "dd MMM yyyy" pattern.
 */
fun formatDateWithDefaults(timeInMillis: Long): String = formatDate(timeInMillis)
fun getRealPath(context: Context, uri: Uri): String? = getFilePath(context, uri)
/**
 * Returns the same Downloads folder as getDownloadDir, created if missing.
 */
fun Context.getAppExternalFilesDir(): File? = getDownloadDir()

/**
 * These getters return the shared list instances, not copies.
 */
val zoneList get() = circleNames
val typeList get() = rechargeTypeNames
val packList get() = packDurationNames
val modeList get() = paymentModeNames

fun String.toPlainRequestBody(): RequestBody = toTextRequestBody()
@JvmName("requestBodyFile")
fun toRequestBodyFile(uri: Uri, context: Context, partName: String) = uri.toRequestBodyFile(context, partName)
@JvmName("singleButtonDialog")
internal fun showSingleButtonDialog(activity: Activity, msg: CharSequence, closeDialogAction: () -> Unit, negativeText: String) =
    activity.showSingleButtonDialog(msg, closeDialogAction, negativeText)
