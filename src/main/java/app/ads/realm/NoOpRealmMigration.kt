package app.ads.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Migration that makes no schema changes.
 */
class NoOpRealmMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldSchemaVersion: Long, newSchemaVersion: Long) {
        // intentionally left blank
    }

    /**
     * Any RealmMigration counts as equal, and the hash is fixed, so configurations using this
     * migration compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is RealmMigration
    }

    override fun hashCode(): Int {
        return 37
    }
}
