// Stand-in of Kotlin's null-check helper, handing on to kotlin.jvm.internal.Intrinsics.
package ci;

import kotlin.jvm.internal.Intrinsics;

public final class m_2 {
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void p(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
