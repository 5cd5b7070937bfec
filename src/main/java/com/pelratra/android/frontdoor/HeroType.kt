/*
 * Lists four kinds of front door hero: a default, a remote image given by URL, and two local
 * regionalized variants. DefaultHero is a plain object whose equals, fixed hashCode and toString
 * give it data-object-like behavior.
 */
package com.pelratra.android.frontdoor

internal sealed interface HeroType {
    object DefaultHero : HeroType {
        override fun equals(other: Any?): Boolean {
            return other is DefaultHero
        }

        override fun hashCode(): Int {
            return 2062692391
        }

        override fun toString(): String {
            return "Default"
        }
    }

    data class RemoteHero(val url: String) : HeroType

    data object LocalRegionalizedHeroV1 : HeroType {
        override fun toString(): String {
            return "LocalRegionalizedHeroV1"
        }
    }

    data object LocalRegionalizedHeroV2 : HeroType {
        override fun toString(): String {
            return "LocalRegionalizedHeroV2"
        }
    }
}
