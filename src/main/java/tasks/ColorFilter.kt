package tasks

/** The object h_2's task 2 is posted with; the task only checks its type. */
class ColorFilter
