package repository

/** Marks the classes that give the app's screens their data from a service or store. */
interface Repository
