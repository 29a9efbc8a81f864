package campaign

/** A limited pro campaign of the remote settings; none runs unless the remote settings start one. */
object CampaignConfig {
    @JvmField
    var isPromoActive = false

    object Remote {
        /** Asks whether a campaign runs; [callback] hears the answer. */
        @JvmStatic
        fun fetch(callback: (Boolean) -> Unit) {
            isPromoActive = config.RemoteConfig.getString("pro_campaign", "").toBoolean()
            callback(isPromoActive)
        }
    }
}
