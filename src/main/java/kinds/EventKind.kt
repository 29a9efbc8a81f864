package kinds

/** Priority of a transport event; the store fills its upload batch in this order. */
enum class EventKind { DEFAULT, VERY_LOW, HIGHEST }
