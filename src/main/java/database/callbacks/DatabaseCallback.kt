package database.callbacks

import I2.Database

/**
 * As a fun interface it accepts a lambda, and invoke lets callers write callback(database).
 */
fun interface DatabaseCallback {

    operator fun invoke(database: Database)
}
