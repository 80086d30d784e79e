/*
 * Realm model for a version code and name. Each construction sets the code to 1 and the name to
 * the four-letter text "null", which is a string and not a null reference. a() and e() read the
 * two fields back.
 */
package app.ads.realm

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import o.a.g0

open class AdVersionRealm : RealmObject(), g0 {
    @JvmField
    var versionCode = 0

    @JvmField
    var versionName: String? = null
    init {
        if(this is RealmObjectProxy){
            r()
        }
        versionCode=1
        versionName="null"
    }

    override fun a(): Int {
        return versionCode
    }

    override fun e(): String? {
        return versionName
    }

    fun setVersionName(versionName: String?) {
        this.versionName = versionName
    }

    fun setVersionCode(versionCode: Int) {
        this.versionCode = versionCode
    }
}
