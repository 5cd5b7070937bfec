package pcibubble

import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.BaseUrlStrategy
import com.pelratra.android.profile.models.PaymentManagementInfo
import com.pelratra.android.profile.payments.edit.CreditCardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import pci.PciHostUrlResolver

/**
 * The card calls go to the PCI host that the user's payment info names, not to the app's own
 * server: the edit screen asks Koin for a [CreditCardApi] with the parameters [create] gives, and
 * the definition builds the service on that host with [newService].
 */
object PciBubbleServiceFactory {

    /** Koin parameters for the card service of [paymentManagementInfo]'s PCI host. */
    @JvmStatic
    fun create(paymentManagementInfo: PaymentManagementInfo): ParametersHolder = parametersOf(paymentManagementInfo)

    /** The card service on the vetted PCI host of [paymentManagementInfo]. */
    fun newService(
        apiServicesFactory: ApiServicesFactory,
        pciHostUrlResolver: PciHostUrlResolver,
        paymentManagementInfo: PaymentManagementInfo,
    ): CreditCardApi = apiServicesFactory.newService(
        CreditCardApi::class,
        baseUrlStrategy = BaseUrlStrategy.Fixed(paymentManagementInfo.getPciUrl(pciHostUrlResolver)),
    )
}
