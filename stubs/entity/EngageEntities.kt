// Stands in for the Engage SDK's bundle-writing bases and lists (no registry here serves the SDK),
// under the names the app's app.bundle classes import: a cluster and an entity write their type
// and their content into a Bundle, lists write one Bundle per element.
package entity

import android.os.Bundle
import feeditem.EngageImage

/** A cluster of the given type. */
abstract class ContextCastKt(private val clusterType: Int) {

    open fun toBundle(): Bundle = Bundle().apply { putInt("clusterType", clusterType) }
}

/** An entity of the given type. */
abstract class Brand(private val entityType: Int) {

    open fun buildBundle(): Bundle = Bundle().apply { putInt("entityType", entityType) }
}

/** An extra that an entity may carry. */
abstract class AppConfig {

    abstract fun toBundle(): Bundle
}

/** The entities of a cluster, in the order they were added. */
class CarSearchPerformanceTracker internal constructor(private val entities: List<Brand>) {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelableArrayList("entities", ArrayList(entities.map { it.buildBundle() }))
    }
}

class ButtonCarouselItem {
    private val entities = mutableListOf<Brand>()

    fun add(entity: Brand): ButtonCarouselItem = apply { entities += entity }

    fun build(): CarSearchPerformanceTracker = CarSearchPerformanceTracker(entities.toList())
}

/** The images of an entity's header, in the order they were added. */
class ApiClientConfig internal constructor(private val images: List<EngageImage>) {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelableArrayList("images", ArrayList(images.map { it.toBundle() }))
    }
}

class AircraftFilterAccessor {
    private val images = mutableListOf<EngageImage>()

    fun add(image: EngageImage): AircraftFilterAccessor = apply { images += image }

    fun build(): ApiClientConfig = ApiClientConfig(images.toList())
}
