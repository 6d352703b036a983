package javax.a;

/** Stand-in for the dependency-injection provider, named in obfuscated form. */
public interface a_2<T> {
    T a ();
}
