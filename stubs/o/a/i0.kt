// The accessors of a Realm model, as Realm's annotation processor would generate them.
package o.a

interface i0 {
    fun a(): String?
    fun b(): String?
    fun n(): String?
    fun o(): Int
}
