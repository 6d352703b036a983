package com.b.a.a;

/** Stand-in for the stream library's consumer, named in obfuscated form. */
public interface b_2<T> {
    void a (T value);
}
