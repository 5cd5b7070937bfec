/*
 * Opens postValue and setValue to public callers of this subclass.
 */
package app.user2

class FlagLiveDataCompat : FlagLiveData() {
    public override fun postValue(value: Boolean) = super.postValue(value)
    public override fun setValue(value: Boolean) = super.setValue(value)
}
