package app.setting

/** The settings' pages (the home screen's back closes them): the language page, and the consume-purchases page. */
typealias SettingDetailFragment = LanguageFragment

typealias SubSettingFragment = ConsumePurchasesFragment
