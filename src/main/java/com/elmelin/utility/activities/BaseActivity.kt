/*
 * A shared base screen that other activities extend for permission prompts, a self-update
 * download, toolbar theming and a progress overlay. onCreate creates the result launchers and the
 * disposable container, and locks portrait, so subclasses must call super.onCreate before using
 * them. Each permission runs check, then an explaining alert, then request, then
 * onRequestPermissionsResult, and every grant ends in the onPermissionGranted hook. An update
 * shows a dialog, downloads the APK on the IO dispatcher into the app's Downloads files folder,
 * checks its length and signature, then opens the installer through a content URI. The outcome
 * comes back through onActivityResult.
 */
package com.elmelin.utility.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.listeners.ResultSource
import app.network.api.ApiHolder
import app.session.PreferencesStore
import app.permission.PermissionRequest
import app.session.ImageCaptureContract
import com.elmelin.utility.R
import com.elmelin.utility.utils.clearSessionAndGoToLogin
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.getBgColor
import com.elmelin.utility.utils.getBgTextColorStateList
import com.elmelin.utility.utils.getPrimaryColor
import com.elmelin.utility.utils.getTextColorStateList
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.loadImageWithDefaults
import com.elmelin.utility.utils.show
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Open so that screens can extend it. They override onPermissionGranted to react to whichever
 * permission was granted.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * While true, dispatchTouchEvent consumes every touch, so no view on the screen reacts.
     */
    private var touchDisable = false

    /**
     * Main dispatcher, so launched blocks start on the UI thread. Cancelled in onDestroy.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main)

    /**
     * Assigned in onCreate, so reading it before super.onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityLauncher: ResultSource<Intent, ActivityResult>

    lateinit var permissionLauncher: ResultSource<Array<String>, Map<String, Boolean>>

    lateinit var takePictureLauncher: ResultSource<Uri, Pair<Boolean, Uri?>>

    lateinit var compositeDisposable: CompositeDisposable

    /**
     * Resolved on first use to the app-specific Downloads folder, which is created if missing.
     * getExternalFilesDir returns null when shared storage is unavailable.
     */
    private val PATH: File? by lazy { this.getAppExternalFilesDir(this) }

    /**
     * Each request code routes a permission result to its branch in onRequestPermissionsResult, so
     * the three codes must stay distinct.
     */
    internal var RC_PERMISSION_LOCATION = 204
    internal var RC_PERMISSION_CALL = 205
    internal var RC_PERMISSION_STORAGE = 206
    /**
     * Ties the installer launch in openNewVersion to the check in onActivityResult.
     */
    private var REQUEST_INSTALL_UPDATE = 1006

    /**
     * Built lazily, so the PermissionRequest exists only once a check or alert first touches it.
     * It carries its request code so the result finds its way back.
     */
    private val permissionLocation by lazy {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        require(permissions.isNotEmpty()) { "Require one or more permission!" }
        PermissionRequest(RC_PERMISSION_LOCATION, permissions)
    }

    private val permissionCall by lazy {
        val permissions = arrayOf(Manifest.permission.CALL_PHONE)
        require(permissions.isNotEmpty()) { "Require one or more permission!" }
        PermissionRequest(RC_PERMISSION_CALL, permissions)
    }

    private val permissionStorage by lazy {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        require(permissions.isNotEmpty()) { "Require one or more permission!" }
        PermissionRequest(RC_PERMISSION_STORAGE, permissions)
    }

    /**
     * Portrait is forced here for every screen that extends this class.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityLauncher = ResultSource(this, ActivityResultContracts.StartActivityForResult(), null)

        permissionLauncher =
            ResultSource(this, ActivityResultContracts.RequestMultiplePermissions(), null)

        takePictureLauncher = ResultSource(this, ImageCaptureContract(), null)

        compositeDisposable = CompositeDisposable()

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * A single hook for all three permissions. It is called at once when a check finds the
     * permission held, or later from the permission result. A subclass has to track for itself
     * which one it asked for.
     */
    open fun onPermissionGranted() {

    }

    /**
     * Only the first true flag is used, in the order location, call, storage. With no flag set, OK
     * only dismisses, which is how the settings messages in onRequestPermissionsResult use it.
     */
    private fun alert(message: Int, isLoc: Boolean = false, isCall: Boolean = false, isStore: Boolean = false) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            if (isLoc) {
                permissionLocation.request(this)
            } else if (isCall) {
                permissionCall.request(this)
            } else if (isStore) {
                permissionStorage.request(this)
            }
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * The dismiss happens before closeDialogAction, so the action runs with the dialog already
     * gone. Only a negative button is offered.
     */
    fun alertDialog(msg: String, closeDialogAction: () -> Unit = {}, negativeText: String = "Close") {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
        builder.setNegativeButton(negativeText) { dialog, _ ->
            dialog.dismiss()
            closeDialogAction()
        }
        builder.show()
    }

    // 0 = granted, 1 = rationale needed
    fun checkPermissionForCall() {
        // Check results other than 0 and 1 match no branch and do nothing here.
        when (permissionCall.check(this)) {
            0 -> {
                onPermissionGranted()
            }

            1 -> {
                alert(message = R.string.msg_permission_call, isCall = true)
            }
        }
    }

    fun checkPermissionForLocation(message: Int = R.string.msg_permission_location) {
        when (permissionLocation.check(this)) {
            0 -> {
                onPermissionGranted()
            }

            1 -> {
                alert(message, isLoc = true)
            }
        }
    }

    fun checkPermissionForStorage() {
        when (permissionStorage.check(this)) {
            0 -> {
                onPermissionGranted()
            }

            1 -> {
                alert(message = R.string.msg_permission_storage, isStore = true)
            }
        }
    }

    /**
     * Returning true marks the event as handled without passing it to super, so child views never
     * see it.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return if (touchDisable) true else super.dispatchTouchEvent(event)
    }

    /**
     * contentUri is only used for the log line. The delete acts on the real file under PATH.
     */
    private fun deleteIfAlreadyExists() {
        val contentUri = getContentUri("RechargeAppB2B.apk")
        // The file itself, where downloadApk writes it; a FileProvider URI's path is no file path.
        val file = File(PATH, "RechargeAppB2B.apk")

        if (file.exists()) {
            if (file.delete()) {
                println("file Deleted :" + contentUri.path)
            } else {
                println("file not Deleted :" + contentUri.path)
            }
        }
    }

    /**
     * The result of mkdirs is not checked, so a folder that cannot be created still gets returned.
     */
    private fun getAppExternalFilesDir(context: Context): File? {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?.also {
                if (!it.exists())
                    it.mkdirs()
            }
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the package installer read the FileProvider URI, which
     * it cannot open otherwise.
     */
    internal fun openNewVersion() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(this.getContentUri("RechargeAppB2B.apk"), "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The result arrives in onActivityResult under this code; without a new-task flag the
        // installer's own result comes back. Anything but RESULT_OK shows the manual-install message.
        startActivityForResult(intent, REQUEST_INSTALL_UPDATE)
    }

    /**
     * Below Android N a plain file URI is used. From N on, handing a file URI to another app
     * throws FileUriExposedException, so a FileProvider content URI is built instead. The
     * authority must match the provider declared in the manifest. Both branches point at the same
     * Downloads folder.
     */
    fun getContentUri(fileName: String): Uri {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Uri.fromFile(File(PATH, fileName)) else
            FileProvider.getUriForFile(
                this,
                "com.elmelin.utility." + this.getString(R.string.file_provider_authority),
                File(this.getAppExternalFilesDir(this), fileName)
            )
    }

    /**
     * Does nothing if the current layout has no progress view.
     */
    fun hideProgress() {
        findViewById<FrameLayout>(R.id.progress)?.hide()
    }

    /**
     * super still runs for every request code, so other result handling is left intact.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_INSTALL_UPDATE && resultCode != RESULT_OK) {
            alertDialog("It seems a new update was downloaded but could not be installed on the phone. " +
                    "Please check your download folder and try to install it manually.")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // 0 = granted, 2 = must be enabled from the app settings
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The request code picks the branch, and unknown codes are ignored. Result 0 calls the
        // hook. Result 2 shows a settings message with no flag, so OK only dismisses. Other
        // results do nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            RC_PERMISSION_LOCATION -> {
                when (permissionLocation.result(this, grantResults)) {
                    0 -> {
                        onPermissionGranted()
                    }

                    2 -> {
                        alert(R.string.msg_permission_setting_location)
                    }
                }
            }

            RC_PERMISSION_CALL -> {
                when (permissionCall.result(this, grantResults)) {
                    0 -> {
                        onPermissionGranted()
                    }

                    2 -> {
                        alert(R.string.msg_permission_setting_call)
                    }
                }
            }

            RC_PERMISSION_STORAGE -> {
                when (permissionStorage.result(this, grantResults)) {
                    0 -> {
                        onPermissionGranted()
                    }

                    2 -> {
                        alert(R.string.msg_permission_setting_storage)
                    }
                }
            }
        }
    }

    /**
     * Disposes only when the activity is finishing. A screen that is merely stopped, for example
     * sent to the background, keeps its subscriptions.
     */
    override fun onStop() {
        super.onStop()

        if (this.isFinishing) {
            if (!compositeDisposable.isDisposed) {
                compositeDisposable.dispose()
            }
        }
    }

    override fun onDestroy() {
        // A download still running stops with the screen, so it touches no dialog of a dead window.
        activityScope.cancel()
        super.onDestroy()
    }

    /**
     * Every step runs on activityScope. The dialog is built on the main thread, the download runs
     * on IO, each progress update hops back to Main, and the result is handled on Main. dialog is
     * a shared local that the lambdas read after prepare assigns it.
     */
    fun onUpdateAvailable() {
        var dialog: AlertDialog? = null

        val prepare: () -> Unit = {
            deleteIfAlreadyExists()

            val builder = AlertDialog.Builder(this)
            builder.setTitle("New Update")
            builder.setView(R.layout.dialog_update)
            builder.setCancelable(false)
            dialog = builder.show()
        }

        // The dialog is dismissed on both outcomes. A failure, a network or file error included,
        // shows the manual-install message instead of starting the installer.
        val onResult: (Boolean) -> Unit = { isCompleted ->
            dialog?.dismiss()

            if (isCompleted) {
                openNewVersion()
            } else {
                alertDialog("It seems a new update was downloaded but could not be installed on the phone. " +
                        "Please check your download folder and try to install it manually.")
            }
        }

        // Progress only arrives after prepare has set dialog. The !! throws if dialog_update lacks
        // tvProgress or progressBar.
        val onProgress: (Int) -> Unit = { progress ->
            dialog?.findViewById<TextView>(R.id.tvProgress)!!.text = "$progress% Downloaded"
            dialog?.findViewById<ProgressBar>(R.id.progressBar)!!.progress = progress
        }

        // Only IOException becomes false. Any other exception escapes the coroutine, and onResult
        // is never called.
        val doInBackground: suspend (publishProgress: suspend (progress: Int) -> Unit) -> Boolean =
            { publishProgress -> try { downloadApk(publishProgress) } catch (e: IOException) { false } }

        // Download in the background, reporting progress and the result on the main thread
        activityScope.launch {
            prepare()
            // Suspends the main-thread coroutine until the download returns. When onDestroy
            // cancels activityScope, the suspended chain is cancelled too.
            val isCompleted = withContext(Dispatchers.IO) {
                doInBackground { progress -> withContext(Dispatchers.Main) { onProgress(progress) } }
            }
            onResult(isCompleted)
        }
    }

    /**
     * Returns true only for a 200 response whose bytes all arrive and whose package name and
     * signatures match the installed app.
     */
    private suspend fun downloadApk(onProgress: suspend (progress: Int) -> Unit): Boolean {
        val url = "http://203.0.113.41/Other/App/Android_r1v2.apk"
        val request = Request.Builder().apply {
            url(url.toHttpUrl())
            get()
        }.build()

        // The retailer.server setting points this download at that server too, as it does the API.
        val client = OkHttpClient.Builder().addInterceptor(ApiHolder.serverRedirect).build()
        // execute blocks the thread, which is why onUpdateAvailable calls this through
        // Dispatchers.IO.
        val response = client.newCall(request).execute()

        // Any status other than 200 closes the response and fails the download before the file on
        // disk is touched.
        val apkResponse = if (response.code == 200) response else { response.close(); return false }

        // Any previous file is removed, so the new bytes never append to an older download.
        val apkFile = File(PATH, "RechargeAppB2B.apk")
        if (apkFile.exists()) apkFile.delete()

        val fos = FileOutputStream(apkFile)
        val inputStream = apkResponse.body?.byteStream()
        // OkHttp reports -1 for an unknown length. A missing body gives 0 here.
        val fileSize = apkResponse.body?.contentLength() ?: 0L

        var downloadedBytes = 0L
        // The body is copied 1024 bytes at a time, with progress reported after each chunk.
        val buffer = ByteArray(1024)

        // Both streams are closed however the loop ends, a read or write error included.
        try {
            while (true) {
                // A missing stream counts as end of data, so the loop ends at once.
                val bytesRead = inputStream?.read(buffer) ?: -1

                if (bytesRead == -1) break

                fos.write(buffer, 0, bytesRead)

                downloadedBytes += bytesRead

                // Percentage of the reported length, e.g. 512000 of 2048000 bytes gives 25. An
                // unknown length (-1) reports no progress.
                val progress = ((downloadedBytes * 100) / fileSize).toInt()

                if (fileSize > 0) onProgress(progress)
            }
        } finally {
            fos.close()
            inputStream?.close()
        }

        // When the length is reported, only a byte count equal to it counts as complete.
        if (fileSize >= 0 && downloadedBytes != fileSize) return false

        // A file that fails the signature check is deleted so it cannot be installed later from
        // the folder.
        if (!hasInstalledAppSignature(apkFile)) {
            apkFile.delete()
            return false
        }

        return true
    }

    @Suppress("DEPRECATION")
    private fun hasInstalledAppSignature(apk: File): Boolean {
        // Returns false when the archive cannot be parsed, when its package name differs from this
        // app's, or when either signature array is missing or the archive's is empty. The
        // signatures are compared as sets, so their order does not matter. GET_SIGNATURES is
        // deprecated, hence the suppression.
        val archiveInfo = packageManager.getPackageArchiveInfo(apk.path, PackageManager.GET_SIGNATURES)
            ?: return false
        if (archiveInfo.packageName != packageName) return false
        val installedInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val archiveSignatures = archiveInfo.signatures ?: return false
        val installedSignatures = installedInfo.signatures ?: return false
        return archiveSignatures.isNotEmpty() && archiveSignatures.toSet() == installedSignatures.toSet()
    }

    /**
     * title may be a string resource id or a String. Any other type leaves the title text as it
     * was. The layout must contain ivBack1, tvTitle1 and toolbar1.
     */
    fun setThemeOnToolbar1(title: Any) {

        findViewById<AppCompatImageView>(R.id.ivBack1).imageTintList = getBgTextColorStateList()

        findViewById<AppCompatImageView>(R.id.ivBack1).setOnClickListener {
            finish()
        }

        findViewById<AppCompatTextView>(R.id.tvTitle1).setTextColor(getBgTextColorStateList())

        when (title) {
            is Int -> {
                findViewById<AppCompatTextView>(R.id.tvTitle1).text = this.getString(title)
            }

            is String -> {
                findViewById<AppCompatTextView>(R.id.tvTitle1).text = title
            }
        }

        findViewById<ConstraintLayout>(R.id.toolbar1).setBackgroundColor(getPrimaryColor())
    }

    /**
     * Unlike toolbar 1, this colors the caller's root view with the background color and loads the
     * stored logo.
     */
    fun setThemeOnToolbar2(title: String, root: ConstraintLayout) {

        findViewById<AppCompatImageView>(R.id.ivBack2).imageTintList = getTextColorStateList()

        findViewById<AppCompatImageView>(R.id.ivBack2).setOnClickListener {
            finish()
        }

        findViewById<AppCompatTextView>(R.id.tvTitle2).setTextColor(getTextColorStateList())
        findViewById<AppCompatTextView>(R.id.tvTitle2).text = title
        findViewById<AppCompatImageView>(R.id.ivLogo2).loadImageWithDefaults(PreferencesStore.getLogo())

        root.setBackgroundColor(getBgColor())
    }

    /**
     * Same steps as setThemeOnToolbar2, using the ivBack3, tvTitle3 and ivLogo3 views.
     */
    fun setThemeOnToolbar3(title: String, root: ConstraintLayout) {

        findViewById<AppCompatImageView>(R.id.ivBack3).imageTintList = getTextColorStateList()

        findViewById<AppCompatImageView>(R.id.ivBack3).setOnClickListener {
            finish()
        }

        findViewById<AppCompatTextView>(R.id.tvTitle3).setTextColor(getTextColorStateList())
        findViewById<AppCompatTextView>(R.id.tvTitle3).text = title

        findViewById<AppCompatImageView>(R.id.ivLogo3).loadImageWithDefaults(PreferencesStore.getLogo())

        root.setBackgroundColor(getBgColor())
    }

    /**
     * context!! throws NullPointerException when a null context is passed.
     */
    open fun showDialog(context: Context?, msg: String) {
        val alertDialogBuilder = AlertDialog.Builder(context!!)
        alertDialogBuilder.setMessage(
            "" + msg
        )
        alertDialogBuilder.setPositiveButton(android.R.string.ok)
        { dialog, _ -> dialog.dismiss() }
        alertDialogBuilder.setIcon(R.drawable.b2b_logo)
        alertDialogBuilder.show()
    }

    /**
     * Passing false shows nothing. The dialog cannot be cancelled, so leaving it always goes
     * through clearing the session and returning to login.
     */
    fun showLogoutDialog(logoutType: Boolean) {
        if (logoutType) {
            val alertDialogBuilder = AlertDialog.Builder(this)

            alertDialogBuilder.setTitle("Login Key Expired")

            alertDialogBuilder.setMessage(
                "Duplicate Login!!\nSame credentials has been used to login another phone. " +
                        "Please login again to resume."
            )

            alertDialogBuilder.setCancelable(false)

            alertDialogBuilder.setNegativeButton("Login Again") { dialog, _ ->
                dialog.dismiss()
                clearSessionAndGoToLogin(this)
            }

            alertDialogBuilder.show()
        }
    }

    /**
     * The layout must contain progressBar, while the progress overlay is optional. A stored body
     * color is darkened by 0.3 before tinting, and Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse. With no stored color, black is used.
     */
    fun showProgress() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)

        progressBar.indeterminateTintList = ColorStateList.valueOf(
            if (PreferencesStore.getBodyColor().isNotEmpty()) {
                val color = Color.parseColor(PreferencesStore.getBodyColor())
                darkenColor(color, 0.3f)
            } else {
                ContextCompat.getColor(this, R.color.colorBlack)
            }
        )

        findViewById<FrameLayout>(R.id.progress)?.show()
    }
}
