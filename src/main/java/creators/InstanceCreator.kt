package creators

import adapters.SubClassifyAdapter

/** 7: the age editor's list of ages. */
class InstanceCreator(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = SubClassifyAdapter()
}
