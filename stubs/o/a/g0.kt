// The accessors of a Realm model, as Realm's annotation processor would generate them.
package o.a

interface g0 {
    fun a(): Int
    fun e(): String?
}
