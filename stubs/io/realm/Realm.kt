// Replacement for Realm (served, but its native library loads on no desktop JVM): a configuration's
// objects live in the file of its name in the app's files folder, read when an instance opens and
// written at each commit.
package io.realm

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Closeable

class Realm private constructor(private val configuration: RealmConfiguration) : Closeable {
    private val objects = LinkedHashMap<String, MutableList<RealmObject>>()

    init {
        load()
    }

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    fun <E : RealmObject> where(clazz: Class<E>) =
        RealmQuery(clazz, objects[clazz.name].orEmpty().map { clazz.cast(it)!! })

    /** Runs the transaction and commits it; on an exception, what it did is dropped. */
    fun executeTransaction(transaction: Transaction) {
        try {
            transaction.execute(this)
        } catch (e: RuntimeException) {
            load()
            throw e
        }
        commit()
    }

    fun delete(clazz: Class<out RealmObject>) {
        objects.remove(clazz.name)
    }

    fun insert(obj: RealmObject) {
        objects.getOrPut(obj.javaClass.name) { ArrayList() }.add(obj)
    }

    override fun close() {
        objects.clear()
    }

    private fun load() = synchronized(Realm::class.java) {
        objects.clear()
        if (!configuration.file.exists()) return
        for ((name, array) in JsonParser.parseString(configuration.file.readText()).asJsonObject.entrySet()) {
            val clazz = Class.forName(name)
            objects[name] = array.asJsonArray.mapTo(ArrayList()) { gson.fromJson(it, clazz) as RealmObject }
        }
    }

    private fun commit() = synchronized(Realm::class.java) {
        val json = JsonObject()
        for ((name, list) in objects) json.add(name, JsonArray().apply { list.forEach { add(gson.toJsonTree(it)) } })
        configuration.file.writeText(json.toString())
    }

    companion object {
        private val gson = Gson()

        @SuppressLint("StaticFieldLeak")
        internal var applicationContext: Context? = null
        private var defaultConfiguration: RealmConfiguration? = null

        @JvmStatic
        fun init(context: Context) {
            applicationContext = context.applicationContext
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance() = Realm(checkNotNull(defaultConfiguration) { "Call Realm.setDefaultConfiguration() first" })
    }
}
