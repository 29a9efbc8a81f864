package app.bitmap

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import analytics.FbAnalytics
import analytics.PageType
import androidx.appcompat.app.AppCompatActivity
import app.config.Ticket
import app.dialog2.LoadingDialog
import base.DialogHelper
import app.dialog2.TypeDialog
import app.lookup.DataRepository
import app.support.AppHelper
import app.media.Logger
import app.media.RandomUtils
import app.store.neural.LottieDownloadManager
import decoder.decodeString
import faceapp.photoeditor.face.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.max

class LoadModelUtils(private val activity: AppCompatActivity? = null) {

    var listener: LoadCallback? = null

    interface LoadCallback {
        fun onLoadStart()
        fun onLoadFinish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private val dollar =
            decodeString("JG8FZD9vIGU5VUxpKXM=", "iWYCAEOl")
    }

    suspend fun runNeuralDownload(
        coroutine: CoroutineScope,
        tickets: List<Ticket>
    ): Boolean {
        FbAnalytics.logEvent(
            AppHelper.context,
            PageType.NEURAL_DOWNLOAD,
            decodeString("jbzk5dWLoLje6IW9", "fr1Dzh8C"),
            true
        )
        val list = mutableListOf<Deferred<Any>>()
        for (ticket in tickets) {
            val d = coroutine.async { neuralDownloadTask(ticket, coroutine) }
            list.add(d)
        }
        list.awaitAll()
        val complete = if (LottieDownloadManager.instance.isDownloaded) {
            FbAnalytics.logEvent(
                AppHelper.context,
                PageType.NEURAL_DOWNLOAD,
                decodeString("tbjo6M-9kIjC5eif", "TSuazgSj"), true
            )
            true
        } else {
            FbAnalytics.logEvent(
                AppHelper.context,
                PageType.NEURAL_DOWNLOAD,
                decodeString("j7jj6NO9n6Tc6P2l", "opkhnzJ7"), true
            )
            false
        }
        Logger.log(
            decodeString("F2IibhNsD3Q7YxFVMmlacw==", "04XRAFTL"),
            "neural_download over $complete"
        )
        return complete
    }

    suspend fun downloadModels(
        coroutine: CoroutineScope,
        tickets: List<Ticket>
    ): Boolean {
        val list = mutableListOf<Deferred<Any>>()
        for (ticket in tickets) {
            val d = coroutine.async { downloadModelTask(ticket, coroutine) }
            list.add(d)
        }
        list.awaitAll()
        val complete = if (LottieDownloadManager.instance.hasDownloaded()) {
            FbAnalytics.logEvent(
                AppHelper.context,
                PageType.NEURAL_DOWNLOAD,
                "下载成功", true
            )
            true
        } else {
            FbAnalytics.logEvent(
                AppHelper.context,
                PageType.NEURAL_DOWNLOAD,
                "下载失败", true
            )
            false
        }
        Logger.log(
            "FbAnalyticsUtils",
            "neural_download over $complete"
        )
        return complete
    }

    private var loadingDialog: LoadingDialog? = null
    var job: Job? = null
    suspend fun doAiTask(coroutineScope: CoroutineScope, type: Int) {
        val isCompleted = when (type) {
            4 -> LottieDownloadManager.instance.isDownloaded
            5 -> LottieDownloadManager.instance.hasDownloaded()
            else -> false
        }
        if (isCompleted) {
            //下载完毕!
            listener?.onLoadFinish()
            return
        }
        loadingDialog = LoadingDialog()
        loadingDialog!!.isCancelableOutside = false
        loadingDialog!!.isCancelable = false
        loadingDialog!!.progress = max(
            RandomUtils.randomInRange(
                5, 20
            ).toDouble(), 8.0
        ).toInt()
        loadingDialog!!.dialogHelper = object : DialogHelper {
            override fun onDismiss(dialog: LoadingDialog) {
                dialog.dismiss()
                listener?.onLoadStart()
                job?.cancel()
            }
        }
        loadingDialog!!.showSafely(activity!!.supportFragmentManager)
        val data = synchronized(DataRepository::class.java) {
            DataRepository.instance ?: DataRepository().also { DataRepository.instance = it }
        }.loadNeuralModelList()
        val f = data.second.filter { item -> item.type == progress }
        if (f.isEmpty()) return
        val complete = if (type == 5) downloadModels(
            coroutineScope, (f)
        ) else runNeuralDownload(
            coroutineScope, (f)
        )
        if (!coroutineScope.isActive) return
        withContext(Dispatchers.Main) {
            loadingDialog?.dismiss()
            loadingDialog = null
            if (complete) {
                listener?.onLoadFinish()
            } else {
                listener?.onLoadStart()
                val errorDialog = TypeDialog()
                errorDialog.title = AppHelper.context.getString(R.string.load_failed)
                errorDialog.content = AppHelper.context.getString(R.string.load_failed_detail)
                errorDialog.iconRes = R.drawable.icon_aa_nodata
                errorDialog.cancelOnTouchOutside = true
                errorDialog.buttonText = AppHelper.context.getString(R.string.sure)
                errorDialog.dismissListener = object : TypeDialog.TypeDialogDismissListener {
                    override fun onDismiss(dialog: androidx.fragment.app.DialogFragment?) {
                    }
                }
                errorDialog.show(activity!!.supportFragmentManager)
            }
        }
    }

    var progress = 0

    /** One model's download; the models of a set are downloaded side by side. */
    private suspend fun neuralDownloadTask(ticket: Ticket, scope: CoroutineScope): Any =
        LottieDownloadManager.instance.downloadNeuralModels(listOf(ticket))

    private suspend fun downloadModelTask(ticket: Ticket, scope: CoroutineScope): Any =
        LottieDownloadManager.instance.downloadNeuralModels(listOf(ticket))

    /** Starts the download of the models of [type] (4: body) with its progress dialog; [listener] hears how it ended. */
    fun startProgressJob(type: Int) {
        progress = type
        job = activity!!.lifecycleScope.launch { doAiTask(this, type) }
    }
}
