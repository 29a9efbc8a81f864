package viewmodel

import app.face.coroutines.FormatArgs

/** A screen's event (an ad's end, a task's state): the project's FormatArgs, whose code tells which. */
typealias AdEvent = FormatArgs

/** The rewarded ad of an AI screen. */
typealias RewardAdLoader = unnamed.RewardAdHelper

/** The ad the event is about: its code. */
val FormatArgs.adId: Int
    get() = code
