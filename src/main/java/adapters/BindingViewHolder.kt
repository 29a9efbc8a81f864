package adapters

/** The list row holding its view binding: app.settings.ui.BindingViewHolder. */
typealias BindingViewHolder<VB> = app.settings.ui.BindingViewHolder<VB>
