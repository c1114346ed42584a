// Stand-in for the uni-app x runtime's io.dcloud.uts: JSON text to and from UTS values, over Gson.
package io.dcloud.uts

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.math.abs
import com.google.gson.reflect.TypeToken as GsonType

/**
 * JS `JSON`. Untyped parsing gives UTSJSONObject / UTSArray<Any?> / String / Boolean / null and
 * numbers as Int when whole (Long beyond Int, else Double). Typed parsing builds app classes field
 * by field. Stringify writes the keys of UTSJSONObject (declared fields included), maps, arrays and
 * the fields of other app objects; whole numbers print without a fraction, as in JS.
 */
object JSON {
    @PublishedApi
    internal val gson: Gson = GsonBuilder().registerTypeAdapterFactory(UtsAdapters).create()

    fun stringify(value: Any?): String = StringWriter().also { writeValue(JsonWriter(it), value) }.toString()

    /** Parses any JSON text; null when the text is not JSON. */
    fun parse(text: String): Any? = read(text) { readAny(it) }

    /** Parses JSON text into [T] (an app class, UTSJSONObject, UTSArray, ...); null when it fails. */
    @JvmName("parseTyped")
    inline fun <reified T> parse(text: String): T? = parseType(text, object : GsonType<T>() {}.type)

    fun parseObject(text: String): UTSJSONObject? = parse(text) as? UTSJSONObject

    @Suppress("UNCHECKED_CAST")
    fun parseArray(text: String): UTSArray<Any?>? = parse(text) as? UTSArray<Any?>

    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun <T> parseType(text: String, type: Type): T? = read(text) { readTyped(it, type) } as T?

    private fun read(text: String, body: (JsonReader) -> Any?): Any? = try {
        JsonReader(StringReader(text)).let { reader -> body(reader).takeIf { reader.peek() == JsonToken.END_DOCUMENT } }
    } catch (e: Exception) {
        null
    }
}

private fun readAny(reader: JsonReader): Any? = when (reader.peek()) {
    JsonToken.BEGIN_OBJECT -> UTSJSONObject().also { obj ->
        reader.beginObject()
        while (reader.hasNext()) obj[reader.nextName()] = readAny(reader)
        reader.endObject()
    }
    JsonToken.BEGIN_ARRAY -> readArray(reader, Any::class.java)
    JsonToken.NUMBER -> numberOf(reader.nextString())
    JsonToken.BOOLEAN -> reader.nextBoolean()
    JsonToken.NULL -> reader.nextNull().let { null }
    else -> reader.nextString()
}

private fun readTyped(reader: JsonReader, type: Type): Any? =
    if (GsonType.get(type).rawType == Any::class.java) readAny(reader) else JSON.gson.getAdapter(GsonType.get(type)).read(reader)

private fun readArray(reader: JsonReader, itemType: Type): UTSArray<Any?> = UTSArray<Any?>().also { array ->
    reader.beginArray()
    while (reader.hasNext()) array.add(readTyped(reader, itemType))
    reader.endArray()
}

@Suppress("UNCHECKED_CAST")
private fun readMap(reader: JsonReader, valueType: Type): Map<String, Any?> = Map<String, Any?>().also { map ->
    reader.beginObject()
    while (reader.hasNext()) map[reader.nextName()] = readTyped(reader, valueType)
    reader.endObject()
}

/** Fills a new [type] from a JSON object; unknown keys go to a UTSJSONObject's own keys. */
private fun readObject(reader: JsonReader, type: Class<*>): Any {
    val obj = if (type == UTSJSONObject::class.java) UTSJSONObject() else newInstance(type)
    val fields = fieldsOf(type)
    reader.beginObject()
    while (reader.hasNext()) {
        val name = reader.nextName()
        val field = fields[name]
        when {
            field != null -> readTyped(reader, field.genericType).let {
                if (it != null || !field.type.isPrimitive) field.set(obj, coerce(it, field.type))
            }
            obj is UTSJSONObject -> obj[name] = readAny(reader)
            else -> reader.skipValue()
        }
    }
    reader.endObject()
    return obj
}

/** A new instance by the no-argument constructor, else without running a constructor (as Gson does). */
private fun newInstance(type: Class<*>): Any = try {
    type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
} catch (e: NoSuchMethodException) {
    val unsafeClass = Class.forName("sun.misc.Unsafe")
    val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    unsafeClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type)
}

/** A JSON number text as a JS number: Int when whole and in range, else Long or Double. */
internal fun numberOf(text: String): Number =
    if (text.any { it == '.' || it == 'e' || it == 'E' }) jsNumber(text.toDouble())
    else text.toLongOrNull()?.let { narrow(it) } ?: jsNumber(text.toDouble())

private val libraryPackages = listOf("java.", "javax.", "jdk.", "sun.", "kotlin.", "android.", "androidx.", "com.google.", "org.")

/** Classes of the app (not of the JDK, Kotlin, Android or libraries): read and written by their fields. */
private fun isAppClass(type: Class<*>): Boolean =
    !type.isInterface && !type.isArray && !type.isPrimitive && !type.isEnum && !Modifier.isAbstract(type.modifiers) &&
        libraryPackages.none { type.name.startsWith(it) }

internal fun writeValue(out: JsonWriter, value: Any?) {
    when (value) {
        null, is Function<*> -> out.nullValue()
        is String -> out.value(value)
        is Char -> out.value(value.toString())
        is Boolean -> out.value(value)
        is Number -> value.toDouble().let { d ->
            when {
                d.isNaN() || d.isInfinite() -> out.nullValue()
                value !is Double && value !is Float -> out.value(value.toLong())
                d % 1.0 == 0.0 && abs(d) < 9e15 -> out.value(d.toLong())
                else -> out.value(d)
            }
        }
        is UTSJSONObject -> writeObject(out, value.utsEntries())
        is kotlin.collections.Map<*, *> -> writeObject(out, value.entries.map { jsText(it.key, "null") to it.value })
        is Iterable<*> -> out.beginArray().also { value.forEach { writeValue(out, it) } }.endArray()
        is Array<*> -> out.beginArray().also { value.forEach { writeValue(out, it) } }.endArray()
        is Enum<*> -> out.value(value.name)
        else -> if (!isAppClass(value.javaClass)) out.value(value.toString())
            else writeObject(out, fieldsOf(value.javaClass).map { (name, field) -> name to field.get(value) })
    }
}

private fun writeObject(out: JsonWriter, entries: List<Pair<String, Any?>>) {
    out.beginObject()
    for ((key, value) in entries) writeValue(out.name(key), value)
    out.endObject()
}

/** Lets Gson, where it reads nested values, build UTS values and app classes the same way. */
private object UtsAdapters : TypeAdapterFactory {
    override fun <T> create(gson: Gson, typeToken: GsonType<T>): TypeAdapter<T>? {
        val raw = typeToken.rawType
        val argument = { i: Int -> (typeToken.type as? ParameterizedType)?.actualTypeArguments?.get(i) ?: Any::class.java }
        val read: (JsonReader) -> Any? = when {
            raw == Number::class.java -> { reader -> numberOf(reader.nextString()) }
            UTSArray::class.java.isAssignableFrom(raw) -> { reader -> readArray(reader, argument(0)) }
            Map::class.java.isAssignableFrom(raw) -> { reader -> readMap(reader, argument(1)) }
            UTSJSONObject::class.java.isAssignableFrom(raw) || isAppClass(raw) -> { reader -> readObject(reader, raw) }
            else -> return null
        }
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = writeValue(out, value)

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): T =
                (if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null } else read(reader)) as T
        }
    }
}
