/*
 * Plain holder for a push campaign record with id, expiry and payload.
 */
package push.notification

class PushCampaignData(val id: Long, val campaignId: String, val expiry: Long, val payload: String)
