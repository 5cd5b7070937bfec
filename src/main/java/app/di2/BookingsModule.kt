package app.di2

import bookings.BookingsComponent
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The booking receipts' controller and storage are bound with the trips modules; nothing is left
 * for this module to provide. The marker only picks this function; every call builds a fresh Module.
 */
fun createBookingsModuleOf(component: BookingsComponent): Module = module { }
