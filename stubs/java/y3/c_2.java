// Stand-in for com.google.firebase.FirebaseApp: the default app, which c() returns.
package y3;

public final class c_2 {

    private static c_2 instance;

    public static synchronized c_2 c() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }
}
