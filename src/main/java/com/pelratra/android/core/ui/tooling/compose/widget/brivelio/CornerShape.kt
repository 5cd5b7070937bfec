/*
 * Describes corner treatment as one of two kinds: a RoundedShape carrying a radius in Dp, or the
 * RectangleShape singleton with no rounding. RoundedShape provides value semantics by hand. Its
 * equality, hashing and text are all built from the radius alone, and it adds copy and component1
 * for destructuring.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed interface CornerShape {
    class RoundedShape(radius: Dp) : CornerShape {
        public operator fun component1(): Dp {
            return this.radius;
        }

        public fun copy(radius: Dp = this.radius): RoundedShape {
            return CornerShape.RoundedShape(radius);
        }

        /**
         * Two RoundedShape instances are equal when their radii match, so RoundedShape(12.dp)
         * equals Default; hashCode uses the same radius, so equal shapes hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true;
            }
            if (other !is CornerShape.RoundedShape) {
                return false;
            }
            if (this.radius != other.radius) {
                return false;
            }
            return true;
        }

        public val radius: Dp

        override fun hashCode(): Int {
            return this.radius.hashCode();
        }

        override fun toString(): String {
            return "Rounded(radius=" + this.radius + ")";
        }

        init {
            this.radius = radius;
        }

        /**
         * Shared presets: Small is 8.dp, Default is 12.dp and XXXLarge is 32.dp.
         */
        companion object {
            val Small: RoundedShape = RoundedShape(8.dp)
            val Default: RoundedShape = RoundedShape(12.dp)
            val XXXLarge: RoundedShape = RoundedShape(32.dp)
        }
    }

    object RectangleShape : CornerShape {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true;
            }
            return other is CornerShape.RectangleShape;
        }

        override fun hashCode(): Int {
            return 854888982;
        }

        override fun toString(): String {
            return "Rectangle";
        }
    }
}
