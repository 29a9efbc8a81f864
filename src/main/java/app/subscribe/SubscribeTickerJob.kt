package app.subscribe

import app.support.AppHelper
import faceapp.photoeditor.face.fragment.SubscribeScrollView
import java.text.DecimalFormat
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.FlowCollector

class SubscribeTickerJob(private val scrollView: SubscribeScrollView) {


  suspend fun run() {
    flow {
      while (!scrollView.stopped) {
        emit("1")
        delay(3000L)
      }
    }.onStart { }.catch { }.onCompletion { }.collect(TickerTextCollector(scrollView))
  }

  class TickerTextCollector(private val view:SubscribeScrollView): FlowCollector<String> {
    override suspend fun emit(value: String) {
      val count = view.timestamp
      val formatter = DecimalFormat(AppHelper.decodeString("", ""))
      formatter.isGroupingUsed = true
      formatter.groupingSize = 3
      formatter.maximumFractionDigits = 0
      val format = formatter.format(count)

      view.mBinding.tickerView.text = format

      view.timestamp = count + Random.nextInt(100, 200)
    }
  }
}
