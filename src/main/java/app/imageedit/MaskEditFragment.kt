package app.imageedit

/** The processing overlay a tool page shows while its auto (cloud) result loads, under the name the pages check for it. */
typealias MaskEditFragment = LoadingEffectFragment
