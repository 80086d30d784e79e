// Replacement for Realm (served, but its native library loads on no desktop JVM): a configuration's
// objects live in the file of its name in the app's files folder, read when an instance opens and
// written at each commit.
package io.realm

abstract class RealmObject
