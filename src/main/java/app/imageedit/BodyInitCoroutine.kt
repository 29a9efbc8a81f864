/*
 * Starts collecting the model state when the body fragment's data is initialised.
 */
package app.imageedit

/**
 * 初始化数据：开始收集模型状态。
 */
internal suspend fun ImageBodyFragment.initData() {
    collectModelState()
}
