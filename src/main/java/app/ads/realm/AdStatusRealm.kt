/*
 * Realm model holding a key, a value and a description as strings, each set to empty in init after
 * r() runs for proxy instances. a(), b() and n() return those three fields, o() always returns 0,
 * and the setters write the fields directly without checks.
 */
package app.ads.realm

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import o.a.i0

open class AdStatusRealm : RealmObject(), i0 {
    @JvmField
    var adKey: String? = null

    @JvmField
    var adValue: String? = null

    @JvmField
    var adDescription: String? = null

    init {
        if (this is RealmObjectProxy) r()
        adKey = ""
        adValue = ""
        adDescription = ""
    }

    override fun a(): String? {
        return adKey
    }

    override fun b(): String? {
        return adValue
    }

    override fun n(): String? {
        return adDescription
    }

    override fun o(): Int {
        return 0
    }

    fun setAdKey(adKey: String?) {
        this.adKey = adKey
    }

    fun setAdValue(adValue: String?) {
        this.adValue = adValue
    }

    fun setAdDescription(adDescription: String?) {
        this.adDescription = adDescription
    }
}
