// Stand-in for the uni-app x runtime's io.dcloud.uts.gson.reflect: a type captured by subclassing.
package io.dcloud.uts.gson.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** `object : TypeToken<X>() {}` captures X as [type]; [rawType] is its class (Gson's TypeToken does the resolving). */
abstract class TypeToken<T> protected constructor() {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    @Suppress("UNCHECKED_CAST")
    val rawType: Class<in T> get() = com.google.gson.reflect.TypeToken.get(type).rawType as Class<in T>
}
