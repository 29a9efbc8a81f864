package faceapp.photoeditor.face.makeup.view

/** The makeup panels' base view, under the name the makeup page uses. */
typealias BaseMakeupView = MakeUpView
