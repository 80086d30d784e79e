// Replacement for Realm (served, but its native library loads on no desktop JVM): a configuration's
// objects live in the file of its name in the app's files folder, read when an instance opens and
// written at each commit.
package io.realm

class RealmQuery<E : RealmObject> internal constructor(private val clazz: Class<E>, private val results: List<E>) {
    fun equalTo(fieldName: String, value: String?): RealmQuery<E> {
        val field = clazz.getField(fieldName)
        return RealmQuery(clazz, results.filter { field.get(it) == value })
    }

    fun findFirst(): E? = results.firstOrNull()
}
