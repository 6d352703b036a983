package com.b.a.a;

/** Stand-in for the stream library's function, named in obfuscated form. */
public interface c_2<T, R> {
    R a (T value);
}
