// Replacement for Realm (served, but its native library loads on no desktop JVM): a configuration's
// objects live in the file of its name in the app's files folder, read when an instance opens and
// written at each commit.
package io.realm

import java.io.File

class RealmConfiguration private constructor(
    val file: File,
    val schemaVersion: Long,
    val migration: RealmMigration?,
    val allowWritesOnUiThread: Boolean
) {
    class Builder {
        private val directory = checkNotNull(Realm.applicationContext) { "Call Realm.init(context) first" }.filesDir
        private var name = "default.realm"
        private var schemaVersion = 0L
        private var migration: RealmMigration? = null
        private var allowWritesOnUiThread = false

        fun name(name: String) = apply { this.name = name }

        fun schemaVersion(schemaVersion: Long) = apply { this.schemaVersion = schemaVersion }

        fun migration(migration: RealmMigration) = apply { this.migration = migration }

        fun allowWritesOnUiThread(allow: Boolean) = apply { allowWritesOnUiThread = allow }

        fun build() = RealmConfiguration(File(directory, name), schemaVersion, migration, allowWritesOnUiThread)
    }
}
