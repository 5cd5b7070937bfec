package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.R

public object BrivelioIcons {
    /**
     * Each getter maps one-to-one to a drawable whose name follows from the getter name, e.g.
     * getCarDoor loads ic_brivelio_car_door. Renaming or removing a drawable breaks compilation
     * here, since R.drawable fields are generated.
     */
    public object Utilities {
        /**
         * The painter is resolved from R.drawable on each call and follows the current resources,
         * so keep the call inside the composable that draws it instead of caching the returned
         * Painter.
         */
        @Composable public fun getCamera(): Painter = painterResource(R.drawable.ic_brivelio_camera)
        @Composable public fun getCameraNa(): Painter = painterResource(R.drawable.ic_brivelio_camera_na)
        @Composable public fun getCancel(): Painter = painterResource(R.drawable.ic_brivelio_cancel)
        @Composable public fun getCarConvertible(): Painter = painterResource(R.drawable.ic_brivelio_car_convertible)
        @Composable public fun getCarDoor(): Painter = painterResource(R.drawable.ic_brivelio_car_door)
        @Composable public fun getCarPartial(): Painter = painterResource(R.drawable.ic_brivelio_car_partial)
        @Composable public fun getCarTransmission(): Painter = painterResource(R.drawable.ic_brivelio_car_transmission)
        @Composable public fun getCasinoChip(): Painter = painterResource(R.drawable.ic_brivelio_casino_chip)
        @Composable public fun getChampagne(): Painter = painterResource(R.drawable.ic_brivelio_champagne)
        @Composable public fun getChat(): Painter = painterResource(R.drawable.ic_brivelio_chat)
        @Composable public fun getCheck(): Painter = painterResource(R.drawable.ic_brivelio_check)
        @Composable public fun getCheckAlt(): Painter = painterResource(R.drawable.ic_brivelio_check_alt)
        @Composable public fun getCheckAlt2(): Painter = painterResource(R.drawable.ic_brivelio_check_alt2)
        @Composable public fun getCheckSmall(): Painter = painterResource(R.drawable.ic_brivelio_check_small)
        @Composable public fun getCircle(): Painter = painterResource(R.drawable.ic_brivelio_circle)
        @Composable public fun getCircleAlt(): Painter = painterResource(R.drawable.ic_brivelio_circle_alt)
        @Composable public fun getCity(): Painter = painterResource(R.drawable.ic_brivelio_city)
        @Composable public fun getClothesHanger(): Painter = painterResource(R.drawable.ic_brivelio_clothes_hanger)
        @Composable public fun getCoffee(): Painter = painterResource(R.drawable.ic_brivelio_coffee)
        @Composable public fun getCoffeeMug(): Painter = painterResource(R.drawable.ic_brivelio_coffee_mug)
        @Composable public fun getCoffeeNa(): Painter = painterResource(R.drawable.ic_brivelio_coffee_na)
        @Composable public fun getColumns(): Painter = painterResource(R.drawable.ic_brivelio_columns)
        @Composable public fun getComb(): Painter = painterResource(R.drawable.ic_brivelio_comb)
        @Composable public fun getConciergePhone(): Painter = painterResource(R.drawable.ic_brivelio_concierge_phone)
        @Composable public fun getConciergeText(): Painter = painterResource(R.drawable.ic_brivelio_concierge_text)
        @Composable public fun getConditioner(): Painter = painterResource(R.drawable.ic_brivelio_conditioner)
        @Composable public fun getConstruction(): Painter = painterResource(R.drawable.ic_brivelio_construction)
        @Composable public fun getContactless(): Painter = painterResource(R.drawable.ic_brivelio_contactless)
        @Composable public fun getControlTower(): Painter = painterResource(R.drawable.ic_brivelio_control_tower)
        @Composable public fun getCookie(): Painter = painterResource(R.drawable.ic_brivelio_cookie)
        @Composable public fun getCopy(): Painter = painterResource(R.drawable.ic_brivelio_copy)
        @Composable public fun getCottonSwabs(): Painter = painterResource(R.drawable.ic_brivelio_cotton_swabs)
        @Composable public fun getCovid19Shield(): Painter = painterResource(R.drawable.ic_brivelio_covid_19_shield)
        @Composable public fun getCovid19Testing(): Painter = painterResource(R.drawable.ic_brivelio_covid_19_testing)
        @Composable public fun getCreamAndSugar(): Painter = painterResource(R.drawable.ic_brivelio_cream_and_sugar)
    }
}
