// Stand-in for the maker's base library (com.appmysite.baselibrary, not served anywhere): a small
// table of the languages that the app offers.
package com.appmysite.baselibrary.language

class AMSLanguageValue {
    class Language(val code: String, val name: String, val title: String)

    fun getAllLanguages() = listOf(
        Language("en-US", "English (US)", "English (US)"),
        Language("en-GB", "English (UK)", "English (UK)"),
        Language("fr-FR", "French", "Français"),
        Language("ar", "Arabic", "العربية"),
        Language("zh-Hans", "Chinese (Simplified)", "简体中文"),
        Language("zh-Hant", "Chinese (Traditional)", "繁體中文")
    )
}
