/*
 * Concrete FaceDataBase that creates its FaceDao_Impl once, on the first getFaceDao call. It
 * answers the base class's hooks with new empty lists, sets and maps, except for the face_table
 * name and the FaceDao entry.
 */
package faceapp.photoeditor.face.appdata.room.face

import kotlin.reflect.KClass
import unnamed.FaceDao
import unnamed.FaceDao_Impl
import unnamed.SchemaOpenDelegate
import unnamed.rq4
import unnamed.ta7

@Suppress("UNCHECKED_CAST", "DEPRECATED")
public class FaceDataBase_Impl : FaceDataBase() {
  @JvmField
  public val faceDaoHolder: Lazy<FaceDao> = lazy {
    FaceDao_Impl(this)
  }

  /**
   * The map argument is ignored, and each call returns a new empty list.
   */
  public override fun d(map: LinkedHashMap<*, *>): List<*> = ArrayList<Any?>()

  public override fun e(): rq4 {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // face_table is the only table named anywhere in this class.
    return rq4(this, _shadowTablesMap, _viewTables, "face_table")
  }

  public override fun f(): ta7 = SchemaOpenDelegate(this)

  public override fun j(): Set<*> = LinkedHashSet<Any?>()

  public override fun k(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    map.put(FaceDao::class, emptyList())
    return map
  }

  public override fun getFaceDao(): FaceDao = faceDaoHolder.value
}
