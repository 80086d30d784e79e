package app.ads

/**
 * The game portals, the full-screen ad counter, and the links the ads configuration gives
 * (set by the splash from the stored configuration).
 */
object AppConfig {
    const val GAME_ZOP = "https://www.gamezop.com/"
    const val QUREKA = "https://www.qureka.com/"

    // Full-screen ad counter: one more for each screen change without an ad, back to 1 when one shows
    var loadCount = 1

    var game1Link = ""
    var game2Link = ""
    var game3Link = ""
    var liveTvLink = ""
}
