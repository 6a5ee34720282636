/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package fr.elnobex.stpreprod;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="fr.elnobex.st.permission.C2D_MESSAGE";
    }
}
