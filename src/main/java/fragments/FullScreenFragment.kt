package fragments

/** Marks a screen that hides the bottom bar while it is shown. */
interface FullScreenFragment
