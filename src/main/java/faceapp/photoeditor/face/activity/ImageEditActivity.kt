package faceapp.photoeditor.face.activity

/** The editor screen: the code's older name for edit.ImageEditNewActivity. */
typealias ImageEditActivity = faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
