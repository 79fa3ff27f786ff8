package anywheresoftware.b4a;

/** Part of the framework runtime replacement: holds one wrapped object. */
public class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object object) {
        wrapper.setObject(object);
        return wrapper;
    }

    /** Two wrappers are equal when they wrap the same object. */
    @Override
    public boolean equals(Object other) {
        return other instanceof AbsObjectWrapper && java.util.Objects.equals(object, ((AbsObjectWrapper<?>) other).object);
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
