package faceapp.photoeditor.face.vm

import android.app.Application

class NoViewModel(application: Application) : BaseViewModel(application)
