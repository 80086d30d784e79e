// The accessors of a Realm model, as Realm's annotation processor would generate them.
package o.a

interface e0 {
    fun a(): String?
    fun c(): String?
    fun d(): String?
    fun f(): String?
    fun g(): String?
    fun h(): String?
    fun j(): String?
    fun k(): String?
    fun l(): String?
    fun m(): String?
    fun p(): String?
    fun q(): String?
    fun s(): Int
    fun t(): String?
}
