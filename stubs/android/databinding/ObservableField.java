package android.databinding;

/** Stand-in for the data-binding runtime's ObservableField, which no registry serves here. */
public class ObservableField<T> extends BaseObservable {

    private T value;

    /**
     * Only this constructor exists, unlike the library class, which also has a no-argument one.
     */
    public ObservableField (final T value) {
        this.value = value;
    }

    public T get () {
        return value;
    }

    public void set (final T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
