package com.b.a.a;

/** Stand-in for the stream library's predicate, named in obfuscated form. */
public interface e_2<T> {
    boolean a (T value);
}
