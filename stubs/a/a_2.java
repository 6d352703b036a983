package a;

/** Stand-in for the dependency-injection members injector, named in obfuscated form. */
public interface a_2<T> {
    void a (T instance);
}
