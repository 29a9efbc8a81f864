package app.snapshot

/** A saved state of the makeup page (the page keeps two, made when it is created). */
class MakeupSnapshot
