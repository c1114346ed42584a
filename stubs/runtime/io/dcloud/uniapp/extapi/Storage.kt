// Stand-in for uni-app x's synchronous storage (uni.getStorageSync / setStorageSync) backed by a JSON file.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import java.io.File

/** The file named by system property `uni.storage` (default `.uni-data/storage.json`), read on first use. */
private val storageFile by lazy { File(System.getProperty("uni.storage") ?: ".uni-data/storage.json") }

private val storage: UTSJSONObject by lazy {
    storageFile.takeIf { it.isFile }?.readText()?.let { JSON.parseObject(it) } ?: UTSJSONObject()
}

/** The stored value, or "" when the key was never set. */
fun getStorageSync(key: String): Any? = storage[key] ?: ""

/** Stores [value] and writes the whole store back to the file. */
fun setStorageSync(key: String, value: Any) {
    storage[key] = value
    storageFile.absoluteFile.parentFile.mkdirs()
    storageFile.writeText(JSON.stringify(storage))
}
