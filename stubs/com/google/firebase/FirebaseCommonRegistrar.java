// Stand-in for a non-public helper of the Firebase common library: a() returns the name it is given.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String a(String name) {
        return name;
    }
}
