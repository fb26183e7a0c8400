package app.threading

/** Marks a component that hosts the app's background work. */
interface ThreadFactory
