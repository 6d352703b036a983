package android.databinding;

/**
 * Stand-in for the data-binding runtime's BaseObservable, which no registry serves here. Keeps
 * its callbacks in baseLibrary's CallbackRegistry.
 */
public class BaseObservable implements Observable {

    private final CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks =
            new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback (final OnPropertyChangedCallback callback, final Observable sender,
                                              final int propertyId, final Void arg) {
                    callback.onPropertyChanged(sender, propertyId);
                }
            });

    /**
     * Unlike the library class, whose add, remove and notify methods synchronize, these methods
     * take no lock.
     */
    @Override
    public void addOnPropertyChangedCallback (final OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback (final OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyChange () {
        callbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged (final int fieldId) {
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
