// Stand-in for the uni-app x i18n plug-in behind `$t` / `$locale`: message tables per locale, locale kept in storage.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync

object UniI18n {
    /** locale → (key → text); set by the app's start code. */
    var messages: Map<String, Map<String, String>> = emptyMap()

    /** The current locale: read from storage "uVueI18nLocale" (default "zh-CN") and stored back when set. */
    val locale: Ref<String> = object : Ref<String>((getStorageSync("uVueI18nLocale") as? String)?.ifEmpty { null } ?: "zh-CN") {
        override var value: String
            get() = super.value
            set(v) {
                super.value = v
                setStorageSync("uVueI18nLocale", v)
            }
    }

    fun t(key: String): String = messages[locale.value]?.get(key) ?: key
}
