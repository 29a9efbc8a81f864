/*
 * Concrete DraftDataBase that creates DraftDao_Impl on the first getDraftDao call and reuses it
 * afterwards. Its overrides return new empty collections, except for the draft_info table name and
 * the DraftDao key.
 */
package faceapp.photoeditor.face.appdata.room.draft

import kotlin.reflect.KClass
import unnamed.DraftDao
import unnamed.DraftDao_Impl
import unnamed.SchemaOpenDelegate
import unnamed.rq4
import unnamed.ta7

@Suppress("UNCHECKED_CAST", "DEPRECATED")
public class DraftDataBase_Impl : DraftDataBase() {
  @JvmField
  public val daoHolder: Lazy<DraftDao> = lazy {
    DraftDao_Impl(this)
  }

  /**
   * The map argument is unused, and every call returns a new empty list.
   */
  public override fun d(map: LinkedHashMap<*, *>): List<*> = ArrayList<Any?>()

  public override fun e(): rq4 {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return rq4(this, _shadowTablesMap, _viewTables, "draft_info")
  }

  public override fun f(): ta7 = SchemaOpenDelegate(this)

  public override fun j(): Set<*> = LinkedHashSet<Any?>()

  public override fun k(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    map.put(DraftDao::class, emptyList())
    return map
  }

  public override fun getDraftDao(): DraftDao = daoHolder.value
}
