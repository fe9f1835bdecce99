/*
 * Shows a mini statement passed in as an AepsResp under the "resp" extra and can export it as a
 * one-page PDF. The balance goes into tvBalance, and the arrData JSON string is parsed into
 * Transaction objects listed by MiniStatementAdapter. The print button draws the clStatement
 * layout into a bitmap and stretches it onto a PDF page. It writes that page to MiniStatement.pdf
 * in the app's external files directory and hands the file to any app that can view PDFs. Without
 * the extra, the list is never set up, but both buttons are still wired.
 */
package com.elmelin.utility.aeps

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmelin.utility.BuildConfig
import com.elmelin.utility.R
import com.elmelin.utility.activities.BaseActivity
import com.elmelin.utility.aeps.models.AepsResp
import com.elmelin.utility.aeps.models.Transaction
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.getAppExternalFilesDir
import com.google.gson.Gson
import app.adapters.MiniStatementAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import java.io.File
import java.io.FileOutputStream

class MiniStatementActivity : BaseActivity() {
    private lateinit var adapter: MiniStatementAdapter
    private val tvBalance: TextView by lazy { findViewById(R.id.tvBalance) }
    private val rvList: RecyclerView by lazy { findViewById(R.id.rvList) }
    private val btnClose: MaterialButton by lazy { findViewById(R.id.btnClose) }
    private val btnPrint: MaterialButton by lazy { findViewById(R.id.btnPrint) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mini_statement)
        setThemeOnToolbar1(R.string.mini_statement)
        applyStatusBarTint(this)
        if (intent.hasExtra("resp")) {
            val resp = intent.getSerializableExtra("resp") as AepsResp
            tvBalance.text = getString(R.string.balance, resp.balance)
            val arrData = resp.arrData
            // The anonymous TypeToken subclass keeps the generic type ArrayList<Transaction>,
            // which erasure would otherwise drop, so Gson builds Transaction objects rather than
            // generic maps.
            val listType = object : com.google.gson.reflect.TypeToken<ArrayList<Transaction>>() {}.type
            val transactions: ArrayList<Transaction> = Gson().fromJson(arrData, listType)
            // Row taps are accepted but ignored here.
            adapter = MiniStatementAdapter(transactions) {_->
            }
            rvList.layoutManager = LinearLayoutManager(this)
            rvList.adapter = adapter
            rvList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        }
        btnClose.setOnClickListener {
            finish()
        }


        btnPrint.setOnClickListener {
            var root = findViewById<ConstraintLayout>(R.id.clStatement)

            var dir = getAppExternalFilesDir()
            // Any earlier export is removed first; the result is only printed, and the file is
            // overwritten below anyway.
            var fdelete = File(dir, "MiniStatement.pdf")
            if (fdelete.exists()) {
                if (fdelete.delete()) {
                    println("file Deleted :" + "MiniStatement.pdf")
                } else {
                    println("file not Deleted :" + "MiniStatement.pdf")
                }
            }

            // The bitmap matches the view's laid-out size, so this needs the layout to have been
            // measured, because createBitmap rejects a zero width or height.
            var bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // Draw the view on the canvas
            root.draw(canvas)

            // Convert to PDF Bitmap Quality
            val newBitmap = Bitmap.createScaledBitmap(bitmap, 595, 842, true)

            // Create PdfDocument and set its properties
            val document = PdfDocument()
            // The page is 595 by 842, the same as the scaled bitmap, so drawing it at 0,0 fills
            // the page exactly; the capture is stretched to that size whatever the view's aspect
            // ratio.
            val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
            val page = document.startPage(pageInfo)
            val canvasPdf = page.canvas
            canvasPdf.drawBitmap(newBitmap, 0f, 0f, null)
            // The page must be finished before writeTo, or its content is not part of the
            // document.
            document.finishPage(page)
            val pdfDir = getAppExternalFilesDir()
            val pdfFile = File(pdfDir, "MiniStatement.pdf")
            // use closes the stream even if writeTo throws, but document.close below is then
            // skipped.
            FileOutputStream(pdfFile).use { document.writeTo(it) }

            document.close()

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            var uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(File(getAppExternalFilesDir(), "MiniStatement.pdf"))
            } else {
                FileProvider.getUriForFile(
                    this,
                    "${BuildConfig.APPLICATION_ID}.${getString(R.string.file_provider_authority)}",
                    File(getAppExternalFilesDir(), "MiniStatement.pdf")
                )
            }
            intent.setDataAndType(
                uri,
                "application/pdf"
            )
            // Lets the receiving viewer read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Shown when no installed activity handles ACTION_VIEW for application/pdf.
                alertDialog("No app to open PDF files is installed")
            }
        }
    }
}
