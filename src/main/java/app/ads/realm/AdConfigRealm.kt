/*
 * Realm model storing one ad entry as thirteen nullable string fields. The fields are written
 * through plain setters and read through the one-letter accessors it overrides from e0. The
 * constructor replaces each null default with an empty string, so a new object holds no null until
 * a setter is passed one. Each accessor returns exactly one field, apart from s(), which always
 * returns 0.
 */
package app.ads.realm

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import o.a.e0

/**
 * Declared open because Realm subclasses model classes with generated proxies; those proxy
 * instances take the extra r() step in init.
 */
open class AdConfigRealm : RealmObject(), e0 {
    /**
     * Realm model holding the string fields of an app entry.
     */
    @JvmField
    var adId: String? = null
    @JvmField
    var appContent: String? = null
    @JvmField
    var appPackage: String? = null
    @JvmField
    var appUrl: String? = null
    @JvmField
    var appType: String? = null
    @JvmField
    var appRating: String? = null
    @JvmField
    var appSize: String? = null
    @JvmField
    var appInstalls: String? = null
    @JvmField
    var appCategory: String? = null
    @JvmField
    var appName: String? = null
    @JvmField
    var appIcon: String? = null
    @JvmField
    var appBanner: String? = null

    @JvmField
    var appImage: String? = null
    init {
        // r() is called only when this instance is a RealmObjectProxy, and it runs before the
        // field defaults are assigned.
        if (this is RealmObjectProxy) r()
        // Empty-string defaults are assigned on every construction, proxies included, so readers
        // of unset fields get an empty string rather than null.
        adId="";
        appContent="";
        appPackage="";
        appUrl="";
        appType="";
        appRating="";
        appSize="";
        appInstalls="";
        appCategory="";
        appName="";
        appIcon="";
        appBanner="";
        appImage="";
    }

    /**
     * Setters assign without any check, so passing null here brings back the null that the
     * constructor removed.
     */
    fun setAppContent(appContent: String?) {
        this.appContent = appContent
    }

    fun setAppPackage(appPackage: String?) {
        this.appPackage = appPackage
    }

    fun setAppUrl(appUrl: String?) {
        this.appUrl = appUrl
    }

    fun setAppType(appType: String?) {
        this.appType = appType
    }

    fun setAppRating(appRating: String?) {
        this.appRating = appRating
    }

    fun setAdId(adId: String?) {
        this.adId = adId
    }

    fun setAppSize(appSize: String?) {
        this.appSize = appSize
    }

    fun setAppInstalls(appInstalls: String?) {
        this.appInstalls = appInstalls
    }

    fun setAppCategory(appCategory: String?) {
        this.appCategory = appCategory
    }

    fun setAppName(appName: String?) {
        this.appName = appName
    }

    fun setAppIcon(appIcon: String?) {
        this.appIcon = appIcon
    }

    fun setAppBanner(appBanner: String?) {
        this.appBanner = appBanner
    }

    fun setAppImage(appImage: String?) {
        this.appImage = appImage
    }

    // Simple getters for consumers of the model
    override fun a(): String? {
        // The letter-to-field mapping has to be read from each accessor: a() gives adId, c() gives
        // appUrl, g() gives appPackage, q() gives appName and t() gives appContent.
        return adId
    }

    override fun c(): String? {
        return appUrl
    }

    override fun d(): String? {
        return appType
    }

    override fun f(): String? {
        return appSize
    }

    override fun g(): String? {
        return appPackage
    }

    override fun h(): String? {
        return appImage
    }

    override fun j(): String? {
        return appBanner
    }

    override fun k(): String? {
        return appInstalls
    }

    override fun l(): String? {
        return appRating
    }

    override fun m(): String? {
        return appIcon
    }

    override fun p(): String? {
        return appCategory
    }

    override fun q(): String? {
        return appName
    }

    /**
     * Returns the constant 0 whatever the field values are.
     */
    override fun s(): Int {
        return 0
    }

    override fun t(): String? {
        return appContent
    }
}
