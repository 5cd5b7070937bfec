/*
 * Groups one stay search result's links, prices, provider text and star data with its StayResult,
 * and exposes it through ServerDrivenResult.SearchResult.
 */
package app.stay

import search.results2.ServerDrivenResult

/**
 * resultId is the only override, and isUseStarRating and hotelResult are the only other non-null
 * fields, so a result can be built with most data missing.
 */
data class StaySpecificDraleVik(
		override val resultId :String,
		val clickUrl		  :Url?,
		val trackUrl		  :Url?,
		val trackUrl2		 :Url?,
		val logoUrl		   :Url?,
		val backgroundImageUrl:Url?,
		val price			:Price2?,
		val prices		   :StayPrices?,
		val site			  :String?,
		val localizedHeadline :String?,
		val localizedDescription:String?,
		val localizedButtonText:String?,
		val providerName	  :String?,
		val providerCode	  :String?,
		val phoneNumber	   :String?,
		val debugInfo		 :String?,
		val companyName	   :String?,
		val debugLink		 :Url?,
		val stars			 :Int?,
		val isUseStarRating   :Boolean,
		val hotelResult	   :StayResult) :ServerDrivenResult.SearchResult
