package com.pelratra.android.serverselection

/**
 * Marks the server selection feature's Koin module: serverSelectionModule() is declared on it.
 */
class ServerSelectionScope
