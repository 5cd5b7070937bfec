/*
 * Builds CarProvider2 factories whose service is an AmenitiesSectionData made by
 * DataSharingCommand from an OkHttp Call.Factory. The default path makes a new OkHttpClient, and
 * the other path reuses a caller-supplied factory.
 */
package app.network

import app.net.body.AmenitiesSectionData
import app.net.body.CarProvider2
import netclient.DataSharingCommand
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * Creates a fresh OkHttpClient on each call, so each service built this way gets its own client.
 */
private fun createDefaultService(): AmenitiesSectionData =
    OkHttpClient().buildService()

private fun createService(factory: Call.Factory): AmenitiesSectionData =
    factory.buildService()

fun Call.Factory.buildService(): AmenitiesSectionData =
    DataSharingCommand.create(DataSharingCommand.fromCallFactory(this))

fun createDefaultProvider(): CarProvider2.Factory =
    CarProvider2.Factory(::createDefaultService)

/**
 * The lambda captures callFactory, so every service it builds shares that one factory.
 */
fun createProviderFor(callFactory: Call.Factory): CarProvider2.Factory =
    CarProvider2.Factory({ createService(callFactory) })
