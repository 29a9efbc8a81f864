package unnamed;

/** The tool bar's page for function type 12 (EditSuperTools.classByFuncType). */
public class RetouchTool12Fragment extends faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment {
}
