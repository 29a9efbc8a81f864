package app.bitmap

import android.os.Looper
import android.util.ArraySet
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData注册表
 */
class LiveDataRegistry private constructor() {
    class InstanceHolder private constructor() {
        companion object {
            val instance = LiveDataRegistry()
        }
    }

    fun <T> getLiveDataFor(c: Class<T>): SingleLiveEvent<T> {
        // 使用类的简单名称作为键
        val channel = c.simpleName
        // 如果 liveDataStore 中没有这个类型的 LiveData，就创建一个新的
        if (!liveDataStore.containsKey(channel)) {
            val liveData =
                SingleLiveEvent<Any>()
            liveDataStore[channel] = liveData
        }
        return liveDataStore[channel] as SingleLiveEvent<T>
    }

    private val liveDataStore = HashMap<String, Any>()

    class SingleLiveEvent<T> : MutableLiveData<T>() {

        // 记录所有绑定的观察者(包装前)
        private val observers = ArraySet<PendingObserver<in T>>()

        @MainThread
        override fun observeForever(observer: Observer<in T>) {
            throw NullPointerException()
        }

        @MainThread
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // 使用 ArraySet 检查原始观察者是否已存在
            var originalObserver: PendingObserver<in T>? = null
            // 遍历查找
            for (obs in observers) {
                if (obs.observer === observer) {
                    originalObserver = obs
                    break
                }
            }
            if (originalObserver != null) {
                return
            }

            // 如果没找到，说明是第一次注册这个观察者，创建新的 PendingObserver
            originalObserver = PendingObserver(observer)
            observers.add(originalObserver)
            // 把【包装后的】 PendingObserver 传递给父类的 observe 方法
            super.observe(owner, originalObserver)
        }

        @MainThread
        override fun removeObserver(observer: Observer<in T>) {
            // 如果传入的是 PendingObserver，且移除成功（即它确实在我们的 observers 集合中）
            if (observer is PendingObserver<*> && observers.remove(observer as PendingObserver<in T>)) {
                super.removeObserver(observer)
                return
            }
            // 否则遍历我们的集合，看是否有 PendingObserver 包装着这个原始观察者
            val iterator = observers.iterator()
            while (iterator.hasNext()) {
                val wrapper = iterator.next()
                if (wrapper.observer == observer) {
                    iterator.remove() // 移除我们的包装器
                    super.removeObserver(wrapper) // 并移除父类中注册的包装器
                    break
                }
            }
        }

        @MainThread
        override fun setValue(value: T) {
            // 数据变了，所有“门卫”都拿到“钥匙”
            for (wrapper in observers) {
                wrapper.pending.set(true)
            }
            super.setValue(value)
        }

        @MainThread
        override fun postValue(value: T) {
            // 【 “门外”更新 】 数据来自后台线程
            super.postValue(value)
        }


        // 根据当前线程选择 setValue 或 postValue
        fun setValueSafely(value: T) {
            if (Looper.getMainLooper().thread === Thread.currentThread()) {
                this.setValue(value)
            } else {
                this.postValue(value)
            }
        }

        class PendingObserver<T>(val observer: Observer<in T>) :
            Observer<T> {
            val pending = AtomicBoolean(false)
            override fun onChanged(value: T) {
                // 看能否获"得处理权"
                if (!pending.compareAndSet(true, false)) {
                    return
                }

                if (value == null) {
                    return
                }

                // 成功获得处理权，且 value 有值，才调用原始 observer
                observer.onChanged(value)
            }
        }
    }

}
