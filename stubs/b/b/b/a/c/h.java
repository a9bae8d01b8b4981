// Stand-in for Google Play services (repairable-error exception): keeps its status code.
package b.b.b.a.c;

public class h extends Exception {
    private final int a;

    public h(int code) {
        a = code;
    }

    public int a() {
        return a;
    }
}
