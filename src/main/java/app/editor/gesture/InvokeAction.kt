package app.editor.gesture

/**
 * 调用时执行传入的无参回调
 */
class InvokeAction(@JvmField val block: () -> Unit) : () -> Unit {

    override fun invoke() {
        block()
    }

}
