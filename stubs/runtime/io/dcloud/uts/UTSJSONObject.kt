// Stand-in for the uni-app x runtime's io.dcloud.uts: JSON objects and plain UTS objects.
package io.dcloud.uts

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

/**
 * A JSON object. Its keys are the fields declared by subclasses (named classes or anonymous
 * `object : UTSJSONObject() { var os = "android" }`) followed by the keys set at run time.
 * Keeps no public members besides the JS API, as subclasses declare arbitrary field names.
 */
open class UTSJSONObject() {
    @Transient
    private var extra: LinkedHashMap<String, Any?>? = null

    constructor(map: kotlin.collections.Map<String, Any?>) : this() {
        for ((key, value) in map) set(key, value)
    }

    private fun extraKeys(): LinkedHashMap<String, Any?> = extra ?: LinkedHashMap<String, Any?>().also { extra = it }

    operator fun get(key: String): Any? {
        val field = fieldsOf(javaClass)[key] ?: return extra?.get(key)
        return field.get(this)
    }

    operator fun set(key: String, value: Any?) {
        val field = fieldsOf(javaClass)[key]
        if (field == null) extraKeys()[key] = value else field.set(this, coerce(value, field.type))
    }

    /** The value at a dotted key path such as `"data.version"`, if it is a String. */
    fun getString(keyPath: String): String? = valueAt(keyPath) as? String

    /** The value at a dotted key path such as `"data.isForce"`, if it is a Number. */
    fun getNumber(keyPath: String): Number? = valueAt(keyPath) as? Number

    fun toMap(): Map<String, Any?> = Map<String, Any?>().also { map -> utsEntries().forEach { (k, v) -> map[k] = v } }

    override fun toString(): String = JSON.stringify(this)

    /** Declared fields first, then the keys set at run time. */
    internal fun utsEntries(): List<Pair<String, Any?>> =
        fieldsOf(javaClass).map { (name, field) -> name to field.get(this) } + (extra?.toList() ?: emptyList())

    private fun valueAt(keyPath: String): Any? {
        if (keyPath in fieldsOf(javaClass) || extra?.containsKey(keyPath) == true) return get(keyPath)
        return keyPath.split('.').fold<String, Any?>(this) { node, key ->
            when (node) {
                is UTSJSONObject -> node[key]
                is kotlin.collections.Map<*, *> -> node[key]
                is List<*> -> key.toIntOrNull()?.let { node.getOrNull(it) }
                else -> null
            }
        }
    }
}

/** Base of UTS `type` objects; its subclasses only declare fields. */
open class UTSObject()

/** Marks a field that JSON parsing must not leave null. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

private val fieldCache = ConcurrentHashMap<Class<*>, kotlin.collections.Map<String, Field>>()

/** The instance fields of [type] and its superclasses below the UTS base classes, by name. */
internal fun fieldsOf(type: Class<*>): kotlin.collections.Map<String, Field> = fieldCache.getOrPut(type) {
    generateSequence(type) { it.superclass }
        .takeWhile { it != Any::class.java && it != UTSJSONObject::class.java && it != UTSObject::class.java }
        .toList().asReversed()
        .flatMap { it.declaredFields.asList() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic && '$' !in it.name }
        .onEach { it.isAccessible = true }
        .associateBy { it.name }
}

/** Converts a JS number to the primitive type of the field it is stored in. */
internal fun coerce(value: Any?, type: Class<*>): Any? = when {
    value !is Number -> value
    type == Int::class.java || type == Int::class.javaObjectType -> value.toInt()
    type == Long::class.java || type == Long::class.javaObjectType -> value.toLong()
    type == Double::class.java || type == Double::class.javaObjectType -> value.toDouble()
    type == Float::class.java || type == Float::class.javaObjectType -> value.toFloat()
    else -> value
}
