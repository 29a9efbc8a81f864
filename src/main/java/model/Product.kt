package model

import kinds.EventKind

/** Where a transport event goes: the backend and the priority it is sent with. */
class Product(private val backendName: String, private val kind: EventKind) {
    fun backendName(): String = backendName

    fun kind(): EventKind = kind

    fun forKind(kind: EventKind): Product = Product(backendName, kind)
}
