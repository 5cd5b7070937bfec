package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Set to true each time the server config repository stores a newly fetched server config.
 */
class ServerChangedLiveData : MutableLiveData<Boolean>()
