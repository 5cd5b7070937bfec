/*
 * Makes postValue and setValue public so outside callers can update it.
 */
package app.user2

class BooleanLiveDataCompat : BooleanLiveData() {
    public override fun postValue(value: Boolean) = super.postValue(value)
    public override fun setValue(value: Boolean) = super.setValue(value)
}
