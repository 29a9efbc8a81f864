/*
 * Startup initializer whose b call does no work itself. It hands a DeferredInitObserver, holding a
 * new false flag, this initializer and the context, to np6.i.f.a and returns.
 */
package faceapp.photoeditor.face.init

import android.content.Context

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.DeferredInitObserver
import unnamed.fi1
import unnamed.g86
import unnamed.jm4
import unnamed.me1
import unnamed.np6
import unnamed.v02

class HeavyInitializer : jm4 {
    /**
     * The scope is created when the initializer is constructed, before b ever runs.
     */
    @JvmField
    val scope: fi1 = me1.a(v02.c.plus(g86.b()))

    override fun a(): MutableList<Any?> {
        return ArrayList()
    }

    override fun b(context: Context): Any? {
        val ab = AtomicBoolean(false)
        np6.i.f.a(DeferredInitObserver(ab, this, context))
        return Unit
    }
}
