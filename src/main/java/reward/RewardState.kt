package reward

/** A rewarded ad's reward, earned while its screen was away. */
typealias RewardState = unnamed.RewardState
