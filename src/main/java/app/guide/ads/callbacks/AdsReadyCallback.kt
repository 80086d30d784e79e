package app.guide.ads.callbacks

// Called on the main thread once the ads configuration is fetched and stored
interface AdsReadyCallback {
    fun onReady()
}
