package core

/** The screens' base: faceapp.photoeditor.face.activity.BaseActivity. */
typealias BaseActivity<T, M> = faceapp.photoeditor.face.activity.BaseActivity<T, M>
