/*
 * Forwards each bind and close call from the BindableProgram interface to one wrapped
 * SQLiteProgram. The overrides are final, so subclasses of this open class can add members but
 * cannot change how values reach the program.
 */
package app.database

import android.database.sqlite.SQLiteProgram
import app.query.BindableProgram

internal open class ProgramBinder(private val program: SQLiteProgram) : BindableProgram {
    final override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    final override fun bindBlob(index: Int, bytes: ByteArray?) {
        program.bindBlob(index, bytes)
    }

    /**
     * Parameters arrive value first and are swapped into the index-first order that SQLiteProgram
     * expects.
     */
    final override fun bindDouble(value: Double, index: Int) {
        program.bindDouble(index, value)
    }

    final override fun close() {
        program.close()
    }

    final override fun bindString(index: Int, string: String) {
        program.bindString(index, string)
    }

    final override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }
}
