/*
 * Wires the deep-link machinery into Koin and exposes it through a LinkingScope receiver. Two
 * task-stack factories are singletons, each published under an interface as well as its own type.
 * Each kind of link (account, passkeys and price check) gets a parser bound to
 * RecognizableDeepLinkParser and an action handler bound to DeepLinkActionPlugin. These are
 * factories, so every resolution builds a new object.
 */
package app.di2

import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.linking.AccountDeepLinkActionHandler
import com.pelratra.android.linking.AccountDeepLinkParser
import com.pelratra.android.linking.FrontDoorStackFactory
import com.pelratra.android.linking.LinkingScope
import com.pelratra.android.linking.PasskeysDeepLinkHandler
import com.pelratra.android.linking.PasskeysDeepLinkParser
import com.pelratra.android.linking.PriceCheckActionHandler
import com.pelratra.android.linking.PriceCheckDeepLinkParser
import com.pelratra.android.linking.TaskStackIntentFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import taskstack.FrontDoorTaskStackBuilderFactory
import taskstack.TaskStackBuilderFactory

val deepLinkModule2: Module
    get() = module {
        // Deeplink
        single { TaskStackIntentFactory() } bind TaskStackBuilderFactory::class
        // Its single constructor argument is resolved by type, and the same instance also answers
        // FrontDoorTaskStackBuilderFactory lookups.
        single {
            FrontDoorStackFactory(get())
        } bind FrontDoorTaskStackBuilderFactory::class
        // Three definitions bind DeepLinkActionPlugin, and three more bind
        // RecognizableDeepLinkParser, so each of those interfaces has several candidates. getAll
        // of the type collects all of them.
        factory { AccountDeepLinkActionHandler(get()) } bind DeepLinkActionPlugin::class
        factory {
            AccountDeepLinkParser(
                get()
            )
        } bind RecognizableDeepLinkParser::class
        factory { PasskeysDeepLinkHandler(get(), get()) } bind DeepLinkActionPlugin::class
        factory { PasskeysDeepLinkParser(get()) } bind RecognizableDeepLinkParser::class
        factory { PriceCheckActionHandler(get(), get()) } bind DeepLinkActionPlugin::class
        factory { PriceCheckDeepLinkParser(get()) } bind RecognizableDeepLinkParser::class
    }

val LinkingScope.module: Module
    get() = deepLinkModule2
