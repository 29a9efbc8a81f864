package listeners

/** The screens' click handler by kind (3: the function guide's start button). */
typealias FragmentClickListener = app.editor.gesture.ViewClickHandler
