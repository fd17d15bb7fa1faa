/*
 * Kept app settings as Gson reads them; the section and the language may be null.
 */
package app.awupskillx.android.network.models

class SettingsData(val general1: General1?) {
    class General1(val default_language: String?)
}
